/*
 * Lets an action source reach ControlPanel's static record-stop handler. The event is handed over
 * together with the panel captured when this listener was created.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onRecordStopClicked with the owner, keeping no state.
 */
final class RecordStopAction implements ActionListener {
    private ControlPanel owner;
    RecordStopAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onRecordStopClicked(owner, event);
    }
}
