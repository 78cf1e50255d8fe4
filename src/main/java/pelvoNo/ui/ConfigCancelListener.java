/*
 * Closes the configuration dialog from its cancel button by hiding and disposing it; nothing typed
 * into the directory field is saved on this path.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigCancelListener implements ActionListener
{
	// attribute
	private ConfigDialog owner;
	
	ConfigCancelListener(ConfigDialog configDialog)
	{
		super();
		this.owner = configDialog;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		ConfigDialog	tempObject = this.owner;
		this.owner.setVisible(false);				// close the dialog
		tempObject.dispose();						// free the system resources
	}
}
