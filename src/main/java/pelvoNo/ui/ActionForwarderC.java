package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionC, keeping no state.
 */
final class ActionForwarderC implements ActionListener {
    private ControlPanel owner;
    ActionForwarderC(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionC(event);
    }
}
