/*
 * Lets an action source start the ControlPanel's static record handler. The event is handed over
 * together with the panel captured when this listener was created.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onRecordClicked with the owner, keeping no state.
 */
final class RecordStartAction implements ActionListener {
    private ControlPanel owner;
    RecordStartAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onRecordClicked(owner, event);
    }
}
