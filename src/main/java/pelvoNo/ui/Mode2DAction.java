/*
 * Routes an action source to ControlPanel's static 2D handler. The panel stored at construction
 * goes in as the explicit first argument and the event follows unchanged.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.on2DSelected with the owner, keeping no state.
 */
final class Mode2DAction implements ActionListener {
    private ControlPanel owner;
    Mode2DAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.on2DSelected(owner, event);
    }
}
