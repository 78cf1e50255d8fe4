/*
 * Forwards each action event, with the ControlPanel given at construction, to the static remove
 * handler. The listener carries no logic of its own.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onRemoveClicked with the owner, keeping no state.
 */
final class RemoveFileAction implements ActionListener {
    private ControlPanel owner;
    RemoveFileAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onRemoveClicked(owner, event);
    }
}
