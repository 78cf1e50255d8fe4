package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionO, keeping no state.
 */
final class ActionForwarderO implements ActionListener {
    private ControlPanel owner;
    ActionForwarderO(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionO(event);
    }
}
