/*
 * Moves the image, rotation, speed and wave-data controls of the running program and checks the
 * panel and mesh fields they set. Slider and radio changes run on the event thread, and waveSteps
 * times the repaint loop by watching heightA being swapped.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pelvoNo.ui.Started.controls;
import static pelvoNo.ui.Started.panel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelvoNo.engine.LiquidGrid;

/** The Image, Rotation, SPEED and Wave Data controls. */
class ControlsTest {
    @BeforeAll
    static void start() throws Exception {
        Started.program();
    }

    @Test
    void theImageComboSelectsTheTextureAndTheRadiosSwitchTheFlatAnd3DViews() throws Exception {
        Started.onSwing(() -> controls.imageCombo.setSelectedIndex(0));
        // Index 0 of the combo maps straight to texture slot 0, as index 2 does to slot 2 below.
        assertEquals(0, panel.textureIndex);
        Started.onSwing(() -> controls.radio3D.doClick());
        assertTrue(panel.view3D);
        Started.onSwing(() -> controls.radio2D.doClick());
        assertFalse(panel.view3D);
        Started.onSwing(() -> controls.imageCombo.setSelectedIndex(2));
        assertEquals(2, panel.textureIndex);
        // a slot with no picture keeps the texture shown
        Started.onSwing(() -> panel.selectTexture(5));
        assertEquals(2, panel.textureIndex);
    }

    @Test
    void theRadiosScaleTheClickStrengthsOncePerSwitchLosingIntegerRemainders() throws Exception {
        Started.onSwing(() -> controls.radio2D.doClick());
        // The strengths are set directly once 2D is selected, so the switch below starts from
        // known values.
        panel.rightStrength = 467;
        panel.leftStrength = 100;
        Started.onSwing(() -> controls.radio3D.doClick());
        // Switching to 3D multiplies the right strength by 4 (467 * 4 = 1868) and divides the left
        // by 9 with integer division (100 / 9 = 11).
        assertEquals(1868, panel.rightStrength);
        assertEquals(11, panel.leftStrength);
        // Clicking the radio that is already selected leaves the strengths unchanged, so only one
        // real switch happens each way.
        Started.onSwing(() -> controls.radio3D.doClick());
        Started.onSwing(() -> controls.radio2D.doClick());
        Started.onSwing(() -> controls.radio2D.doClick());
        assertEquals(467, panel.rightStrength);
        // Going back divides the right strength by 4 and multiplies the left by 9. The left
        // strength ends at 11 * 9 = 99, so the remainder of 1 is lost for good.
        assertEquals(99, panel.leftStrength);
    }

    @Test
    void theRotationSlidersTurnAndZoomTheMesh() throws Exception {
        LiquidGrid surface = panel.renderer.surface;
        float[] projected = new float[1];
        Started.onSwing(() -> {
            // rainMode is set to true first so the test can show that moving a slider clears it.
            panel.rainMode = true;
            // The x of projected point 1000 is captured before any slider moves, so the last
            // assert can show that the projection was recomputed.
            projected[0] = surface.projected[1000].x;
            controls.phiSlider.setValue(45);
            controls.thetaSlider.setValue(30);
            controls.distanceSlider.setValue(300);
            controls.rotationSlider.setValue(12);
        });
        assertEquals(45, surface.tiltY);
        assertEquals(30, surface.tiltX);
        assertEquals(300, surface.viewDistance);
        assertEquals(12, surface.scale);
        assertFalse(panel.rainMode);
        assertTrue(projected[0] != surface.projected[1000].x);
    }

    /** The wave steps, each a swap of heightA, that the panel takes in the given time, up to eleven. */
    static int waveSteps(long millis) throws InterruptedException {
        int steps = 0;
        int[] last = panel.heightA;
        // The loop ends after 11 counted steps or when the time runs out, whichever comes first.
        // It polls every millisecond, so it counts at most one swap per poll.
        for (long end = System.currentTimeMillis() + millis; steps <= 10 && System.currentTimeMillis() < end; ) {
            if (panel.heightA != last) {
                steps++;
                last = panel.heightA;
            }
            Thread.sleep(1);
        }
        return steps;
    }

    @Test
    void speedSetsThePauseBetweenRepaints() throws Exception {
        Started.onSwing(() -> controls.speedSlider.setValue(3000));
        // With speed at 3000, a 1.5-second window allows no more than two wave steps.
        assertTrue(waveSteps(1500) <= 2);
        // the repaint thread first sleeps out the pause it has begun
        Started.onSwing(() -> controls.speedSlider.setValue(0));
        // The 5-second window leaves room to finish the 3000 pause already under way and still
        // take more than ten steps.
        assertTrue(waveSteps(5000) > 10);
    }

    @Test
    void theWaveDataSlidersSetDampingLuminanceAndTheClickStrengths() throws Exception {
        Started.onSwing(() -> {
            controls.waveHeightSlider.setValue(7);
            controls.waveLuminanceSlider.setValue(5);
            controls.blobHeightSlider.setValue(600);
            controls.dropHeightSlider.setValue(4000);
            controls.blobRadiusSlider.setValue(30);
        });
        // Damping is read back through the control panel's view, and the other values are read
        // back from the panel.
        assertEquals(7, controls.view.damping);
        assertEquals(5, panel.smoothingShift);
        assertEquals(600, panel.rightStrength);
        assertEquals(4000, panel.leftStrength);
        assertEquals(30, panel.dragRadius);
    }
}
