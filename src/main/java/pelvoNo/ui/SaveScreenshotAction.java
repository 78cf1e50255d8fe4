/*
 * Sends every action event, paired with the ControlPanel stored at construction, to the static
 * save handler. The panel reference never changes after creation.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onSaveClicked with the owner, keeping no state.
 */
final class SaveScreenshotAction implements ActionListener {
    private ControlPanel owner;
    SaveScreenshotAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onSaveClicked(owner, event);
    }
}
