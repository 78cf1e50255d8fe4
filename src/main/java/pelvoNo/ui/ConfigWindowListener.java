/*
 * Closes the configuration dialog from its window close box exactly as the cancel button does,
 * hiding and then disposing it without saving anything.
 */
package pelvoNo.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ConfigWindowListener extends WindowAdapter
{
	// attribute
	private ConfigDialog owner;
	
	ConfigWindowListener(ConfigDialog configDialog)
	{
		super();
		this.owner = configDialog;
	}
	
	public final void windowClosing(WindowEvent we)
	{
		ConfigDialog	tempObject = this.owner;
		this.owner.setVisible(false);				// close the dialog
		tempObject.dispose();						// free the system resources
	}
}
