/*
 * Each time the edit checkbox fires, switches the configuration dialog's directory field between
 * editable and read-only, and keeps the dialog's editEnabled flag in step.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigEditToggleListener implements ActionListener
{
	// attribute
	private ConfigDialog owner;
	
	ConfigEditToggleListener(ConfigDialog configDialog)
	{
		super();
		this.owner = configDialog;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		ConfigDialog	tempObject = this.owner;
		// The flag, not the checkbox state, decides which way to switch; both start off, so each
		// click inverts them together.
		if (this.owner.editEnabled == false)
		{
			tempObject.directoryField.setEditable(true);			// make directory field editable
			tempObject.editEnabled = true;
		}
		else
		{
			if (tempObject.editEnabled == true)
			{
				tempObject.directoryField.setEditable(false);			// make directory field ineditable
				tempObject.editEnabled = false;
			}
		}
	}
}
