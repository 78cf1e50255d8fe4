package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionP, keeping no state.
 */
final class ActionForwarderP implements ActionListener {
    private ControlPanel owner;
    ActionForwarderP(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionP(event);
    }
}
