/*
 * Forwards each action event, with the ControlPanel given at construction, to the static
 * configuration handler. The listener itself makes no decisions.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onConfigClicked with the owner, keeping no state.
 */
final class PatchConfigAction implements ActionListener {
    private ControlPanel owner;
    PatchConfigAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onConfigClicked(owner, event);
    }
}
