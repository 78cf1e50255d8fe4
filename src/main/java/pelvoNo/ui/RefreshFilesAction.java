/*
 * Forwards each action event, with the ControlPanel given at construction, to the static refresh
 * handler. The panel field is written only once, in the constructor.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onRefreshClicked with the owner, keeping no state.
 */
final class RefreshFilesAction implements ActionListener {
    private ControlPanel owner;
    RefreshFilesAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onRefreshClicked(owner, event);
    }
}
