package pelvoNo.ui;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import pelvoNo.LiquidPanel;

// Frame with sliders to set the x,y,z-values of the main application
public final class SettingsFrame extends JFrame 
{
	// Attributen
	LiquidPanel mainApp;						// the main application-object
	
	/**
	 * One slider per group row. These are package-private because SettingsSliderListener
	 * identifies the moved slider by comparing the event source with these fields.
	 */
	JSlider firstSlider, secondSlider, 
	        thirdSlider, fourthSlider, 
                fifthSlider, sixthSlider, 
                seventhSlider, eighthSlider;	// JSlider-objects to set x,y,z-values
	
	
	/**
	 * The boxes are independent, not in a button group, so any combination can be ticked. The
	 * slider listener writes only the first ticked axis, in the order x, y, z.
	 */
	JCheckBox xCheckBox, yCheckBox, zCheckBox;	// JCheckBox-objects to get informations what axis should be set
	
	
	// this class creates all Components and formats them.
	public SettingsFrame(LiquidPanel app) 
	{
		// Stored first so that listeners created below can reach the Bezier patch through mainApp.
		this.mainApp = app;
            // Variablen
		SettingsFrame	settingsFrame = this;
		
		// Objekte
		this.mainPanel = new JPanel();			// the mainpanel which comprises all other components
		this.groupsPanel = new JPanel();		// the mainpanel which comprises all groups
		this.panelL = new JPanel();
		this.fieldL1 = new JTextField();		// the first text field for group L
		this.fieldL2 = new JTextField();		// the second text field for group L
		this.fieldL3 = new JTextField();		// the third text field for group L
		this.panelE = new JPanel();
		this.fieldE1 = new JTextField();		// the first text field for group E
		this.fieldE2 = new JTextField();		// the second text field for group E
		this.fieldE3 = new JTextField();		// the third text field for group E
		this.panelF = new JPanel();
		this.fieldF1 = new JTextField();		// the first text field for group F
		this.fieldF2 = new JTextField();		// the second text field for group F
		this.fieldF3 = new JTextField();		// the third text field for group F
		this.panelG = new JPanel();
		this.fieldG1 = new JTextField();		// the first text field for group G
		this.fieldG2 = new JTextField();		// the second text field for group G
		this.fieldG3 = new JTextField();		// the third text field for group G
		this.panelH = new JPanel();
		this.fieldH1 = new JTextField();		// the first text field for group H
		this.fieldH2 = new JTextField();		// the second text field for group H
		this.fieldH3 = new JTextField();		// the third text field for group H
		this.panelI = new JPanel();
		this.fieldI1 = new JTextField();		// the first text field for group I
		this.fieldI2 = new JTextField();		// the second text field for group I
		this.fieldI3 = new JTextField();		// the third text field for group I
		this.panelJ = new JPanel();
		this.fieldJ1 = new JTextField();		// the first text field for group J
		this.fieldJ2 = new JTextField();		// the second text field for group J
		this.fieldJ3 = new JTextField();		// the third text field for group J
		this.panelK = new JPanel();
		this.fieldK1 = new JTextField();		// the first text field for group K
		this.fieldK2 = new JTextField();		// the second text field for group K
		this.fieldK3 = new JTextField();		// the third text field for group K
		this.firstSlider = new JSlider();		// the first slider for setting values
		this.secondSlider = new JSlider();		// the second slider for setting values
		this.thirdSlider = new JSlider();		// the third slider for setting values
		this.fourthSlider = new JSlider();		// the fourth slider for setting values
		this.fifthSlider = new JSlider();		// the fifth slider for setting values
		this.sixthSlider = new JSlider();		// the sixth slider for setting values
		this.seventhSlider = new JSlider();		// the seventh slider for setting values
		this.eighthSlider = new JSlider();		// the eighth slider for setting values
		this.xCheckBox = new JCheckBox();		// the x-axis checkbox for setting values of x
		this.yCheckBox = new JCheckBox();		// the y-axis checkbox for setting values of y
		this.zCheckBox = new JCheckBox();		// the z-axis checkbox for setting values of z

		// set the mainpanel which comprises all other components
		settingsFrame.getContentPane().setLayout(new AbsoluteLayout());
		// Closing is handed to SettingsWindowListener, whose handler does nothing, so the frame's
		// own default close operation decides what happens.
		settingsFrame.addWindowListener(new SettingsWindowListener(settingsFrame));
		
		// set the mainpanel which comprises all groups
		settingsFrame.mainPanel.setLayout(new AbsoluteLayout());
		settingsFrame.groupsPanel.setLayout(new AbsoluteLayout());
		
		// Group L
		settingsFrame.panelL.setLayout(new AbsoluteLayout());
		// Each group is a titled box holding three fields, each 30 pixels wide, at x 10, 60 and
		// 110. In AbsoluteConstraints a width or height of -1 means the component's preferred
		// size.
		settingsFrame.panelL.setBorder(new TitledBorder("L"));
		settingsFrame.panelL.add(settingsFrame.fieldL1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelL.add(settingsFrame.fieldL2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelL.add(settingsFrame.fieldL3, new AbsoluteConstraints(110,20,30,-1));
		// L is built first but placed last. Groups sit 50 pixels apart, from E at y 0 through K at
		// y 300, with L at y 350, so a new group needs its own free 50-pixel row.
		settingsFrame.groupsPanel.add(settingsFrame.panelL,new AbsoluteConstraints(0,350,180,50));
		
		// Group E
		settingsFrame.panelE.setLayout(new AbsoluteLayout());
		settingsFrame.panelE.setBorder(new TitledBorder("E"));
		settingsFrame.panelE.add(settingsFrame.fieldE1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelE.add(settingsFrame.fieldE2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelE.add(settingsFrame.fieldE3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelE,new AbsoluteConstraints(0,0,180,50));
		
		// Group F
		settingsFrame.panelF.setLayout(new AbsoluteLayout());
		settingsFrame.panelF.setBorder(new TitledBorder("F"));
		settingsFrame.panelF.add(settingsFrame.fieldF1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelF.add(settingsFrame.fieldF2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelF.add(settingsFrame.fieldF3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelF,new AbsoluteConstraints(0,50,180,50));
		
		// Group G
		settingsFrame.panelG.setLayout(new AbsoluteLayout());
		settingsFrame.panelG.setBorder(new TitledBorder("G"));
		settingsFrame.panelG.add(settingsFrame.fieldG1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelG.add(settingsFrame.fieldG2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelG.add(settingsFrame.fieldG3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelG,new AbsoluteConstraints(0,100,180,50));
		
		// Group H
		settingsFrame.panelH.setLayout(new AbsoluteLayout());
		settingsFrame.panelH.setBorder(new TitledBorder("H"));
		settingsFrame.panelH.add(settingsFrame.fieldH1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelH.add(settingsFrame.fieldH2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelH.add(settingsFrame.fieldH3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelH,new AbsoluteConstraints(0,150,180,50));
		
		// Group I
		settingsFrame.panelI.setLayout(new AbsoluteLayout());
		settingsFrame.panelI.setBorder(new TitledBorder("I"));
		settingsFrame.panelI.add(settingsFrame.fieldI1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelI.add(settingsFrame.fieldI2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelI.add(settingsFrame.fieldI3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelI,new AbsoluteConstraints(0,200,180,50));
		
		// Group J
		settingsFrame.panelJ.setLayout(new AbsoluteLayout());
		settingsFrame.panelJ.setBorder(new TitledBorder("J"));
		settingsFrame.panelJ.add(settingsFrame.fieldJ1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelJ.add(settingsFrame.fieldJ2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelJ.add(settingsFrame.fieldJ3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelJ,new AbsoluteConstraints(0,250,180,50));
		
		// Group K
		settingsFrame.panelK.setLayout(new AbsoluteLayout());
		settingsFrame.panelK.setBorder(new TitledBorder("K"));
		settingsFrame.panelK.add(settingsFrame.fieldK1,new AbsoluteConstraints(10,20,30,-1));
		settingsFrame.panelK.add(settingsFrame.fieldK2,new AbsoluteConstraints(60,20,30,-1));
		settingsFrame.panelK.add(settingsFrame.fieldK3,new AbsoluteConstraints(110,20,30,-1));
		settingsFrame.groupsPanel.add(settingsFrame.panelK,new AbsoluteConstraints(0,300,180,50));
		
		// the first slider for setting values
		settingsFrame.firstSlider.setMaximum(256);
		// Every slider spans -256 to 256 and starts at 0. The value is set before any listener is
		// attached, so this initial 0 never reaches the patch.
		settingsFrame.firstSlider.setMinimum(-256);
		settingsFrame.firstSlider.setValue(0);
		// Slider y positions are 20 plus 50 per row (20, 70, ... 370), matching the y 20 of the
		// fields inside each group. So the first slider lines up with group E and the eighth with
		// group L, and moving a group means moving its slider too.
		settingsFrame.groupsPanel.add(settingsFrame.firstSlider, new AbsoluteConstraints(180,20,140,-1));
		// the second slider for setting values
		settingsFrame.secondSlider.setMaximum(256);
		settingsFrame.secondSlider.setMinimum(-256);
		settingsFrame.secondSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.secondSlider, new AbsoluteConstraints(180,70,140,-1));
		// the third slider for setting values
		settingsFrame.thirdSlider.setMaximum(256);
		settingsFrame.thirdSlider.setMinimum(-256);
		settingsFrame.thirdSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.thirdSlider, new AbsoluteConstraints(180,120,140,-1));
		// the fourth slider for setting values
		settingsFrame.fourthSlider.setMaximum(256);
		settingsFrame.fourthSlider.setMinimum(-256);
		settingsFrame.fourthSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.fourthSlider, new AbsoluteConstraints(180,170,140,-1));
		// the fifth slider for setting values
		settingsFrame.fifthSlider.setMaximum(256);
		settingsFrame.fifthSlider.setMinimum(-256);
		settingsFrame.fifthSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.fifthSlider, new AbsoluteConstraints(180,220,140,-1));
		// the sixth slider for setting values
		settingsFrame.sixthSlider.setMaximum(256);
		settingsFrame.sixthSlider.setMinimum(-256);
		settingsFrame.sixthSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.sixthSlider, new AbsoluteConstraints(180,270,140,-1));
		// the seventh slider for setting values
		settingsFrame.seventhSlider.setMaximum(256);
		settingsFrame.seventhSlider.setMinimum(-256);
		settingsFrame.seventhSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.seventhSlider, new AbsoluteConstraints(180,320,140,-1));
		// the eighth slider for setting values
		settingsFrame.eighthSlider.setMaximum(256);
		settingsFrame.eighthSlider.setMinimum(-256);
		settingsFrame.eighthSlider.setValue(0);
		settingsFrame.groupsPanel.add(settingsFrame.eighthSlider, new AbsoluteConstraints(180,370,140,-1));
		
		// add the groups panel to the mainpanel
		settingsFrame.mainPanel.add(settingsFrame.groupsPanel,new AbsoluteConstraints(10,20,440,520));
		
		// the x-axis checkbox for setting values of x
		settingsFrame.xCheckBox.setText("x");
		// The checkboxes sit on row y 0 of mainPanel, above groupsPanel, which starts at y 20.
		settingsFrame.mainPanel.add(settingsFrame.xCheckBox, new AbsoluteConstraints(20,0,-1,-1));
		// the y-axis checkbox for setting values of y
		settingsFrame.yCheckBox.setText("y");
		settingsFrame.mainPanel.add(settingsFrame.yCheckBox, new AbsoluteConstraints(70,0,-1,-1));
		// the z-axis checkbox for setting values of z
		settingsFrame.zCheckBox.setText("z");
		settingsFrame.mainPanel.add(settingsFrame.zCheckBox, new AbsoluteConstraints(120,0,-1,-1));
		
		// add ther mainpanel to the mainframe
		settingsFrame.getContentPane().add(settingsFrame.mainPanel, new AbsoluteConstraints(0,0,420,490));
                
		// Packed before the tick marks below are switched on, so the packed size was computed from
		// sliders without ticks.
		settingsFrame.pack();
		
		
		// format all the sliders
		this.firstSlider.setMajorTickSpacing(1);
		this.firstSlider.setMinorTickSpacing(10);
		this.firstSlider.setPaintTicks(true);
		this.secondSlider.setMajorTickSpacing(1);
		this.secondSlider.setMinorTickSpacing(10);
		this.secondSlider.setPaintTicks(true);
		this.thirdSlider.setMajorTickSpacing(1);
		this.thirdSlider.setMinorTickSpacing(10);
		this.thirdSlider.setPaintTicks(true);
		this.fourthSlider.setMajorTickSpacing(1);
		this.fourthSlider.setMinorTickSpacing(10);
		this.fourthSlider.setPaintTicks(true);
		this.fifthSlider.setMajorTickSpacing(1);
		this.fifthSlider.setMinorTickSpacing(10);
		this.fifthSlider.setPaintTicks(true);
		this.sixthSlider.setMajorTickSpacing(1);
		this.sixthSlider.setMinorTickSpacing(10);
		this.sixthSlider.setPaintTicks(true);
		this.seventhSlider.setMajorTickSpacing(1);
		this.seventhSlider.setMinorTickSpacing(10);
		this.seventhSlider.setPaintTicks(true);
		this.eighthSlider.setMajorTickSpacing(1);
		this.eighthSlider.setMinorTickSpacing(10);
		this.eighthSlider.setPaintTicks(true);
		
		// Setup JListener
		this.firstSlider.addChangeListener(new SettingsSliderListener(this));
		// Each slider gets its own listener instance. All eight are attached after every value is
		// set, so building the frame sends nothing to the patch.
		this.secondSlider.addChangeListener(new SettingsSliderListener(this));
		this.thirdSlider.addChangeListener(new SettingsSliderListener(this));
		this.fourthSlider.addChangeListener(new SettingsSliderListener(this));
		this.fifthSlider.addChangeListener(new SettingsSliderListener(this));
		this.sixthSlider.addChangeListener(new SettingsSliderListener(this));
		this.seventhSlider.addChangeListener(new SettingsSliderListener(this));
		this.eighthSlider.addChangeListener(new SettingsSliderListener(this));
	}
	
	private JTextField fieldK3;
	private JTextField fieldJ3;
	private JPanel panelK;
	private JTextField fieldK2;
	private JTextField fieldK1;
	private JTextField fieldJ2;
	private JTextField fieldJ1;
	private JPanel panelJ;
	private JTextField fieldI3;
	private JTextField fieldI2;
	private JTextField fieldI1;
	private JPanel panelI;
	private JTextField fieldH3;
	private JTextField fieldH2;
	private JTextField fieldH1;
	private JPanel panelH;
	private JTextField fieldG3;
	private JTextField fieldG2;
	private JTextField fieldG1;
	private JPanel panelG;
	private JTextField fieldF3;
	private JTextField fieldF2;
	private JTextField fieldF1;
	private JPanel panelF;
	private JTextField fieldE3;
	private JTextField fieldE2;
	private JTextField fieldE1;
	private JPanel panelE;
	private JTextField fieldL3;
	private JTextField fieldL2;
	private JTextField fieldL1;
	private JPanel panelL;
	private JPanel groupsPanel;
	private JPanel mainPanel;
	
}
