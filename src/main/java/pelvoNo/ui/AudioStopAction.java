/*
 * Sends every action event, paired with the stored ControlPanel, to the static stop handler. The
 * panel is set once in the constructor and never reassigned.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onStopClicked with the owner, keeping no state.
 */
final class AudioStopAction implements ActionListener {
    private ControlPanel owner;
    AudioStopAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onStopClicked(owner, event);
    }
}
