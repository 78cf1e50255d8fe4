/*
 * Ties action events to the settings display of a single MenuFrame, chosen at construction, and
 * passes each event on untouched.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the owning MenuFrame's showSettings.
 */
final class MenuSecondaryActionListener implements ActionListener
{
	// Attribute
	private MenuFrame owner;
	
	MenuSecondaryActionListener(MenuFrame menuFrame)
	{
		this.owner = menuFrame;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		this.owner.showSettings(ae);
	}
}
