/*
 * Starts the program in a child JVM, sends a window-closing event to one of its windows, and
 * expects that JVM to exit with status 0 on its own, since the child's main would otherwise sleep
 * past the wait.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Closing either window ends the program, which runs in a JVM of its own here. */
class CloseTest {
    public static void main(String[] args) throws Exception {
        Started.program();
        // The argument "liquid" selects the liquid window. Any other value selects the control
        // window.
        JFrame window = args[0].equals("liquid") ? Started.liquidWindow : Started.controlWindow;
        Started.onSwing(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        // The 30-second sleep outlasts the parent's 20-second wait. A zero exit seen in time
        // therefore has to come from closing the window.
        Thread.sleep(30000);
    }

    static int close(String window, int pictures) throws Exception {
        // The child uses the same java executable and class path and receives the pictures count
        // as a system property. Its combined output is discarded.
        Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dpictures=" + pictures,
                "-cp", System.getProperty("java.class.path"), CloseTest.class.getName(), window).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // waitFor returns false if the child is still running after 20 seconds, which fails the
        // test before exitValue is read.
        assertTrue(program.waitFor(20, TimeUnit.SECONDS));
        return program.exitValue();
    }

    @Test
    void closingTheLiquidWindowOrTheControlWindowEndsTheProgram() throws Exception {
        assertEquals(0, close("liquid", 3));
        assertEquals(0, close("control", 3));
    }
}
