package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionB, keeping no state.
 */
final class ActionForwarderB implements ActionListener {
    private ControlPanel owner;
    ActionForwarderB(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionB(event);
    }
}
