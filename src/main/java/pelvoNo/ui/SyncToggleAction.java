/*
 * Forwards each action event, with the ControlPanel fixed at construction, to the static sync
 * toggle handler. The event passes through unchanged.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onSyncToggled with the owner, keeping no state.
 */
final class SyncToggleAction implements ActionListener {
    private ControlPanel owner;
    SyncToggleAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onSyncToggled(owner, event);
    }
}
