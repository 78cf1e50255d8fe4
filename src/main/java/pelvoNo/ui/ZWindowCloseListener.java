package pelvoNo.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to the owning MenuFrame, passing that frame as the first argument.
 */
final class ZWindowCloseListener extends WindowAdapter
{
	// Attribute
	private MenuFrame owner;
	
	ZWindowCloseListener(MenuFrame menuFrame)
	{
		super();
		this.owner = menuFrame;
	}
	
	public final void windowClosing(WindowEvent windowEvent)
	{
		this.owner.handleWindowClosing(this.owner, windowEvent);
	}
}
