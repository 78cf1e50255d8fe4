package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionF, keeping no state.
 */
final class ActionForwarderF implements ActionListener {
    private ControlPanel owner;
    ActionForwarderF(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionF(event);
    }
}
