/*
 * Listens on the settings frame's close box, but windowClosing does nothing here, so closing
 * depends on the frame's own close operation.
 */
package pelvoNo.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SettingsWindowListener extends WindowAdapter
{
        // Attribute
	private SettingsFrame owner;
	
	SettingsWindowListener(SettingsFrame sFrame)
	{
            this.owner = sFrame;
	}
	
	public final void windowClosing(WindowEvent evt)
	{
            
	}
}
