package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionH, keeping no state.
 */
final class ActionForwarderH implements ActionListener {
    private ControlPanel owner;
    ActionForwarderH(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionH(event);
    }
}
