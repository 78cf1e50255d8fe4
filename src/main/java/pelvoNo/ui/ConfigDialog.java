package pelvoNo.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import pelvoNo.files.ConfigFile;

// configuration dialog for pelvoNo
public final class ConfigDialog extends JDialog
{
	// attribute
	private String directory;					// the current save-directory
	/**
	 * Must mirror whether directoryField is editable. Both start false, and
	 * ConfigEditToggleListener flips them together, so never change one without the other.
	 */
	boolean editEnabled = false;				// editable objects?
	private JButton cancelButton;				// the cancel botton
	/**
	 * Package-private so the save and edit-toggle listeners can read and update it.
	 */
	JTextField directoryField;					// the field for the save directory
	private JLabel statusCaption;				// the text label for status caption
	private JButton saveButton;					// the save button
	/**
	 * Stays empty until a save succeeds; ConfigSaveListener writes the message.
	 */
	JLabel statusMessage;						// the label for config status
	// initialize and setup the dialog
	public ConfigDialog(Frame frame, boolean modal)
	{
		// Modal: while it is visible, input to the parent frame is blocked, and setVisible(true)
		// returns only once the dialog is hidden.
		super(frame,true);
            // Variablen
		ConfigDialog	configDialog = this;
		// Objekte
		this.saveButton = new JButton();		// save button
		this.cancelButton = new JButton();		// cancel button
		this.editCheckBox = new JCheckBox();	// checkbox for edit objects
		this.statusCaption = new JLabel();		// status label - static caption
		this.statusMessage = new JLabel();		// status label - message
		this.noteLabel = new JLabel();			// note set up - static caption
		this.fileSettingsPanel = new JPanel();	// the panel that holds all file settings
		this.directoryLabel = new JLabel();		// the label for directory field - static caption
		this.directoryField = new JTextField();	// the field for the directory of saved graphs
		this.directoryHintLabel = new JLabel();	// the label for directory field - hint - static caption
		// Add Components to frame
		configDialog.getContentPane().setLayout(new AbsoluteLayout());
		// Closing the window hides and disposes the dialog, just like the cancel button.
		configDialog.addWindowListener(new ConfigWindowListener(this));
		
		// Add save button
		this.saveButton.setText("save");
		this.saveButton.addActionListener(new ConfigSaveListener(this));
		// All positions are absolute. Save and cancel share row y 230, with save on the left.
		configDialog.getContentPane().add(this.saveButton,new AbsoluteConstraints(230,230,-1,-1));
		
		// Add cancel button
		this.cancelButton.setText("cancel");
		this.cancelButton.addActionListener(new ConfigCancelListener(this));
		configDialog.getContentPane().add(this.cancelButton,new AbsoluteConstraints(300,230,-1,-1));
		
		// Add edit objects checkbox
		this.editCheckBox.setFont(new Font("Dialog",Font.PLAIN,10));
		// This box is the only way to unlock the directory field. Its listener flips state on
		// every click instead of reading isSelected.
		this.editCheckBox.setText("Yes, I want to edit configuration settings");
		this.editCheckBox.addActionListener(new ConfigEditToggleListener(this));
		configDialog.getContentPane().add(this.editCheckBox, new AbsoluteConstraints(10,200,-1,-1));
		
		// Add status note
		this.statusCaption.setForeground(new Color(255,0,51));
		this.statusCaption.setText("Status:");
		configDialog.getContentPane().add(this.statusCaption, new AbsoluteConstraints(10,270,-1,-1));
		
		// Add status message
		this.statusMessage.setFont(new Font("Dialog",Font.PLAIN,10));
		this.statusMessage.setForeground(new Color(51,51,255));
		configDialog.getContentPane().add(this.statusMessage, new AbsoluteConstraints(60,270,330,-1));
		
		// Add setup msg
		this.noteLabel.setFont(new Font("Dialog",Font.PLAIN,12));
		this.noteLabel.setForeground(new Color(0,102,102));
		this.noteLabel.setText("Note: the settings will apply after a relaungh of the application");
		configDialog.getContentPane().add(this.noteLabel, new AbsoluteConstraints(10,300,380,-1));
		
		// Lay out the file settings panel
		this.fileSettingsPanel.setLayout(new AbsoluteLayout());
		this.fileSettingsPanel.setBorder(new TitledBorder("File settings"));
		
		// add directory label to the file settings panel
		this.directoryLabel.setFont(new Font("Dialog",Font.PLAIN,12));
		this.directoryLabel.setText("file directory:");
		this.fileSettingsPanel.add(this.directoryLabel, new AbsoluteConstraints(10,40,-1,-1));
		
		// add directory field to the file settings panel
		this.directoryField.setEditable(false);
		// Read-only at first to match editEnabled being false.
		this.fileSettingsPanel.add(this.directoryField, new AbsoluteConstraints(90,40,240,-1));
		
		// add hint directory label to the file settings panel
		this.directoryHintLabel.setFont(new Font("Dialog",Font.PLAIN,10));
		this.directoryHintLabel.setForeground(new Color(0,0,255));
		this.directoryHintLabel.setText("the directory where you want to store related Files");
		this.fileSettingsPanel.add(this.directoryHintLabel, new AbsoluteConstraints(10,20,-1,-1));
		
		// add file settings panel to the dialog
		configDialog.getContentPane().add(this.fileSettingsPanel, new AbsoluteConstraints(10,10,380,70));
                
		// Packed before the config is loaded. The directory field's width is fixed at 240, so the
		// loaded path does not change the dialog's size.
		configDialog.pack();
		// get the current config data
		ConfigFile.loadConfig();
		// rootDir is read whatever loadConfig returned, so after a failed load the field shows
		// whatever rootDir already held.
		this.directory = ConfigFile.rootDir;
		// Show current directory
		this.directoryField.setText(this.directory);
	}
	private JCheckBox editCheckBox;
	private JLabel noteLabel;
	private JPanel fileSettingsPanel;
	private JLabel directoryHintLabel;
	private JLabel directoryLabel;
	
}
