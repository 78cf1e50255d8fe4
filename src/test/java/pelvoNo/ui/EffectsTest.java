/*
 * Switches patch, patch configuration, turbulence and tree on and off in the running program and
 * checks how the 3D mesh and the screen respond. flatGrid is the reference: it holds when every
 * mesh point is back on the plain 256-wide grid. Screen comparisons take Robot captures of the
 * panel and need a real display.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pelvoNo.ui.Started.controls;
import static pelvoNo.ui.Started.panel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelvoNo.LiquidPanel;
import pelvoNo.effects.BezierSurface;
import pelvoNo.effects.FireEffect;
import pelvoNo.engine.Point3D;

/** Patch, its configuration, turbulence and the tree. */
class EffectsTest {
    @BeforeAll
    static void start() throws Exception {
        Started.program();
    }

    /** Whether every mesh point is back on its row, column and depth, read on the event thread. */
    static boolean flatGrid() throws Exception {
        // A one-element array lets the lambda on the event thread hand its result back.
        boolean[] flat = {true};
        Started.onSwing(() -> {
            Point3D[] points = panel.renderer.surface.points;
            for (int i = 0; i < points.length; i++) {
                // Point i belongs at row i / 256, column i % 256 and depth 200. For example, i =
                // 513 belongs at (2, 1, 200).
                flat[0] &= points[i].x == i / 256 && points[i].y == i % 256 && points[i].z == 200;
            }
        });
        return flat[0];
    }

    @Test
    void patchBendsTheMeshAndOffPutsTheGridBack() throws Exception {
        Started.click(controls, "patchCheckBox");
        // Turning the patch on also sets view distance 180, right strength 466 and the 3D view.
        assertEquals(180, panel.renderer.surface.viewDistance);
        assertEquals(466, panel.rightStrength);
        assertTrue(panel.view3D);
        assertFalse(flatGrid());
        // the patch ends at the mesh corner opposite the first point
        Point3D corner = panel.renderer.surface.points[254 * 256 + 255];
        assertEquals(255, corner.x, 0.01);
        assertEquals(255, corner.y, 0.01);
        Started.click(controls, "patchCheckBox");
        assertFalse(controls.patchCheckBox.isSelected());
        assertTrue(flatGrid());
        // The 3D view is reset directly so that later tests start from the flat view.
        panel.view3D = false;
    }

    @Test
    void confOpensThePatchConfigurationWhoseSlidersMoveTheTickedAxisOnly() throws Exception {
        Started.click(controls, "configButton");
        SettingsFrame frame = controls.patchFrame;
        assertTrue(frame.isShowing());
        assertEquals("Patch configuration ( X , Y, Z)", frame.getTitle());
        BezierSurface patch = panel.bezierSurface;
        // The six patch terms are captured before any slider moves, so unintended changes can be
        // detected.
        double[] before = {patch.term1, patch.term2, patch.term3, patch.term4, patch.term5, patch.term6};
        Started.onSwing(() -> frame.secondSlider.setValue(60));
        // With no axis ticked, moving the second slider must leave all six terms exactly as they
        // were.
        assertEquals(Arrays.toString(before),
                Arrays.toString(new double[] {patch.term1, patch.term2, patch.term3, patch.term4, patch.term5, patch.term6}));

        Started.onSwing(() -> {
            frame.xCheckBox.setSelected(true);
            frame.firstSlider.setValue(50);
        });
        // With X ticked, the first slider sets term1 to its value, 50, while term2 keeps its old
        // value.
        assertEquals(50, patch.term1);
        assertEquals(before[1], patch.term2);
        assertFalse(flatGrid());
        Started.onSwing(() -> {
            frame.dispose();
            // The frame is closed and the panel advanced on the event thread, away from the rest
            // of the test.
            panel.advance();
        });
    }

    static BufferedImage view(Robot robot) {
        Point corner = panel.getLocationOnScreen();
        // The capture is 256 by 256 pixels, starting at the panel's top-left corner on screen.
        return robot.createScreenCapture(new Rectangle(corner.x, corner.y, 256, 256));
    }

    static boolean same(BufferedImage one, BufferedImage two) {
        return Arrays.equals(one.getRGB(0, 0, 256, 256, null, 0, 256), two.getRGB(0, 0, 256, 256, null, 0, 256));
    }

    @Test
    void turbulenceKeepsThePictureMovingOverCalmWater() throws Exception {
        Robot robot = new Robot();
        // Two captures in a row match only once the water has calmed, which gives a still
        // baseline.
        assertTrue(Started.until(() -> same(view(robot), view(robot))));
        Started.click(controls, "turbulenceCheckBox");
        assertTrue(panel.useOffscreen);
        assertFalse(panel.view3D);
        // With turbulence on, the panel draws off-screen in 2D and successive captures keep
        // differing.
        assertTrue(Started.until(() -> !same(view(robot), view(robot))));
        Started.click(controls, "turbulenceCheckBox");
        assertFalse(panel.useOffscreen);
        // With turbulence off, the picture must become still again.
        assertTrue(Started.until(() -> same(view(robot), view(robot))));
    }

    @Test
    void turbulenceMovesEachPixelOfTheFrameAndBlendsItWithTheLastOne() throws Exception {
        FireEffect fire = new FireEffect(256, 256, panel);
        int[] frame = new int[256 * 256];
        int[] swirled = new int[frame.length];
        for (int i = 0; i < frame.length; i++) {
            // The left 128 columns of each row are opaque black and the right 128 are opaque
            // white.
            frame[i] = i % 256 < 128 ? 0xff000000 : 0xffffffff;
        }
        Started.onSwing(() -> {
            System.arraycopy(frame, 0, LiquidPanel.argbPixels, 0, frame.length);
            fire.updateFrame();
            System.arraycopy(LiquidPanel.argbPixels, 0, swirled, 0, frame.length);
        });
        int moved = 0;
        for (int i = 0; i < frame.length; i++) {
            // Each output pixel is either black or the grey 0xff7f7f7f. No pure white survives the
            // blend.
            assertTrue(swirled[i] == 0xff7f7f7f || swirled[i] == 0xff000000, Integer.toHexString(swirled[i]));
            // A pixel counts as moved when its black or non-black state differs from the input
            // frame at the same index.
            if ((swirled[i] == 0xff000000) != (frame[i] == 0xff000000)) {
                moved++;
            }
        }
        // More than 1000 of the 65536 pixels must change state.
        assertTrue(moved > 1000, "moved " + moved);
    }

    @Test
    void theTreeFillsTheMeshWithTheIfsPointsAndOffPutsTheGridBack() throws Exception {
        Started.click(controls, "treeCheckBox");
        assertTrue(panel.treeMode);
        // Turning the tree on also selects the 3D radio and sets view distance 120.
        assertTrue(controls.radio3D.isSelected());
        assertEquals(120, panel.renderer.surface.viewDistance);
        boolean[] tree = {true};
        Started.onSwing(() -> {
            Point3D[] points = panel.renderer.surface.points;
            for (int i = 0; i < points.length; i++) {
                // Every mesh point must take its x and y from the panel's xs and ys arrays, and
                // each x must lie between 0 and 1000.
                tree[0] &= points[i].x == panel.xs[i] && points[i].y == panel.ys[i] && panel.xs[i] >= 0 && panel.xs[i] <= 1000;
            }
        });
        assertTrue(tree[0]);
        assertFalse(flatGrid());
        Started.click(controls, "treeCheckBox");
        assertFalse(panel.treeMode);
        // Turning the tree off returns to the 2D radio and puts the grid back.
        assertTrue(controls.radio2D.isSelected());
        assertTrue(flatGrid());
    }
}
