/*
 * Forwards each action event, with the ControlPanel fixed at construction, to the static tree
 * toggle handler. The event passes through unchanged.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onTreeToggled with the owner, keeping no state.
 */
final class TreeToggleAction implements ActionListener {
    private ControlPanel owner;
    TreeToggleAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onTreeToggled(owner, event);
    }
}
