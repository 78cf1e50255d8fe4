package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionE, keeping no state.
 */
final class ActionForwarderE implements ActionListener {
    private ControlPanel owner;
    ActionForwarderE(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionE(event);
    }
}
