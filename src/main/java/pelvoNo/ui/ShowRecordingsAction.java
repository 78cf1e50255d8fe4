/*
 * Sends every action event, paired with the ControlPanel stored at construction, to the static
 * handler that shows recordings. The panel reference never changes afterwards.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onShowRecordingsClicked with the owner, keeping no state.
 */
final class ShowRecordingsAction implements ActionListener {
    private ControlPanel owner;
    ShowRecordingsAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onShowRecordingsClicked(owner, event);
    }
}
