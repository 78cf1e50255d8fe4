package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionK, keeping no state.
 */
final class ActionForwarderK implements ActionListener {
    private ControlPanel owner;
    ActionForwarderK(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionK(event);
    }
}
