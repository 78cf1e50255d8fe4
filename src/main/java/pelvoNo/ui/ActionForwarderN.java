package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionN, keeping no state.
 */
final class ActionForwarderN implements ActionListener {
    private ControlPanel owner;
    ActionForwarderN(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionN(event);
    }
}
