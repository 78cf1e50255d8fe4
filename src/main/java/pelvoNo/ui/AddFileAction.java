/*
 * Gives Swing's listener interface a route to ControlPanel's static add handler. Each event is
 * passed on together with the panel that was stored when the listener was built.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onAddClicked with the owner, keeping no state.
 */
final class AddFileAction implements ActionListener {
    private ControlPanel owner;
    AddFileAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onAddClicked(owner, event);
    }
}
