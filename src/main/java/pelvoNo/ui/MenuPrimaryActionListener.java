/*
 * Connects whatever action sources it is registered on to the about display of one MenuFrame. That
 * frame is fixed at construction, and each event reaches showAbout unchanged.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listener class of MenuFrame
// Implementing interface ActionListener
final class MenuPrimaryActionListener implements ActionListener
{
	// Attribute
	private MenuFrame owner;
	
	MenuPrimaryActionListener(MenuFrame menuFrame)
	{
		super();
		this.owner = menuFrame;
	}
	
	/**
	 * Forwards every action from its sources to the owning MenuFrame's showAbout.
	 */
	public final void actionPerformed (ActionEvent ae)
	{
		this.owner.showAbout(ae);
	}
}
