package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionL, keeping no state.
 */
final class ActionForwarderL implements ActionListener {
    private ControlPanel owner;
    ActionForwarderL(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionL(event);
    }
}
