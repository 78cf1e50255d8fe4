/*
 * Subclasses WindowAdapter so that only windowClosing needs an override. Every other window event
 * falls through to the adapter's empty methods.
 */
package pelvoNo.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to the owning MenuFrame's closeWindow.
 */
final class MenuWindowCloseListener extends WindowAdapter
{
	// Attribute
	private MenuFrame owner;
	
	MenuWindowCloseListener(MenuFrame menuFrame)
	{
		super();
		this.owner = menuFrame;
	}
	
	public final void windowClosing(WindowEvent windowEvent)
	{
		this.owner.closeWindow(windowEvent);
	}
}
