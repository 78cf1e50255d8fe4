/*
 * Copies values from five wave sliders held on ControlPanel into one view field and four
 * simulation fields, so one listener can serve every slider.
 */
package pelvoNo.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sources are matched by identity. An unmatched slider changes nothing.
 */
final class WaveSliderListener implements ChangeListener {
    private ControlPanel owner;
    WaveSliderListener(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    /**
     * Values are written straight into the view and simulation fields, and nothing is restarted
     * here.
     */
    public final void stateChanged(ChangeEvent event) {
        // The cast assumes every registered source is a JSlider. Any other source throws
        // ClassCastException before the matching below.
        JSlider source = (JSlider) event.getSource();
        if (event.getSource() == owner.waveHeightSlider) {
            // This is the only branch that writes to the view rather than to the simulation.
            owner.view.damping = source.getValue();
        } else if (event.getSource() == owner.waveLuminanceSlider) {
            // SoundSliderListener's luminanceSlider sets this same field as well, so the slider
            // moved last wins.
            owner.simulation.smoothingShift = source.getValue();
        } else if (event.getSource() == owner.blobHeightSlider) {
            owner.simulation.rightStrength = source.getValue();
        } else if (event.getSource() == owner.dropHeightSlider) {
            owner.simulation.leftStrength = source.getValue();
        } else if (event.getSource() == owner.blobRadiusSlider) {
            owner.simulation.dragRadius = source.getValue();
        }
    }
}
