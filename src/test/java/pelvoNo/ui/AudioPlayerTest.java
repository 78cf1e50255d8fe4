package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AudioPlayerTest {
    ControlPanel controls;

    @BeforeEach
    void emptyQueue() throws Exception {
        Started.program();
        controls = Started.controls;
        Started.onSwing(() -> {
            controls.selectedFiles.removeAllElements();
            controls.statusArea.setText("");
        });
    }

    /** The highest wave inside the fixed edge, which the wave step never changes. */
    static int highest() {
        int[] heights = Started.panel.heightA;
        int highest = 0;
        for (int y = 1; y < 255; y++) {
            for (int x = 1; x < 255; x++) {
                highest = Math.max(highest, Math.abs(heights[x + y * 256]));
            }
        }
        return highest;
    }

    void click(String button) throws Exception {
        JButton source = Started.field(controls, button);
        Started.onSwing(source::doClick);
    }

    boolean finished() {
        return controls.thread.getState() == Thread.State.TERMINATED;
    }

    @Test
    void playPlaysTheQueuedSoundIntoTheDeviceAndItsBytesRippleTheWater() throws Exception {
        File played = new File("played.raw");
        played.delete();
        Started.onSwing(() -> controls.fileListView.setSelectedValue("tone.wav", false));
        click("addButton");
        assertEquals("tone.wav", controls.selectedFiles.elementAt(0));
        assertTrue(Started.until(() -> highest() < 100000));

        click("audioPlayButton");
        assertTrue(Started.until(() -> highest() > 100000));
        assertTrue(Started.until(this::finished));
        assertEquals("", controls.statusArea.getText());
        assertEquals(Sounds.BYTES, played.length());
        assertFalse(Started.panel.soundLayering);
    }

    @Test
    void anEmptyQueueAndAMissingFileAreReportedInTheStatusArea() throws Exception {
        click("audioPlayButton");
        assertTrue(Started.until(this::finished));
        assertEquals("ERROR:: you have to add songs to the sound queue\n", controls.statusArea.getText());

        Started.onSwing(() -> controls.selectedFiles.addElement("missing.wav"));
        click("audioPlayButton");
        assertTrue(Started.until(() -> controls.statusArea.getText().startsWith("ERROR: couldn't load the audio file")));
        click("audioStopButton");
        assertTrue(Started.until(this::finished));
    }
}
