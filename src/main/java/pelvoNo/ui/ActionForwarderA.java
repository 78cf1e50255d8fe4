package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionA, keeping no state.
 */
final class ActionForwarderA implements ActionListener {
    private ControlPanel owner;
    ActionForwarderA(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionA(event);
    }
}
