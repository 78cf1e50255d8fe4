package pelvoNo.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the slider's integer value into settings or simulation fields, picking the field by
 * source identity.
 */
final class SettingsSliderListenerB implements ChangeListener {
    private ControlPanel owner;
    SettingsSliderListenerB(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    /**
     * Events from sliders not listed here are ignored. Nothing is redrawn or restarted, so a new
     * value takes effect only when those fields are next read.
     */
    public final void stateChanged(ChangeEvent event) {
        JSlider source = (JSlider) event.getSource();
        if (event.getSource() == owner.colorRangeSlider) {
            owner.settings.colorRange = source.getValue();
        } else if (event.getSource() == owner.amplitudeSlider) {
            owner.settings.amplitudeScale = source.getValue();
            owner.settings.amplitudeScale = owner.settings.amplitudeScale;
        } else if (event.getSource() == owner.modulusSlider) {
            owner.settings.colorModulus = source.getValue();
            owner.settings.colorModulus = owner.settings.colorModulus;
        } else if (event.getSource() == owner.defaultStepsSlider) {
            owner.settings.defaultSteps = source.getValue();
        } else if (event.getSource() == owner.detailSlider) {
            owner.settings.fixedSteps = source.getValue();
        } else if (event.getSource() == owner.marginSlider) {
            owner.settings.margin = source.getValue();
        } else if (event.getSource() == owner.luminanceSlider) {
            owner.simulation.turbulenceStrength = source.getValue();
        }  else if (event.getSource() == owner.speedSlider) {
            owner.simulation.speed = source.getValue();
        }
    }
}
