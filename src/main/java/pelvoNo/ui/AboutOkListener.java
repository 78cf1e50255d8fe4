/*
 * Closes the about dialog when its OK button fires: the dialog is hidden first, then disposed,
 * which releases its native window resources.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutOkListener implements ActionListener
{
	// attribute
	private AboutDialog owner;
	
	AboutOkListener(AboutDialog aboutDialog)
	{
		super();
		this.owner = aboutDialog;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		AboutDialog tempObject = this.owner;
		this.owner.setVisible(false);				// close the dialog
		tempObject.dispose();						// free the system resources
	}
}
