package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import pelvoNo.LiquidPanel;

class LiquidViewTest {
    @Test
    void aClickSplashesOrDisturbsADragLeavesATrailAndTheRepaintThreadSpreadsThem() throws Exception {
        Started.program();
        LiquidPanel panel = Started.panel;
        int[] raised = new int[7];
        Started.onSwing(() -> {
            panel.rightStrength = 54;
            panel.leftStrength = 100;
            panel.dragStrength = 5;
            int was = panel.heightA[125 + 125 * 256];
            Started.mouse(MouseEvent.MOUSE_CLICKED, 100, 100, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
            // a left click splashes a cone of radius 25 whose centre is 25 pixels right and down
            raised[0] = panel.heightA[125 + 125 * 256] - was;
            Started.mouse(MouseEvent.MOUSE_CLICKED, 60, 60, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
            raised[1] = panel.heightA[60 + 60 * 256];
            for (int i = 0; i < 5; i++) {
                int x = 40 + 20 * i;
                was = panel.heightA[x + 5 + 205 * 256];
                Started.mouse(MouseEvent.MOUSE_DRAGGED, x, 200, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON);
                raised[2 + i] = panel.heightA[x + 5 + 205 * 256] - was;
            }
        });
        assertEquals(54 * 30, raised[0]);
        assertEquals(100 * 30, raised[1]);
        for (int i = 2; i < 7; i++) {
            assertEquals(54 * 30, raised[i]);
        }
        assertTrue(Started.until(() -> panel.heightA[61 + 60 * 256] != 0));
    }
}
