package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listener class of MenuFrame
// Implementing interface ActionListener
final class ZPrimaryActionListener implements ActionListener
{
	// Attribute
	private MenuFrame owner;
	
	ZPrimaryActionListener(MenuFrame menuFrame)
	{
		super();
		this.owner = menuFrame;
	}
	
	/**
	 * Forwards every action from its sources to the owning MenuFrame, which receives itself as the
	 * first argument.
	 */
	public final void actionPerformed (ActionEvent ae)
	{
		this.owner.handlePrimaryAction(this.owner, ae);
	}
}
