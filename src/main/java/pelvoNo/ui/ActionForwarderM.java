package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionM, keeping no state.
 */
final class ActionForwarderM implements ActionListener {
    private ControlPanel owner;
    ActionForwarderM(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionM(event);
    }
}
