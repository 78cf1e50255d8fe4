/*
 * Maps eight sliders held on ControlPanel to numeric fields on the panel's settings and simulation
 * objects, so a single listener instance can be registered on all of them.
 */
package pelvoNo.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the slider's integer value into settings or simulation fields, picking the field by
 * source identity.
 */
final class SoundSliderListener implements ChangeListener {
    private ControlPanel owner;
    SoundSliderListener(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    /**
     * Events from sliders not listed here are ignored. Nothing is redrawn or restarted, so a new
     * value takes effect only when those fields are next read.
     */
    public final void stateChanged(ChangeEvent event) {
        // The cast assumes only JSlider sources are registered. Any other source throws
        // ClassCastException before the identity checks are reached.
        JSlider source = (JSlider) event.getSource();
        // Matching is by reference against the panel's fields, read at event time. The listener
        // therefore has to be registered on the very slider objects those fields hold.
        if (event.getSource() == owner.dropsSlider) {
            owner.settings.colorRange = source.getValue();
        } else if (event.getSource() == owner.heightSlider) {
            owner.settings.amplitudeScale = source.getValue();
        } else if (event.getSource() == owner.radiusSlider) {
            owner.settings.colorModulus = source.getValue();
        } else if (event.getSource() == owner.dropSizeSlider) {
            owner.settings.defaultSteps = source.getValue();
        } else if (event.getSource() == owner.detailSlider) {
            owner.settings.fixedSteps = source.getValue();
        } else if (event.getSource() == owner.linearitySlider) {
            owner.settings.margin = source.getValue();
        } else if (event.getSource() == owner.luminanceSlider) {
            // WaveSliderListener's waveLuminanceSlider writes this same simulation field, so
            // whichever of the two sliders moved last decides the value.
            owner.simulation.smoothingShift = source.getValue();
        }  else if (event.getSource() == owner.speedSlider) {
            owner.simulation.speed = source.getValue();
        }
    }
}
