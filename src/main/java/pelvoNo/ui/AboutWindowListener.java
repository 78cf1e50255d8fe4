/*
 * Handles the about dialog's close box the same way as its OK button, by hiding the dialog and
 * then disposing it to release its window resources.
 */
package pelvoNo.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AboutWindowListener extends WindowAdapter
{
	// attribute
	private AboutDialog owner;
	
	AboutWindowListener(AboutDialog aboutDialog)
	{
		super();
		this.owner = aboutDialog;
	}
	
	public final void windowClosing(WindowEvent we)
	{
		AboutDialog tempObject = this.owner;
		this.owner.setVisible(false);				// close the dialog
		tempObject.dispose();						// free the system resources
	}
}
