/*
 * Hands each action event, along with the ControlPanel fixed at construction, to the panel's
 * static play handler. The listener adds no logic of its own.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onPlayClicked with the owner, keeping no state.
 */
final class AudioPlayAction implements ActionListener {
    private ControlPanel owner;
    AudioPlayAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onPlayClicked(owner, event);
    }
}
