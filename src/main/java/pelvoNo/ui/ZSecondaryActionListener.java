package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the owning MenuFrame, which receives itself as the first argument.
 */
final class ZSecondaryActionListener implements ActionListener
{
	// Attribute
	private MenuFrame owner;
	
	ZSecondaryActionListener(MenuFrame menuFrame)
	{
		this.owner = menuFrame;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		this.owner.handleSecondaryAction(this.owner, ae);
	}
}
