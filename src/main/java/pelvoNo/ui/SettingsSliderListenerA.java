package pelvoNo.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sources are matched by identity. An unmatched slider changes nothing.
 */
final class SettingsSliderListenerA implements ChangeListener {
    private ControlPanel owner;
    SettingsSliderListenerA(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    /**
     * Values are written straight into the view and simulation fields, and nothing is restarted
     * here.
     */
    public final void stateChanged(ChangeEvent event) {
        JSlider source = (JSlider) event.getSource();
        if (event.getSource() == owner.waveHeightSlider) {
            owner.view.label = source.getValue();
        } else if (event.getSource() == owner.turbulenceSlider) {
            owner.simulation.turbulenceStrength = source.getValue();
        } else if (event.getSource() == owner.rippleSlider) {
            owner.simulation.rippleStrength = source.getValue();
        } else if (event.getSource() == owner.viscositySlider) {
            owner.simulation.viscosity = source.getValue();
        } else if (event.getSource() == owner.dampingSlider) {
            owner.simulation.damping = source.getValue();
        }
    }
}
