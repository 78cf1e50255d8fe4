/*
 * Drives the shared program with real key presses from java.awt.Robot. Holding R turns rain mode
 * on, and a drag made meanwhile tilts the renderer's surface; pressing 3 sets view3D; pressing S
 * adds one jpg to rlScreenShots. Key events reach the panel on the event thread after the robot
 * call returns, so every check polls with Started.until rather than reading once.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import org.junit.jupiter.api.Test;

class KeysTest {
    @Test
    void keysOnTheFocusedLiquidViewTurnOnRainWhereADragTurnsTheViewThe3DViewAndAScreenshot() throws Exception {
        Started.program();
        Robot robot = new Robot();
        // A short pause after each robot event gives the event queue time to pass it on before the
        // next one.
        robot.setAutoDelay(20);
        // Robot key events go to the focus owner, so the panel must hold the focus before any key
        // is pressed.
        if (!Started.panel.isFocusOwner()) {
            // another test's window took the focus; a click brings it back to the liquid view
            Point corner = Started.panel.getLocationOnScreen();
            robot.mouseMove(corner.x + 100, corner.y + 100);
            robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
        }
        assertTrue(Started.until(Started.panel::isFocusOwner));
        File shots = new File(Started.root, "rlScreenShots");
        // Screenshots are counted by name, so the check after S can require exactly before + 1
        // files.
        int before = shots.list((dir, name) -> name.endsWith(".jpg")).length;

        robot.keyPress(KeyEvent.VK_R);
        assertTrue(Started.until(() -> Started.panel.rainMode));
        // The drag is sent while R is still held, so it is handled in rain mode; the expected
        // tilts are 2 and 3.
        Started.onSwing(() -> Started.mouse(MouseEvent.MOUSE_DRAGGED, 100, 150, 0, MouseEvent.NOBUTTON));
        assertEquals(2.0F, Started.panel.renderer.surface.tiltX);
        assertEquals(3.0F, Started.panel.renderer.surface.tiltY);
        robot.keyRelease(KeyEvent.VK_R);
        assertTrue(Started.until(() -> !Started.panel.rainMode));

        // The field is cleared first so that only the 3 key can set it, and is then put back for
        // the tests that follow.
        boolean view3D = Started.panel.view3D;
        Started.panel.view3D = false;
        robot.keyPress(KeyEvent.VK_3);
        robot.keyRelease(KeyEvent.VK_3);
        assertTrue(Started.until(() -> Started.panel.view3D));
        Started.panel.view3D = view3D;

        robot.keyPress(KeyEvent.VK_S);
        robot.keyRelease(KeyEvent.VK_S);
        assertTrue(Started.until(() -> shots.list((dir, name) -> name.endsWith(".jpg")).length == before + 1));
    }
}
