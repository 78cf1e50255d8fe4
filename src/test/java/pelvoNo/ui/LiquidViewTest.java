/*
 * Checks how mouse events change the liquid panel's height map and how a frame is placed. heightA
 * is read as 256 cells per row, so cell (x, y) is x + y * 256. The first test sends clicks and
 * drags on the event thread and compares cells before and after each one, then waits for the
 * repaint thread to carry a splash to a neighbour. The second test renders one frame with a raised
 * point near the bottom and compares where the point projects with where its cell is drawn.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import pelvoNo.LiquidPanel;
import pelvoNo.engine.Point2D;
import pelvoNo.engine.RippleEffect;

class LiquidViewTest {
    @Test
    void aClickSplashesOrDisturbsADragLeavesATrailAndTheRepaintThreadSpreadsThem() throws Exception {
        Started.program();
        LiquidPanel panel = Started.panel;
        // Slot 0 is the left click, 1 the right click, 2 to 6 the five drag steps and 7 the drag
        // that wraps.
        int[] raised = new int[8];
        Started.onSwing(() -> {
            panel.rightStrength = 54;
            panel.leftStrength = 100;
            panel.dragRadius = 5;
            // The value is read before the click so that only the click's change is measured.
            int was = panel.heightA[125 + 125 * 256];
            Started.mouse(MouseEvent.MOUSE_CLICKED, 100, 100, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
            // a left click splashes a cone of radius 25 whose centre is 25 pixels right and down
            raised[0] = panel.heightA[125 + 125 * 256] - was;
            Started.mouse(MouseEvent.MOUSE_CLICKED, 60, 60, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
            // This cell is read as an absolute value, so it is expected to hold zero before the
            // click.
            raised[1] = panel.heightA[60 + 60 * 256];
            for (int i = 0; i < 5; i++) {
                int x = 40 + 20 * i;
                // As with the click, the cell read lies down and to the right of the pointer, here
                // 5 pixels each way from (x, 200).
                was = panel.heightA[x + 5 + 205 * 256];
                Started.mouse(MouseEvent.MOUSE_DRAGGED, x, 200, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
                raised[2 + i] = panel.heightA[x + 5 + 205 * 256] - was;
            }
            // past the left edge the water wraps to the right one
            Started.mouse(MouseEvent.MOUSE_DRAGGED, -6, 60, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.NOBUTTON);
            // A pointer at x = -6 lands on column 256 - 6 = 250 of the same row.
            raised[7] = panel.heightA[250 + 60 * 256];
        });
        // A left click raises the cell by rightStrength times 30, here 54 * 30 = 1620, while a
        // right click adds leftStrength times 30, 100 * 30 = 3000.
        assertEquals(54 * 30, raised[0]);
        assertEquals(100 * 30, raised[1]);
        assertEquals(100 * 30, raised[7]);
        for (int i = 2; i < 7; i++) {
            assertEquals(54 * 30, raised[i]);
        }
        // Cell (61, 60) sits next to the right click at (60, 60) and was not touched by any event,
        // so only the repaint thread can make it nonzero.
        assertTrue(Started.until(() -> panel.heightA[61 + 60 * 256] != 0));
    }

    @Test
    void aFramePlacesEachCellItDrawsWhereItsPointIsProjectedInTheLastRowsToo() throws Exception {
        Started.program();
        RippleEffect renderer = Started.panel.renderer;
        // Column 100 of row 254, the second to last of the 256 rows.
        int cell = 254 * 256 + 100;
        int[] placed = new int[4];
        Started.onSwing(() -> {
            // Raising z moves the cell's projection away from where a flat surface would put it;
            // it is lowered again in the same event-thread task, so later frames are unchanged.
            renderer.surface.points[cell].z += 200;
            renderer.renderFrame();
            Point2D point = renderer.surface.projected[cell];
            // Projected y grows upward, so it is subtracted from the centre to get a screen row;
            // both coordinates are rounded to whole pixels.
            placed[0] = Math.round(renderer.surface.centerX + point.x);
            placed[1] = Math.round(renderer.surface.centerY - point.y);
            placed[2] = renderer.cells.cells[cell].x;
            placed[3] = renderer.cells.cells[cell].y;
            renderer.surface.points[cell].z -= 200;
        });
        // Both sides are joined into strings so that a failure shows x and y together.
        assertEquals(placed[0] + " " + placed[1], placed[2] + " " + placed[3]);
    }
}
