/*
 * Routes an action source to ControlPanel's static 3D handler. The panel stored at construction is
 * passed as the explicit first argument with every event.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.on3DSelected with the owner, keeping no state.
 */
final class Mode3DAction implements ActionListener {
    private ControlPanel owner;
    Mode3DAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.on3DSelected(owner, event);
    }
}
