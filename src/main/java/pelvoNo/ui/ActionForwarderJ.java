package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionJ, keeping no state.
 */
final class ActionForwarderJ implements ActionListener {
    private ControlPanel owner;
    ActionForwarderJ(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionJ(event);
    }
}
