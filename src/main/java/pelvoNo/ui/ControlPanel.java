/*
 * Builds a Swing control panel that edits a running ripple simulation. Its sliders, check boxes
 * and radio buttons write into the RippleEffect view, the LiquidPanel simulation and the
 * WaveDrawer settings passed to the constructor, and the static on-methods take the panel as an
 * argument and change those objects and the panel's own mode flags. The constructor creates every
 * component, places each one in a titled sub-panel, and only at the end seeds slider values from
 * the shared objects and attaches change listeners. Sound playback runs on a separate thread whose
 * run method drains the simulation's song queue; onPlayClicked starts it and onStopClicked ends it
 * through the playing and soundLayering flags. One list model shows either sound files or
 * recordings, and a second holds the names queued from it.
 */
package pelvoNo.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import app.layout.ConstraintLayout;
import app.layout.LayoutBounds;
import pelvoNo.LiquidPanel;
import pelvoNo.audio.WaveDrawer;
import pelvoNo.audio.playback.RecordingPlayer;
import pelvoNo.audio.recording.RecordingWriter;
import pelvoNo.engine.RippleEffect;
import pelvoNo.files.Banner;
import pelvoNo.files.ImageSaver;
import pelvoNo.ui2.CapacityListModel;
import pelvoNo.ui2.FileListModel;

/**
 * The panel is its own Runnable, so the playback thread and the Swing handlers share its fields;
 * playing and simulation.soundLayering are the two flags that pass between them.
 */
public final class ControlPanel extends JPanel implements Runnable {
    /**
     * The three arguments are kept by reference and shared with the recorder, the recording player
     * and the file list model. Every component must exist before the layout code below adds it,
     * which is why all of them are created first.
     */
    public ControlPanel(RippleEffect view, LiquidPanel simulation,
                        WaveDrawer settings) {
        this.simulation = simulation;
        this.view = view;
        imageSaver = new ImageSaver();
        this.settings = settings;
        recorder = new RecordingWriter(simulation, settings);
        recordingPlayer = new RecordingPlayer(simulation, settings);
        // The image combo is built from this array as it stands now. The refresh button reloads
        // only the sound list, so images added later do not appear in the combo.
        imageNames = simulation.mediaFolders.images;
        fileList = new FileListModel(simulation);
        selectedFiles = new CapacityListModel();

        // Adding radio2D and radio3D to this group below makes them exclusive, so selecting one
        // deselects the other.
        imageModeGroup = new ButtonGroup();
        rotationPanel = new JPanel();
        phiSlider = new JSlider();
        thetaSlider = new JSlider();
        rohScaleLabel = new JLabel();
        phiLabel = new JLabel();
        blankLabel = new JLabel();
        distanceSlider = new JSlider();
        rotationSlider = new JSlider();
        thetaLabel = new JLabel();
        distanceLabel = new JLabel();
        speedPanel = new JPanel();
        speedSlider = new JSlider();
        plusLabel = new JLabel();
        minusLabel = new JLabel();
        bannerPanel = new JPanel();
        siteLabel = new JLabel();
        bannerLabel = new JLabel();
        waveDataPanel = new JPanel();
        waveHeightSlider = new JSlider();
        waveHeightLabel = new JLabel();
        effectsPanel = new JPanel();
        patchCheckBox = new JCheckBox();
        configButton = new JButton();
        turbulenceCheckBox = new JCheckBox();
        label3DBold = new JLabel();
        typeLabel = new JLabel();
        smileyLabel = new JLabel();
        treeCheckBox = new JCheckBox();
        label2D = new JLabel();
        label3D = new JLabel();
        waveLuminanceSlider = new JSlider();
        waveLuminanceLabel = new JLabel();
        blobHeightSlider = new JSlider();
        dropHeightSlider = new JSlider();
        blobRadiusSlider = new JSlider();
        dropLabel = new JLabel();
        blobLabel = new JLabel();
        blobRadiusLabel = new JLabel();
        dropHeightLabel = new JLabel();
        screenshotPanel = new JPanel();
        picNameLabel = new JLabel();
        picNameField = new JTextField();
        saveButton = new JButton();
        soundPanel = new JPanel();
        filesLabel = new JLabel();
        statusLabel = new JLabel();
        radiusSlider = new JSlider();
        linearitySlider = new JSlider();
        heightSlider = new JSlider();
        dropsSlider = new JSlider();
        blobsLabel = new JLabel();
        dropsLabel = new JLabel();
        detailLabel = new JLabel();
        dropSizeSlider = new JSlider();
        detailSlider = new JSlider();
        linearityLabel = new JLabel();
        heightLabel = new JLabel();
        radiusLabel = new JLabel();
        fileListScroll = new JScrollPane();
        fileListView = new JList();
        queueScroll = new JScrollPane();
        queueList = new JList();
        addButton = new JButton();
        removeButton = new JButton();
        refreshButton = new JButton();
        syncCheckBox = new JCheckBox();
        sessionRecorderPanel = new JPanel();
        recordPlayButton = new JButton();
        recordToggle = new JToggleButton();
        recordStopButton = new JButton();
        showRecordingsToggle = new JToggleButton();
        audioPlayerPanel = new JPanel();
        audioPlayButton = new JButton();
        audioStopButton = new JButton();
        luminanceSlider = new JSlider();
        luminanceLabel = new JLabel();
        imagePanel = new JPanel();
        // The combo lists imageNames in array order, and onImageSelected passes the combo index
        // straight to selectTexture. The listener is added later, so building the combo selects no
        // image.
        imageCombo = new JComboBox(imageNames);
        radio2D = new JRadioButton();
        radio3D = new JRadioButton();
        modeLabel = new JLabel();
        statusScroll = new JScrollPane();
        statusArea = new JTextArea();

        // Each sub-panel gets its own ConstraintLayout, and every child is placed with a
        // LayoutBounds inside its own container.
        setLayout(new ConstraintLayout());

        setBorder(new EtchedBorder());
        rotationPanel.setLayout(new ConstraintLayout());

        rotationPanel.setBorder(new TitledBorder(null, "Rotation",
                                                 TitledBorder.DEFAULT_JUSTIFICATION,
                                                 TitledBorder.DEFAULT_POSITION,
                                                 new Font("Dialog", Font.BOLD,
                                                          11)));
        // After this the range is 0 to 360. The value is seeded at the end of the constructor from
        // view.surface.tiltY.
        phiSlider.setMaximum(360);
        rotationPanel.add(phiSlider, new LayoutBounds(60, 30, -1, -1));

        thetaSlider.setMaximum(360);
        rotationPanel.add(thetaSlider, new LayoutBounds(60, 60, -1, -1));

        rohScaleLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        rohScaleLabel.setText("rohScale:");
        rotationPanel.add(rohScaleLabel, new LayoutBounds(10, 120, -1, -1));

        phiLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        phiLabel.setText("phi:");
        rotationPanel.add(phiLabel, new LayoutBounds(10, 30, -1, -1));
        rotationPanel.add(blankLabel, new LayoutBounds(70, 170, -1, -1));

        // The distance range is 0 to 600. The patch toggle later forces 180 and the tree toggle
        // forces 120.
        distanceSlider.setMaximum(600);
        rotationPanel.add(distanceSlider, new LayoutBounds(60, 90, -1, -1));

        // The maximum of 20 clamps the seed from view.surface.scale: a scale of 25.0 shows as 20.
        rotationSlider.setMaximum(20);
        rotationPanel.add(rotationSlider, new LayoutBounds(60, 120, -1, -1));

        thetaLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        thetaLabel.setText("theta:");
        rotationPanel.add(thetaLabel, new LayoutBounds(10, 60, -1, -1));

        distanceLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        distanceLabel.setText("distance:");
        rotationPanel.add(distanceLabel, new LayoutBounds(10, 90, -1, -1));

        speedPanel.setLayout(new ConstraintLayout());

        speedPanel.setBorder(new TitledBorder(null, "SPEED",
                                              TitledBorder.DEFAULT_JUSTIFICATION,
                                              TitledBorder.DEFAULT_POSITION,
                                              new Font("Dialog", Font.BOLD,
                                                       11)));
        speedSlider.setOrientation(JSlider.VERTICAL);
        // Zero is valid under both the default range of 0 to 100 and the later maximum of 3000. A
        // nonzero value would have to be set after setMaximum, or anything above 100 would be
        // clamped to 100.
        speedSlider.setValue(0);
        speedSlider.setMaximum(3000);
        speedPanel.add(speedSlider, new LayoutBounds(10, 20, -1, 80));

        plusLabel.setText("+");
        speedPanel.add(plusLabel, new LayoutBounds(30, 80, -1, -1));

        minusLabel.setFont(new Font("Dialog", Font.BOLD, 13));
        minusLabel.setText("-");
        speedPanel.add(minusLabel, new LayoutBounds(30, 20, -1, -1));

        // The speed box is nested inside the Rotation panel at x 260, not added to the outer
        // panel.
        rotationPanel.add(speedPanel, new LayoutBounds(260, 10, 90, 120));

        add(rotationPanel, new LayoutBounds(120, 100, 360, 140));

        bannerPanel.setLayout(new ConstraintLayout());

        bannerPanel.setBackground(Color.white);
        siteLabel.setFont(new Font("Arial", Font.BOLD, 14));
        siteLabel.setText("www.demo-studio.example");
        bannerPanel.add(siteLabel, new LayoutBounds(50, 10, 150, -1));

        // Resource paths start with "/", so they resolve from the classpath root and not relative
        // to pelvoNo.ui. ImageIcon needs a non-null URL, so construction fails if an image is
        // missing.
        bannerLabel.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/PelvoNoBanner.JPG")));
        bannerPanel.add(bannerLabel, new LayoutBounds(10, 0, -1, 90));

        add(bannerPanel, new LayoutBounds(10, 10, 750, 90));

        waveDataPanel.setLayout(new ConstraintLayout());

        waveDataPanel.setBorder(new TitledBorder(null, "Wave Data",
                                                 TitledBorder.DEFAULT_JUSTIFICATION,
                                                 TitledBorder.DEFAULT_POSITION,
                                                 new Font("Dialog", Font.BOLD,
                                                          11)));
        // The range is 0 to 15. The seed from view.damping is clamped, so a damping of 20 shows as
        // 15.
        waveHeightSlider.setMaximum(15);
        waveDataPanel.add(waveHeightSlider, new LayoutBounds(70, 20, -1, -1));

        waveHeightLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        waveHeightLabel.setText("wave height:");
        waveDataPanel.add(waveHeightLabel, new LayoutBounds(10, 20, -1, -1));

        effectsPanel.setLayout(new ConstraintLayout());

        effectsPanel.setBorder(new TitledBorder(null, "Effects:",
                                                TitledBorder.DEFAULT_JUSTIFICATION,
                                                TitledBorder.DEFAULT_POSITION,
                                                new Font("Dialog", Font.BOLD,
                                                         10)));
        patchCheckBox.setFont(new Font("Dialog", Font.PLAIN, 10));
        patchCheckBox.setText("Patch");
        patchCheckBox.setToolTipText("applies a cool patch FX");
        // Each listener object is given this panel, so its handler can reach the panel's fields
        // and the shared simulation.
        patchCheckBox.addActionListener(new PatchToggleAction(this));

        effectsPanel.add(patchCheckBox, new LayoutBounds(40, 30, -1, -1));

        configButton.setFont(new Font("Arial", Font.BOLD, 8));
        configButton.setForeground(Color.black);
        configButton.setText("conf");
        configButton.addActionListener(new PatchConfigAction(this));

        effectsPanel.add(configButton, new LayoutBounds(100, 30, 60, 20));

        turbulenceCheckBox.setFont(new Font("Dialog", Font.PLAIN, 10));
        turbulenceCheckBox.setText("turbulence");
        turbulenceCheckBox.setToolTipText("trubulence -- cool with sound");
        turbulenceCheckBox.addActionListener(new TurbulenceToggleAction(this));

        effectsPanel.add(turbulenceCheckBox, new LayoutBounds(40, 50, -1, -1));

        label3DBold.setFont(new Font("Arial Black", Font.PLAIN, 10));
        label3DBold.setText("3D");
        effectsPanel.add(label3DBold, new LayoutBounds(10, 70, -1, -1));

        typeLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        typeLabel.setForeground(new Color(0, 0, 204));
        typeLabel.setText("type");
        effectsPanel.add(typeLabel, new LayoutBounds(10, 10, -1, -1));

        smileyLabel.setFont(new Font("Arial Black", Font.BOLD, 9));
        smileyLabel.setForeground(new Color(0, 51, 204));
        smileyLabel.setText(":-)");
        effectsPanel.add(smileyLabel, new LayoutBounds(20, 40, -1, -1));

        treeCheckBox.setFont(new Font("Dialog", Font.PLAIN, 10));
        treeCheckBox.setText("Tree");
        treeCheckBox.setToolTipText(
                "a tree constructed with an algorithm :-)");
        treeCheckBox.addActionListener(new TreeToggleAction(this));

        effectsPanel.add(treeCheckBox, new LayoutBounds(40, 70, -1, -1));

        label2D.setFont(new Font("Dialog", Font.PLAIN, 10));
        label2D.setText("2D");
        effectsPanel.add(label2D, new LayoutBounds(10, 50, -1, -1));

        label3D.setFont(new Font("Arial Black", Font.PLAIN, 10));
        label3D.setText("3D");
        effectsPanel.add(label3D, new LayoutBounds(10, 30, -1, -1));

        waveDataPanel.add(effectsPanel, new LayoutBounds(290, 10, 170, 100));

        // This slider and luminanceSlider both have a maximum of 8 and both start from
        // simulation.smoothingShift. They carry different listener types.
        waveLuminanceSlider.setMaximum(8);
        waveDataPanel.add(waveLuminanceSlider,
                          new LayoutBounds(70, 50, 60, -1));

        waveLuminanceLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        waveLuminanceLabel.setText("luminance:");
        waveDataPanel.add(waveLuminanceLabel, new LayoutBounds(10, 50, -1, -1));

        // Blob height is 0 to 1500 and starts from simulation.rightStrength. The patch toggle and
        // the 2D/3D radios change rightStrength without moving this slider, so the slider can show
        // an older value.
        blobHeightSlider.setMaximum(1500);
        waveDataPanel.add(blobHeightSlider, new LayoutBounds(250, 110, 210, -1));

        // Drop height is 0 to 10000 and starts from simulation.leftStrength. Like the blob slider,
        // it is not moved when the radios rescale leftStrength.
        dropHeightSlider.setMaximum(10000);
        waveDataPanel.add(dropHeightSlider, new LayoutBounds(40, 110, 210, -1));

        blobRadiusSlider.setMaximum(128);
        waveDataPanel.add(blobRadiusSlider, new LayoutBounds(250, 140, 210, -1));

        dropLabel.setText("Drop:");
        waveDataPanel.add(dropLabel,
                          new LayoutBounds(60, 90, -1, -1));

        blobLabel.setText("Blob:");
        waveDataPanel.add(blobLabel, new LayoutBounds(260, 90, -1, -1));

        blobRadiusLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        blobRadiusLabel.setText("radius:");
        waveDataPanel.add(blobRadiusLabel, new LayoutBounds(10, 140, -1, -1));

        dropHeightLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        dropHeightLabel.setText("hight:");
        waveDataPanel.add(dropHeightLabel, new LayoutBounds(10, 110, -1, -1));

        add(waveDataPanel, new LayoutBounds(10, 240, 470, 160));

        screenshotPanel.setLayout(new ConstraintLayout());

        screenshotPanel.setBorder(new TitledBorder(null, "Screenshots",
                                                   TitledBorder.DEFAULT_JUSTIFICATION,
                                                   TitledBorder.DEFAULT_POSITION,
                                                   new Font("Dialog",
                                                            Font.BOLD, 11)));
        picNameLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        picNameLabel.setText("pic name:");
        screenshotPanel.add(picNameLabel, new LayoutBounds(10, 20, -1, -1));
        // The trimmed text of this field becomes the screenshot file name. A blank field makes the
        // save use a random numeric name.
        screenshotPanel.add(picNameField, new LayoutBounds(60, 20, 120, -1));

        saveButton.setFont(new Font("Arial", Font.BOLD, 10));
        saveButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Save16.JPG")));
        saveButton.setToolTipText("save");
        saveButton.addActionListener(new SaveScreenshotAction(this));

        screenshotPanel.add(saveButton, new LayoutBounds(210, 20, 30, 20));

        add(screenshotPanel, new LayoutBounds(10, 400, 470, 50));

        soundPanel.setLayout(new ConstraintLayout());

        soundPanel.setBorder(new TitledBorder(null, "Sound && Effects",
                                              TitledBorder.DEFAULT_JUSTIFICATION,
                                              TitledBorder.DEFAULT_POSITION,
                                              new Font("Dialog", Font.BOLD,
                                                       11)));
        filesLabel.setForeground(new Color(102, 102, 102));
        filesLabel.setText("Files:");
        soundPanel.add(filesLabel, new LayoutBounds(10, 20, -1, -1));

        statusLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        statusLabel.setForeground(new Color(0, 0, 255));
        statusLabel.setText("Status:");
        soundPanel.add(statusLabel, new LayoutBounds(10, 130, 260, -1));
        // radiusSlider, linearitySlider, dropSizeSlider and detailSlider keep the default range of
        // 0 to 100, so settings values outside it are clamped when the sliders are seeded.
        soundPanel.add(radiusSlider, new LayoutBounds(60, 360, 90, -1));
        soundPanel.add(linearitySlider, new LayoutBounds(70, 280, 90, -1));

        // heightSlider is 0 to 300 and starts from settings.amplitudeScale.
        heightSlider.setMaximum(300);
        soundPanel.add(heightSlider, new LayoutBounds(60, 340, 90, -1));

        // dropsSlider is 0 to 3000 and starts from settings.colorRange.
        dropsSlider.setMaximum(3000);
        soundPanel.add(dropsSlider, new LayoutBounds(180, 340, 90, -1));

        blobsLabel.setText("Blobs:");
        soundPanel.add(blobsLabel, new LayoutBounds(50, 320, -1, -1));

        dropsLabel.setText("Drops:");
        soundPanel.add(dropsLabel, new LayoutBounds(170, 320, -1, -1));

        detailLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        detailLabel.setText("detail:");
        soundPanel.add(detailLabel, new LayoutBounds(10, 380, -1, -1));

        soundPanel.add(dropSizeSlider, new LayoutBounds(180, 380, 90, -1));
        soundPanel.add(detailSlider, new LayoutBounds(60, 380, 90, -1));

        linearityLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        linearityLabel.setText("linearity:");
        soundPanel.add(linearityLabel, new LayoutBounds(10, 280, -1, -1));

        heightLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        heightLabel.setText("hight:");
        soundPanel.add(heightLabel, new LayoutBounds(10, 340, -1, -1));

        radiusLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        radiusLabel.setText("radius:");
        soundPanel.add(radiusLabel, new LayoutBounds(10, 360, -1, -1));

        // The list models are attached at the end of the constructor. Here the lists only go into
        // their scroll panes.
        fileListScroll.setViewportView(fileListView);
        soundPanel.add(fileListScroll, new LayoutBounds(50, 20, 150, 50));

        queueScroll.setViewportView(queueList);
        soundPanel.add(queueScroll, new LayoutBounds(50, 80, 150, 50));

        addButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        addButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Add16.JPG")));
        addButton.setToolTipText("add");
        addButton.addActionListener(new AddFileAction(this));

        soundPanel.add(addButton, new LayoutBounds(210, 20, 30, 20));

        removeButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        removeButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Delete16.JPG")));
        removeButton.setToolTipText("remove");
        removeButton.addActionListener(new RemoveFileAction(this));

        soundPanel.add(removeButton, new LayoutBounds(10, 80, 30, 20));

        refreshButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        refreshButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Refresh24.gif")));
        refreshButton.setToolTipText("update");
        refreshButton.addActionListener(new RefreshFilesAction(this));

        soundPanel.add(refreshButton, new LayoutBounds(210, 50, 30, 20));

        syncCheckBox.setFont(new Font("Dialog", Font.BOLD, 10));
        syncCheckBox.setText("automatic syncronization");
        syncCheckBox.addActionListener(new SyncToggleAction(this));

        soundPanel.add(syncCheckBox, new LayoutBounds(10, 250, -1, -1));

        sessionRecorderPanel.setLayout(new ConstraintLayout());

        sessionRecorderPanel.setBorder(new TitledBorder("session recorder"));
        recordPlayButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        recordPlayButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Play24.gif")));
        recordPlayButton.setToolTipText("play");

        sessionRecorderPanel.add(recordPlayButton,
                                 new LayoutBounds(50, 130, 20, 20));

        recordToggle.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Play24.gif")));
        // onRecordClicked reads the toggle's selection after the click: selected starts a
        // recording and deselected stops it.
        recordToggle.addActionListener(new RecordStartAction(this));

        sessionRecorderPanel.add(recordToggle, new LayoutBounds(10, 20, 30, 20));

        recordStopButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Stop24.JPG")));
        // The separate stop button also deselects the toggle, so the toggle and the recorder stay
        // in step.
        recordStopButton.addActionListener(new RecordStopAction(this));

        sessionRecorderPanel.add(recordStopButton,
                                 new LayoutBounds(50, 20, 30, 20));

        showRecordingsToggle.setForeground(new Color(102, 102, 102));
        showRecordingsToggle.setText("show recordings...");
        showRecordingsToggle.setToolTipText("show recordings");
        showRecordingsToggle.addActionListener(new ShowRecordingsAction(this));

        sessionRecorderPanel.add(showRecordingsToggle,
                                 new LayoutBounds(100, 20, -1, 20));

        soundPanel.add(sessionRecorderPanel, new LayoutBounds(10, 190, 260, 60));

        audioPlayerPanel.setLayout(new ConstraintLayout());

        audioPlayerPanel.setBorder(new TitledBorder("Audio Player"));
        audioPlayButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        audioPlayButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Play24.gif")));
        audioPlayButton.setToolTipText("play");
        // The play and stop buttons control the playback thread that runs this panel's run method.
        audioPlayButton.addActionListener(new AudioPlayAction(this));

        audioPlayerPanel.add(audioPlayButton, new LayoutBounds(10, 20, 20, 20));

        audioStopButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        audioStopButton.setIcon(new ImageIcon(getClass().getResource(
                "/pelvoNo/rustyImg/Stop24.gif")));
        audioStopButton.setToolTipText("stop");
        audioStopButton.addActionListener(new AudioStopAction(this));

        audioPlayerPanel.add(audioStopButton, new LayoutBounds(40, 20, 20, 20));

        soundPanel.add(audioPlayerPanel, new LayoutBounds(10, 140, 260, 50));

        // luminanceSlider belongs to the sound group. refreshControls sets it again from
        // simulation.smoothingShift.
        luminanceSlider.setMaximum(8);
        soundPanel.add(luminanceSlider, new LayoutBounds(70, 300, 90, -1));

        luminanceLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        luminanceLabel.setText("luminance:");
        soundPanel.add(luminanceLabel, new LayoutBounds(10, 300, -1, -1));

        add(soundPanel, new LayoutBounds(490, 100, 280, 410));

        imagePanel.setLayout(new ConstraintLayout());

        imagePanel.setBorder(new TitledBorder(null, "Image",
                                              TitledBorder.DEFAULT_JUSTIFICATION,
                                              TitledBorder.DEFAULT_POSITION,
                                              new Font("Dialog", Font.BOLD,
                                                       12)));
        // imageCombo was filled in its constructor before this listener existed, so filling it
        // fired no selection.
        imageCombo.addActionListener(new ImageSelectAction(this));

        imagePanel.add(imageCombo, new LayoutBounds(10, 30, 90, 20));

        radio2D.setFont(new Font("Arial", Font.PLAIN, 10));
        // radio2D starts selected, which matches strengths3D starting false. The first 3D click
        // therefore scales the strengths, and a 2D click before any 3D click scales nothing.
        radio2D.setSelected(true);
        radio2D.setText("2D");
        imageModeGroup.add(radio2D);
        radio2D.addActionListener(new Mode2DAction(this));

        imagePanel.add(radio2D, new LayoutBounds(10, 80, -1, 20));

        radio3D.setFont(new Font("Arial", Font.PLAIN, 10));
        radio3D.setText("3D");
        imageModeGroup.add(radio3D);
        radio3D.addActionListener(new Mode3DAction(this));

        imagePanel.add(radio3D, new LayoutBounds(10, 100, -1, -1));

        modeLabel.setText("Mode - 2D / 3D");
        imagePanel.add(modeLabel, new LayoutBounds(10, 60, -1, -1));

        add(imagePanel, new LayoutBounds(10, 100, 110, 140));

        statusArea.setForeground(new Color(255, 0, 0));
        statusScroll.setViewportView(statusArea);
        add(statusScroll, new LayoutBounds(10, 520, 760, 20));

        // fileList is both the model and a selection listener of the same JList, so it receives
        // that list's own selection events.
        fileListView.setModel(fileList);
        fileListView.addListSelectionListener(fileList);
        // queueList shows selectedFiles, the names that onAddClicked queues and onRemoveClicked
        // removes.
        queueList.setModel(selectedFiles);
        // A major spacing of 360 over 0..360 paints ticks only at 0 and 360. A minor spacing of 0
        // paints no minor ticks.
        phiSlider.setMajorTickSpacing(360);
        phiSlider.setMinorTickSpacing(0);
        phiSlider.setPaintTicks(true);
        thetaSlider.setMajorTickSpacing(360);
        thetaSlider.setMinorTickSpacing(0);
        thetaSlider.setPaintTicks(true);
        distanceSlider.setMajorTickSpacing(400);
        distanceSlider.setMinorTickSpacing(0);
        distanceSlider.setPaintTicks(true);
        // The major spacing of 30 is larger than the maximum of 20, so only the major tick at 0
        // shows. The minor spacing of 1 paints a tick at each value from 0 to 20.
        rotationSlider.setMajorTickSpacing(30);
        rotationSlider.setMinorTickSpacing(1);
        rotationSlider.setPaintTicks(true);
        // The (int) casts truncate toward zero, so a tiltY of 45.9 shows as 45. These four values
        // are set before their listeners are added, so seeding writes nothing back into the view.
        phiSlider.setValue((int) view.surface.tiltY);
        thetaSlider.setValue((int) view.surface.tiltX);
        distanceSlider.setValue((int) view.surface.viewDistance);
        rotationSlider.setValue((int) view.surface.scale);
        phiSlider.addChangeListener(new ParamSliderListener(this));
        thetaSlider.addChangeListener(new ParamSliderListener(this));
        distanceSlider.addChangeListener(new ParamSliderListener(this));
        rotationSlider.addChangeListener(new ParamSliderListener(this));
        // Major spacings of 15000 and 25000 exceed the maximums of 1500 and 10000, so those
        // sliders show a major tick only at 0. Their minor ticks fall every 250 and every 5.
        waveHeightSlider.setMajorTickSpacing(15);
        waveHeightSlider.setMinorTickSpacing(8);
        waveHeightSlider.setPaintTicks(true);
        waveLuminanceSlider.setMajorTickSpacing(20);
        waveLuminanceSlider.setMinorTickSpacing(2);
        waveLuminanceSlider.setPaintTicks(true);
        blobHeightSlider.setMajorTickSpacing(15000);
        blobHeightSlider.setMinorTickSpacing(250);
        blobHeightSlider.setPaintTicks(true);
        dropHeightSlider.setMajorTickSpacing(25000);
        dropHeightSlider.setMinorTickSpacing(5);
        dropHeightSlider.setPaintTicks(true);
        // All five values are seeded before the WaveSliderListeners are attached, so seeding does
        // not trigger them.
        waveHeightSlider.setValue(view.damping);
        waveLuminanceSlider.setValue(simulation.smoothingShift);
        blobHeightSlider.setValue(simulation.rightStrength);
        dropHeightSlider.setValue(simulation.leftStrength);
        blobRadiusSlider.setValue(simulation.dragRadius);
        waveHeightSlider.addChangeListener(new WaveSliderListener(this));
        waveLuminanceSlider.addChangeListener(new WaveSliderListener(this));
        blobHeightSlider.addChangeListener(new WaveSliderListener(this));
        dropHeightSlider.addChangeListener(new WaveSliderListener(this));
        blobRadiusSlider.addChangeListener(new WaveSliderListener(this));
        // speedSlider gets a WaveSliderListener here and a SoundSliderListener further down, with
        // its value seeded in between. When simulation.speed differs from 0, only the
        // WaveSliderListener is told of that seed.
        speedSlider.addChangeListener(new WaveSliderListener(this));
        speedSlider.setMajorTickSpacing(1000);
        speedSlider.setMinorTickSpacing(0);
        speedSlider.setPaintTicks(true);
        // The sound sliders are seeded before their SoundSliderListeners attach. refreshControls
        // repeats these reads after the listeners exist.
        dropsSlider.setValue(settings.colorRange);
        heightSlider.setValue(settings.amplitudeScale);
        radiusSlider.setValue(settings.colorModulus);
        linearitySlider.setValue(settings.margin);
        dropSizeSlider.setValue(settings.defaultSteps);
        detailSlider.setValue(settings.fixedSteps);
        luminanceSlider.setValue(simulation.smoothingShift);
        speedSlider.setValue(simulation.speed);
        dropsSlider.addChangeListener(new SoundSliderListener(this));
        heightSlider.addChangeListener(new SoundSliderListener(this));
        radiusSlider.addChangeListener(new SoundSliderListener(this));
        linearitySlider.addChangeListener(new SoundSliderListener(this));
        dropSizeSlider.addChangeListener(new SoundSliderListener(this));
        detailSlider.addChangeListener(new SoundSliderListener(this));
        speedSlider.addChangeListener(new SoundSliderListener(this));
        luminanceSlider.addChangeListener(new SoundSliderListener(this));
        // The thread is created but not started here. onPlayClicked starts it, or replaces it with
        // a new one once it has terminated.
        thread = new Thread(this);
        thread.setPriority(Thread.MAX_PRIORITY);
    }

    /**
     * A blank name gets a random one: Math.random() is scaled to [0,100) and multiplied by PI, so
     * 0.5 gives "157.07963267948966". The name is appended to Banner.rootPath plus
     * "/rlScreenShots/" with no extension added here.
     */
    public final void saveScreenshot() {
        String name;

        // Trimming first makes a field of only spaces count as blank.
        if ((name = picNameField.getText().trim()).equalsIgnoreCase("")) {
            String randomName = new Double(Math.PI * (Math.random() * 100.0))
                    .toString();
            ImageSaver.saveImage(Banner.rootPath + "/rlScreenShots/" +
                                 randomName, simulation.image);
            return;
        }
        ImageSaver.saveImage(Banner.rootPath + "/rlScreenShots/" + name,
                             simulation.image);
    }

    /**
     * Each start of the thread runs this once. playing is read at entry, so a start while playing
     * is false only reports "no sound".
     */
    @Override
    public final void run() {
        System.out.println("run()");
        if (playing) {
            statusLabel.setText("status: playing &&:-)");
            // The 3D view is switched off for the whole playback and is not restored here.
            simulation.view3D = false;
            // poll playback until it finishes or playing is switched off
            while (!simulation.songPlayer.playQueue()) {
                // soundLayering is checked after each playQueue call that returns false.
                // onStopClicked clears it, which ends the loop and clears playing.
                if (!simulation.soundLayering) {
                    playing = false;
                    break;
                }
            }
            // This status is shown both when the queue ends on its own and after a stop.
            statusLabel.setText("status: finished playing  :-)");
            return;
        }
        statusLabel.setText("status: no sound:-(");
    }

    /**
     * Re-reads the sound settings into the sliders; each setValue that changes a value notifies
     * that slider's SoundSliderListener. setSelected on the turbulence box fires no ActionEvent,
     * so onTurbulenceToggled does not run and turbulenceOn keeps its value.
     */
    public final void refreshControls() {
        dropsSlider.setValue(settings.colorRange);
        heightSlider.setValue(settings.amplitudeScale);
        radiusSlider.setValue(settings.colorModulus);
        linearitySlider.setValue(settings.margin);
        dropSizeSlider.setValue(settings.defaultSteps);
        detailSlider.setValue(settings.fixedSteps);
        turbulenceCheckBox.setSelected(simulation.useOffscreen);
        luminanceSlider.setValue(simulation.smoothingShift);
    }

    /**
     * The patchOn flag, not the check box state, chooses the branch, so successive clicks
     * alternate between on and off.
     */
    static void onPatchToggled(ControlPanel panel, ActionEvent event) {
        if (!panel.patchOn) {
            panel.patchOn = true;
            panel.view.surface.viewDistance = 180.0F;
            // Moving the slider to match the new distance notifies its ParamSliderListener
            // whenever the value changes.
            panel.distanceSlider.setValue((int) panel.view.surface.viewDistance);
            panel.simulation.refresh();
            panel.simulation.view3D = true;
            // rightStrength is set directly without touching strengths3D or the blob slider. A
            // later 2D click while strengths3D is true divides it, turning 466 into 116.
            panel.simulation.rightStrength = 466;
            return;
        }
        panel.patchOn = false;
        // Unchecking the box keeps it in step with the flag when the patch is switched off.
        panel.patchCheckBox.setSelected(false);
        panel.simulation.advance();
    }

    /**
     * Each click builds a new SettingsFrame and replaces patchFrame. pack runs after setSize, so
     * the frame ends at its preferred size, not 300 by 300.
     */
    static void onConfigClicked(ControlPanel panel, ActionEvent event) {
        panel.patchFrame = new SettingsFrame(panel.simulation);
        panel.patchFrame.setSize(300, 300);
        panel.patchFrame.setTitle("Patch configuration ( X , Y, Z)");
        panel.patchFrame.pack();
        panel.patchFrame.show();
    }

    /**
     * Same flag-driven toggle as onPatchToggled. Turning turbulence on also switches the 3D
     * view off; turning it off leaves the view as it is.
     */
    static void onTurbulenceToggled(ControlPanel panel, ActionEvent event) {
        if (!panel.turbulenceOn) {
            panel.turbulenceOn = true;
            panel.simulation.useOffscreen = true;
            panel.simulation.view3D = false;
            return;
        }
        panel.turbulenceOn = false;
        panel.simulation.useOffscreen = false;
        // Unchecks the box so it matches turbulenceOn after the off branch.
        panel.turbulenceCheckBox.setSelected(false);
    }

    /**
     * Turning tree mode on forces distance 120 and the 3D radio. Turning it off leaves 3D,
     * resets effects and returns to 2D.
     */
    static void onTreeToggled(ControlPanel panel, ActionEvent event) {
        if (!panel.treeOn) {
            panel.treeOn = true;
            panel.simulation.treeMode = true;
            panel.view.surface.viewDistance = 120.0F;
            // tick runs after the distance is set to 120 and before view3D is switched on.
            panel.simulation.tick();
            panel.simulation.view3D = true;
            // setSelected on a radio fires no ActionEvent, so on3DSelected does not run:
            // strengths3D and the click strengths stay as they were.
            panel.radio2D.setSelected(false);
            panel.radio3D.setSelected(true);
            return;
        }
        panel.treeOn = false;
        panel.simulation.view3D = false;
        // advance runs while treeMode is still true, and treeMode is cleared after it.
        panel.simulation.advance();
        panel.simulation.treeMode = false;
        panel.treeCheckBox.setSelected(false);
        // The radios change here without firing their handlers, so the strengths are not rescaled
        // by leaving tree mode.
        panel.radio3D.setSelected(false);
        panel.radio2D.setSelected(true);
    }

    /**
     * Uses the same naming rule as saveScreenshot, reading the given panel's field. A blank name
     * with Math.random() at 0.1 saves as "31.41592653589793".
     */
    static void onSaveClicked(ControlPanel panel, ActionEvent event) {
        String name;

        if ((name = panel.picNameField.getText().trim()).equalsIgnoreCase("")) {
            String randomName = new Double(Math.PI * (Math.random() * 100.0))
                    .toString();
            ImageSaver.saveImage(Banner.rootPath + "/rlScreenShots/" +
                                 randomName, panel.simulation.image);
            return;
        }
        ImageSaver.saveImage(Banner.rootPath + "/rlScreenShots/" + name,
                             panel.simulation.image);
    }

    static void onAddClicked(ControlPanel panel, ActionEvent event) {
        // getSelectedIndex returns -1 when nothing is selected, and then nothing is queued.
        int selectedIndex = panel.fileListView.getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        // The entry is copied by name into the queue model; the file list itself is left
        // unchanged.
        String name = (String) panel.fileList.elementAt(selectedIndex);
        panel.selectedFiles.addElement(name);
    }

    static void onRemoveClicked(ControlPanel panel, ActionEvent event) {
        // As with adding, -1 means no queue entry is selected, so the removal is skipped.
        int selectedIndex = panel.queueList.getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        panel.selectedFiles.remove(selectedIndex);
    }

    static void onRefreshClicked(ControlPanel panel, ActionEvent event) {
        // Clearing first keeps a refresh from appending sounds to whatever the list showed before,
        // such as recordings.
        panel.fileList.removeAllElements();
        panel.fileList.addItems(panel.simulation.mediaFolders.sounds);
    }

    static void onSyncToggled(ControlPanel panel, ActionEvent event) {
        // Only the syncEnabled flag and the check box change here. The flag alternates on each
        // click, as in the other toggles.
        if (!panel.syncEnabled) {
            panel.syncEnabled = true;
            return;
        }
        panel.syncEnabled = false;
        panel.syncCheckBox.setSelected(false);
    }

    /**
     * The recording is named after the current sound: a currentSong of "song" gives "song.rec".
     */
    static void onRecordClicked(ControlPanel panel, ActionEvent event) {
        if (!panel.recordToggle.isSelected()) {
            // the click released the toggle, which ends the session
            panel.recorder.stop();
            return;
        }
        // open is called before start, so each session starts a file named after the song current
        // at that moment.
        panel.recorder.open(panel.simulation.songPlayer.currentSong + ".rec");
        panel.recorder.start();
    }

    static void onRecordStopClicked(ControlPanel panel, ActionEvent event) {
        panel.recorder.stop();
        // setSelected fires no ActionEvent, so onRecordClicked does not run again and stop is not
        // called a second time.
        panel.recordToggle.setSelected(false);
    }

    static void onShowRecordingsClicked(ControlPanel panel, ActionEvent event) {
        panel.fileList.removeAllElements();
        panel.fileList.addItems(panel.simulation.mediaFolders.recordings);
    }

    /**
     * A click while the playback thread still runs, playing or ending after a stop, is ignored.
     */
    static void onPlayClicked(ControlPanel panel, ActionEvent event) {
        if (panel.thread.isAlive()) {
            return;
        }
        // Both flags are set before start, so run sees playing as true at entry and the loop sees
        // soundLayering as true.
        panel.playing = true;
        panel.simulation.soundLayering = true;
        // On the first click the thread from the constructor is still NEW and is started as it is.
        if (panel.thread.getState() == Thread.State.TERMINATED) {
            // a finished thread cannot be started again
            panel.thread = new Thread(panel);
            panel.thread.setPriority(Thread.MAX_PRIORITY);
        }
        panel.thread.start();
        System.out.println("thread started..");
    }

    /**
     * Playback ends after the current chunk, when SongPlayer next reads playing, and then closes
     * its line, stops a recording replay and reports the finish.
     */
    static void onStopClicked(ControlPanel panel, ActionEvent event) {
        // soundLayering is cleared first because it is the flag the run loop checks between
        // playQueue calls.
        panel.simulation.soundLayering = false;
        panel.playing = false;
        // run never checks the interrupt flag itself; only the two flags above end its loop.
        panel.thread.interrupt();
        System.out.println("thread stoppend..");
    }

    static void onImageSelected(ControlPanel panel, ActionEvent event) {
        // The combo index is the position in imageNames. See the comment on imageCombo in the
        // constructor.
        panel.simulation.selectTexture(panel.imageCombo.getSelectedIndex());
    }

    /**
     * Going to 2D divides rightStrength by 4 and multiplies leftStrength by 9, the inverse of
     * on3DSelected. Integer division drops remainders, so a round trip is not exact: rightStrength
     * 466 becomes 116 in 2D and 464 back in 3D; leftStrength 100 becomes 11 in 3D and 99 back in
     * 2D. A click on the radio already selected scales nothing.
     */
    static void on2DSelected(ControlPanel panel, ActionEvent event) {
        // treeMode is cleared, but treeOn and the tree check box are not, so the next tree click
        // takes the off branch.
        panel.simulation.view3D = false;
        panel.simulation.treeMode = false;
        if (!panel.strengths3D) {
            return;
        }
        panel.strengths3D = false;
        panel.simulation.rightStrength /= 4;
        panel.simulation.leftStrength *= 9;
    }

    /**
     * The strengths3D flag makes repeat clicks on 3D harmless: view3D is set again, but scaling
     * happens only on a change from 2D.
     */
    static void on3DSelected(ControlPanel panel, ActionEvent event) {
        panel.simulation.view3D = true;
        if (panel.strengths3D) {
            return;
        }
        panel.strengths3D = true;
        // Shifting left by 2 multiplies by 4 (116 becomes 464), and integer division by 9 turns a
        // leftStrength of 100 into 11.
        panel.simulation.rightStrength <<= 2;
        panel.simulation.leftStrength /= 9;
    }

    // misc fields
    Thread thread;
    RippleEffect view;
    LiquidPanel simulation;
    private ImageSaver imageSaver;
    RecordingWriter recorder;
    /**
     * Built with the same simulation and settings as the recorder.
     */
    public RecordingPlayer recordingPlayer;
    public WaveDrawer settings;
    SettingsFrame patchFrame;
    /**
     * Shows sound files after a refresh and recordings after a "show recordings" click, whichever
     * came last.
     */
    FileListModel fileList;
    /**
     * Holds the names moved over from fileList by the add button.
     */
    public CapacityListModel selectedFiles;
    float phi;
    float theta;
    int distance;
    float rohScale;
    /**
     * Each flag follows its own check box by alternating on every click instead of reading the
     * box.
     */
    boolean patchOn = false;
    boolean turbulenceOn = false;
    boolean treeOn = false;
    /** Whether the click strengths are scaled for 3D, by the last click on a radio. */
    boolean strengths3D = false;
    /**
     * Set by onPlayClicked and cleared by onStopClicked or by run when soundLayering goes false.
     */
    public boolean playing = false;
    /**
     * Changed only by onSyncToggled in this class.
     */
    boolean syncEnabled = false;
    private String[] imageNames;

    // UI components ...

    private JButton audioPlayButton;
    private JButton recordPlayButton;

    JSlider dropHeightSlider;

    JCheckBox treeCheckBox;
    JList fileListView;
    private JButton recordStopButton;

    JSlider rotationSlider;

    JCheckBox turbulenceCheckBox;

    JSlider luminanceSlider;
    private JLabel typeLabel;

    JSlider detailSlider;
    private JButton audioStopButton;
    private JLabel dropsLabel;

    JSlider waveHeightSlider;

    public JList queueList;
    private JLabel minusLabel;
    private JLabel blobLabel;
    private JLabel luminanceLabel;
    private JLabel smileyLabel;

    JCheckBox patchCheckBox;
    private JPanel speedPanel;
    private JPanel waveDataPanel;
    private JLabel phiLabel;

    JSlider linearitySlider;
    private JPanel sessionRecorderPanel;

    JSlider radiusSlider;
    private JLabel picNameLabel;

    JSlider dropsSlider;
    private JLabel thetaLabel;
    private JLabel blankLabel;
    private JLabel blobsLabel;
    private JLabel rohScaleLabel;

    JSlider blobRadiusSlider;
    private JLabel waveLuminanceLabel;

    JSlider blobHeightSlider;
    JCheckBox syncCheckBox;
    private JLabel blobRadiusLabel;
    private JLabel label2D;
    private JScrollPane fileListScroll;
    private JLabel linearityLabel;
    private JPanel soundPanel;
    private JLabel statusLabel;
    private JLabel modeLabel;
    private JLabel bannerLabel;

    JSlider dropSizeSlider;
    private JLabel distanceLabel;
    private JLabel label3DBold;
    private JPanel screenshotPanel;
    JRadioButton radio3D;

    JSlider thetaSlider;
    private JLabel siteLabel;
    private JButton saveButton;

    JSlider heightSlider;
    private JLabel radiusLabel;
    private JPanel bannerPanel;
    private JButton configButton;
    private JPanel imagePanel;

    JSlider distanceSlider;
    private JPanel effectsPanel;

    JSlider phiSlider;
    JRadioButton radio2D;
    private JScrollPane queueScroll;
    private JLabel heightLabel;
    private JPanel rotationPanel;
    /**
     * onRecordClicked reads this toggle's selection to choose between start and stop.
     */
    JToggleButton recordToggle;

    JComboBox imageCombo;
    private JButton refreshButton;
    private JPanel audioPlayerPanel;
    private JButton removeButton;
    private JLabel waveHeightLabel;

    /**
     * This slider has both a WaveSliderListener and a SoundSliderListener, so a change notifies
     * both.
     */
    JSlider speedSlider;
    private JLabel filesLabel;
    private ButtonGroup imageModeGroup;
    private JLabel label3D;

    JSlider waveLuminanceSlider;
    private JButton addButton;
    private JLabel dropHeightLabel;
    private JLabel dropLabel;
    public JTextArea statusArea;
    private JScrollPane statusScroll;
    private JToggleButton showRecordingsToggle;
    private JLabel plusLabel;
    private JLabel detailLabel;
    /**
     * Read by both screenshot paths; blank text after trimming yields a random file name.
     */
    JTextField picNameField;
}
