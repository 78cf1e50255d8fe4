/*
 * Passes each action event, with the stored ControlPanel, to the static patch toggle handler. The
 * panel reference is assigned only in the constructor.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onPatchToggled with the owner, keeping no state.
 */
final class PatchToggleAction implements ActionListener {
    private ControlPanel owner;
    PatchToggleAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onPatchToggled(owner, event);
    }
}
