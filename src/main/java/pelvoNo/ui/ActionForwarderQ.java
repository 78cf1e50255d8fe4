package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owner's handleActionQ, keeping no state.
 */
final class ActionForwarderQ implements ActionListener {
    private ControlPanel owner;
    ActionForwarderQ(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        owner.handleActionQ(event);
    }
}
