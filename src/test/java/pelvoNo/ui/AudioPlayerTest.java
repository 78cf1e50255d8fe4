package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pelvoNo.ui.Started.controls;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AudioPlayerTest {
    @BeforeEach
    void emptyQueue() throws Exception {
        Started.program();
        Started.onSwing(() -> {
            controls.selectedFiles.removeAllElements();
            controls.statusArea.setText("");
        });
    }

    /**
     * Lets a playback that still runs end at its next check of the flag that stop clears first.
     * Stop also kills the playback thread, and in the retry loop of a missing file that thread may
     * be inside Swing's repaint scheduling at that moment, after which nothing repaints again.
     */
    @AfterEach
    void endPlayback() throws Exception {
        Started.panel.soundLayering = false;
        assertTrue(Started.until(Started::playbackFinished));
    }

    /**
     * The highest wave away from the edge. The wave step never changes the edge, which keeps what
     * splashes wrapping over it leave, and those heights hold up the water beside them.
     */
    static int highest() {
        int[] heights = Started.panel.heightA;
        int highest = 0;
        for (int y = 16; y < 240; y++) {
            for (int x = 16; x < 240; x++) {
                highest = Math.max(highest, Math.abs(heights[x + y * 256]));
            }
        }
        return highest;
    }

    @Test
    void playPlaysTheQueuedSoundIntoTheDeviceAndItsBytesRippleTheWaterAndStopEndsIt() throws Exception {
        File played = Sounds.PLAYED;
        played.delete();
        Started.onSwing(() -> controls.fileListView.setSelectedValue("tone.wav", false));
        Started.click(controls, "addButton");
        assertEquals("tone.wav", controls.selectedFiles.elementAt(0));
        assertTrue(Started.until(() -> highest() < 100000));

        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(() -> highest() > 100000));
        assertFalse(Started.playbackFinished());
        assertTrue(Started.until(Started::playbackFinished));
        assertEquals("", Started.status());
        assertEquals(Sounds.BYTES, played.length());
        assertFalse(Started.panel.soundLayering);

        played.delete();
        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(() -> played.length() > 0));
        Started.click(controls, "audioStopButton");
        assertTrue(Started.until(Started::playbackFinished));
        assertFalse(Started.panel.soundLayering);
        assertTrue(played.length() < Sounds.BYTES);
    }

    @Test
    void anEmptyQueueAndAMissingFileAreReportedInTheStatusArea() throws Exception {
        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(Started::playbackFinished));
        assertEquals("ERROR:: you have to add songs to the sound queue\n", Started.status());

        Started.onSwing(() -> controls.selectedFiles.addElement("missing.wav"));
        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(() -> Started.status().startsWith("ERROR: couldn't load the audio file")));
    }
}
