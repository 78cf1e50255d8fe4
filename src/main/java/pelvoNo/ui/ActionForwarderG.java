package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionG, keeping no state.
 */
final class ActionForwarderG implements ActionListener {
    private ControlPanel owner;
    ActionForwarderG(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionG(event);
    }
}
