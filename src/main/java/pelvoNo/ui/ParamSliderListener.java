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
        // Each value is stored on the owner and also copied into the view's surface field.
        if (event.getSource() == owner.phiSlider) {
            owner.phi = source.getValue();
            owner.view.surface.tiltY = owner.phi;
        } else if (event.getSource() == owner.thetaSlider) {
            owner.theta = source.getValue();
            owner.view.surface.tiltX = owner.theta;
        } else if (event.getSource() == owner.distanceSlider) {
            owner.distance = source.getValue();
            owner.view.surface.viewDistance = owner.distance;
        } else if (event.getSource() == owner.rotationSlider) {
            owner.rohScale = source.getValue();
            owner.view.surface.scale = owner.rohScale;
        }
        // This runs for every event, even from an unmatched slider, so rain mode is cleared and
        // the view reprojected after any change.
        owner.simulation.rainMode = false;
        owner.view.updateSurface();
    }
}
