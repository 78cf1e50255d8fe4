package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionI, keeping no state.
 */
final class ActionForwarderI implements ActionListener {
    private ControlPanel owner;
    ActionForwarderI(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionI(event);
    }
}
