/*
 * Passes each action event, together with the ControlPanel stored at construction, to the static
 * turbulence toggle handler. The listener does no work of its own.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onTurbulenceToggled with the owner, keeping no state.
 */
final class TurbulenceToggleAction implements ActionListener {
    private ControlPanel owner;
    TurbulenceToggleAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onTurbulenceToggled(owner, event);
    }
}
