/*
 * Saves the directory typed into the configuration dialog, reports success in the status label,
 * then reloads the stored configuration into the field.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import pelvoNo.files.ConfigFile;

final class ConfigSaveListener implements ActionListener
{
        // attribute
	private ConfigDialog owner;
	
	ConfigSaveListener(ConfigDialog configDialog)
	{
		super();
		this.owner = configDialog;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
                // Variable
                String directory;
		// Save the config data
		if (ConfigFile.saveConfig(directory = this.owner.directoryField.getText()+" "))
		{
			// If saving fails, the status label keeps its previous text.
			this.owner.statusMessage.setText("Configuration settings has been saved");
		}
		// Show current config data
		if(ConfigFile.loadConfig())
		{
		// The field now shows what loadConfig read back rather than the typed text; if loading
		// fails, the typed text stays.
		this.owner.directoryField.setText(""+ConfigFile.rootDir);		
		}
	}
}
