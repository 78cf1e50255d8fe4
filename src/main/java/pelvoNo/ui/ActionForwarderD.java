package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionD, keeping no state.
 */
final class ActionForwarderD implements ActionListener {
    private ControlPanel owner;
    ActionForwarderD(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionD(event);
    }
}
