/*
 * Drives the running program's sound queue through its buttons and checks three things. Playing
 * writes every byte of the sound and raises the water. Stop ends a song after its current chunk.
 * Bad entries end playback with a status message.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pelvoNo.ui.Started.controls;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AudioPlayerTest {
    /** Writes a missing song's recording, which holds nothing, and a sound of 32-bit floats, which no line plays. */
    @BeforeAll
    static void unplayable() throws Exception {
        Started.program();
        // An empty .rec file for a song that does not exist gives the recordings entry nothing to
        // replay.
        new File(Started.root, "rlRecordings/missing.wav.rec").createNewFile();
        // Two 32-bit float channels make an 8-byte frame. So 800 bytes hold exactly the 100 frames
        // declared on the next line.
        AudioFormat floats = new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, 44100, 32, 2, 8, 44100, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), floats, 100),
                AudioFileFormat.Type.WAVE, new File(Started.root, "rlSound/float.wav"));
    }

    @BeforeEach
    void emptyQueue() throws Exception {
        Started.program();
        // Clearing the queue and status on the event thread gives each test an empty queue and a
        // blank status area.
        Started.onSwing(() -> {
            controls.selectedFiles.removeAllElements();
            controls.statusArea.setText("");
        });
    }

    /** Ends a playback that a failed check left running. */
    @AfterEach
    void endPlayback() throws Exception {
        // Stop is clicked after every test, and the wait for the playback thread keeps it from
        // running into the next one.
        Started.click(controls, "audioStopButton");
        assertTrue(Started.until(Started::playbackFinished));
    }

    /** Whether the playback thread has ended and reported it. */
    static boolean finished() throws Exception {
        assertTrue(Started.until(Started::playbackFinished));
        // statusLabel is private, so its text is read by reflection. The wait above comes first so
        // the label is read after playback has ended.
        Field label = ControlPanel.class.getDeclaredField("statusLabel");
        label.setAccessible(true);
        return ((JLabel) label.get(controls)).getText().equals("status: finished playing  :-)") && !Started.panel.soundLayering;
    }

    /**
     * The highest wave away from the edge. The wave step never changes the edge, which keeps what
     * splashes wrapping over it leave, and those heights hold up the water beside them.
     */
    static int highest() {
        // heightA rows are 256 cells wide, so cell (20, 30) sits at 20 + 30 * 256 = 7700. The
        // loops cover x and y from 16 to 239 only.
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
        // Sounds.PLAYED is deleted first so its length afterwards counts only this playback.
        played.delete();
        Started.onSwing(() -> controls.fileListView.setSelectedValue("tone.wav", false));
        Started.click(controls, "addButton");
        assertEquals("tone.wav", controls.selectedFiles.elementAt(0));
        // The water must settle below 100000 before play, so the later rise can only come from the
        // played sound.
        assertTrue(Started.until(() -> highest() < 100000));

        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(() -> highest() > 100000));
        assertFalse(Started.playbackFinished());
        // a second click while the song plays starts nothing else
        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(Started::playbackFinished));
        // An empty status shows that no error was reported while the song played.
        assertEquals("", Started.status());
        // Sounds.BYTES equals the PLAYED file's length, so the whole sound was written.
        assertEquals(Sounds.BYTES, played.length());
        assertFalse(Started.panel.soundLayering);

        // stop lets the song's last chunk play out, and the queue goes no further
        played.delete();
        Started.onSwing(() -> controls.selectedFiles.addElement("tone.wav"));
        Started.click(controls, "audioPlayButton");
        // Stop is clicked only once some bytes have been written, so it interrupts a playback
        // already under way.
        assertTrue(Started.until(() -> played.length() > 0));
        Started.click(controls, "audioStopButton");
        assertTrue(finished());
        // The queue selection staying on index 0 shows playback did not move on to a later entry.
        assertEquals(0, controls.queueList.getSelectedIndex());
    }

    @Test
    void anEmptyQueueAMissingFileAndASoundThatNoLinePlaysAreReportedAndEndThePlayback() throws Exception {
        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(Started::playbackFinished));
        // Pressing play with an empty queue still ends the playback and leaves only this message
        // in the status.
        assertEquals("ERROR:: you have to add songs to the sound queue\n", Started.status());

        String missing = "ERROR: couldn't load the audio file";
        // a recording's entry twice: the second replay starts only if the first has stopped
        String[][] reports = {{"missing.wav", missing}, {"missing.wav.rec", missing}, {"missing.wav.rec", missing},
            {"float.wav", "ERROR: no sound line can play the audio file: "}};
        // Each entry is queued on its own, played, checked against its message prefix, and then
        // cleared before the next one.
        for (String[] report : reports) {
            Started.onSwing(() -> controls.selectedFiles.addElement(report[0]));
            Started.click(controls, "audioPlayButton");
            // The entry name is the failure message, so a failing run shows which file was being
            // played.
            assertTrue(finished(), report[0]);
            assertTrue(Started.status().startsWith(report[1]), Started.status());
            Started.onSwing(() -> controls.selectedFiles.removeAllElements());
        }
    }
}
