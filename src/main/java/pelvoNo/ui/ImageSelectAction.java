/*
 * Connects an action source to ControlPanel's static image handler. It supplies the panel captured
 * at construction as the handler's first argument and passes the event through untouched.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to ControlPanel.onImageSelected with the owner, keeping no state.
 */
final class ImageSelectAction implements ActionListener {
    private ControlPanel owner;
    ImageSelectAction(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void actionPerformed(ActionEvent event) {
        ControlPanel.onImageSelected(owner, event);
    }
}
