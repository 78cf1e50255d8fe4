package pelvoNo.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ParamSliderListener implements ChangeListener {
    private ControlPanel owner;
    ParamSliderListener(ControlPanel controlPanel) {
        this.owner = controlPanel;
    }
    public final void stateChanged(ChangeEvent event) {
        JSlider source = (JSlider) event.getSource();
        // Each value is stored on the owner and also copied into the renderer field.
        if (event.getSource() == owner.phaseSlider) {
            owner.phase = source.getValue();
            owner.view.renderer.basePath = owner.phase;
        } else if (event.getSource() == owner.angleSlider) {
            owner.angle = source.getValue();
            owner.view.renderer.label = owner.angle;
        } else if (event.getSource() == owner.frameCountSlider) {
            owner.frameCount = source.getValue();
            owner.view.renderer.renderer = owner.frameCount;
        } else if (event.getSource() == owner.rotationSlider) {
            owner.elapsed = source.getValue();
            owner.view.renderer.imageList = owner.elapsed;
        }
        // This runs for every event, even from an unmatched slider, so rain mode is cleared and
        // the view restarted after any change.
        owner.simulation.rainMode = false;
        owner.view.start();
    }
}
