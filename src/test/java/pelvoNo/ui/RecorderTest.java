/*
 * Records sound settings to files in rlRecordings and replays them. record drives the recorder
 * through the control panel's buttons and reads the file back in 24-byte records, which hold
 * three-byte slots of a marker byte followed by a big-endian short. play puts a single entry in
 * the queue and waits for the playback thread to end. RecordingWriter and RecordingPlayer are also
 * used directly, with known values, to check each value's slot and that a record with a wrong
 * marker leaves that value alone. The last test moves the recordings folder away to make creating
 * a file fail.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pelvoNo.ui.Started.controls;
import static pelvoNo.ui.Started.panel;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelvoNo.audio.WaveDrawer;
import pelvoNo.audio.playback.RecordingPlayer;
import pelvoNo.audio.recording.RecordingWriter;

class RecorderTest {
    @BeforeAll
    static void start() throws Exception {
        Started.program();
    }

    static void play(String entry) throws Exception {
        Started.onSwing(() -> {
            // The queue is replaced so that exactly one entry is played.
            controls.selectedFiles.removeAllElements();
            controls.selectedFiles.addElement(entry);
        });
        Started.click(controls, "audioPlayButton");
        assertTrue(Started.until(Started::playbackFinished));
        // Emptied afterwards so the next test starts with an empty queue.
        Started.onSwing(() -> controls.selectedFiles.removeAllElements());
    }

    static File recording(String name) {
        return new File(Started.root, "rlRecordings/" + name);
    }

    /**
     * Records a session through the recorder's buttons while the linearity slider, which sets
     * WaveDrawer's margin, goes from first to last, and checks that the recording holds it whole.
     */
    static void record(int first, int last) throws Exception {
        File recording = recording("tone.wav.rec");
        Started.onSwing(() -> controls.linearitySlider.setValue(first));
        Started.click(controls, "recordToggle");
        // 240 bytes are ten complete 24-byte records written with the first value.
        assertTrue(Started.until(() -> recording.length() >= 240));
        long before = recording.length();
        Started.onSwing(() -> controls.linearitySlider.setValue(last));
        // Waits for ten more records so that some are written with the last value.
        assertTrue(Started.until(() -> recording.length() >= before + 240));
        Started.click(controls, "recordStopButton");
        assertFalse(controls.recordToggle.isSelected());
        long length = recording.length();
        // After stop the length must not grow any more, which shows the writer has ended.
        Thread.sleep(100);
        assertEquals(length, recording.length());
        assertEquals(0, length % 24);
        ByteBuffer records = ByteBuffer.wrap(Files.readAllBytes(recording.toPath()));
        // The margin is the short at offset 1 of the first record.
        assertEquals(first, records.getShort(1));
        // length - 24 + 1 = length - 23 is the margin's offset within the last record.
        assertEquals(last, records.getShort((int) length - 23));
    }

    @Test
    void recordWritesTheSoundSettingsForTheCurrentSongAndItsQueuedEntryReplaysThemIntoTheControls() throws Exception {
        Started.onSwing(() -> controls.statusArea.setText(""));
        // Playing tone.wav first makes it the current song, the one that record writes a file for.
        play("tone.wav");
        record(5, 7);
        // The second session reuses tone.wav.rec, and its first record must hold 7, so each
        // session rewrites the file from the start.
        record(7, 9);

        // Played twice to show that a recording can be replayed again.
        for (int time = 0; time < 2; time++) {
            // 40 differs from the recorded 9, so the slider only ends at 9 if the replay sets it.
            Started.onSwing(() -> controls.linearitySlider.setValue(40));
            Sounds.PLAYED.delete();
            play("tone.wav.rec");
            assertEquals(9, controls.linearitySlider.getValue());
            assertEquals(Sounds.BYTES, Sounds.PLAYED.length());
        }
        assertEquals("tone.wav.rec", panel.songPlayer.currentSong);
        // An empty status shows that neither playback reported an error.
        assertEquals("", Started.status());
    }

    /**
     * Stops the player once it has applied its first record and refreshed the controls from it,
     * which it does off the event thread: the luminance slider is the last that it sets, and the
     * pause lets the refresh end before stop kills the thread. Later records of the same values
     * change no control.
     */
    static void replayed(RecordingPlayer player, BooleanSupplier applied) throws Exception {
        assertTrue(Started.until(() -> applied.getAsBoolean() && controls.luminanceSlider.getValue() == 6));
        Thread.sleep(50);
        player.stop();
    }

    @Test
    void theWritersRecordsAreReplayedIntoWaveDrawerThePanelAndTheControlsAndAWrongMarkerLeavesAValueAlone()
            throws Exception {
        WaveDrawer settings = controls.settings;
        // Kept so that the shared WaveDrawer and panel are restored for later tests.
        int[] kept = {settings.margin, settings.colorRange, settings.amplitudeScale, settings.colorModulus,
            settings.defaultSteps, settings.fixedSteps, panel.smoothingShift};
        settings.margin = 11;
        settings.colorRange = 395;
        settings.amplitudeScale = 33;
        settings.colorModulus = 44;
        settings.defaultSteps = 55;
        settings.fixedSteps = 66;
        panel.smoothingShift = 6;
        RecordingWriter writer = new RecordingWriter(panel, settings);
        writer.open("rule.rec");
        writer.start();
        // 96 bytes are four complete 24-byte records.
        assertTrue(Started.until(() -> recording("rule.rec").length() >= 96));
        writer.stop();
        byte[] records = Files.readAllBytes(recording("rule.rec").toPath());
        // Each value set above appears as a short after its marker; colorRange 395 is 1 * 256 +
        // 139, and the last slot is all zeros.
        assertArrayEquals(new byte[] {1, 0, 11, 16, 0, 6, 17, 1, (byte) 139, 0, 0, 33, 1, 0, 44, 16, 0, 55, 17, 0, 66, 0, 0, 0},
                Arrays.copyOf(records, 24));

        // Every value is set to 1 so that each one the replay changes is visible.
        settings.margin = settings.colorRange = settings.amplitudeScale = settings.colorModulus = 1;
        settings.defaultSteps = settings.fixedSteps = panel.smoothingShift = 1;
        RecordingPlayer player = new RecordingPlayer(panel, settings);
        player.open("rule.rec");
        player.start();
        // detailSlider at 66 shows that fixedSteps, the last value in the record, was applied.
        replayed(player, () -> controls.detailSlider.getValue() == 66);
        assertEquals("11 395 33 44 55 66 6", settings.margin + " " + settings.colorRange + " " + settings.amplitudeScale
                + " " + settings.colorModulus + " " + settings.defaultSteps + " " + settings.fixedSteps + " " + panel.smoothingShift);
        assertEquals(11, controls.linearitySlider.getValue());
        assertEquals(6, controls.luminanceSlider.getValue());
        settings.margin = kept[0];
        settings.colorRange = kept[1];
        settings.amplitudeScale = kept[2];
        settings.colorModulus = kept[3];
        settings.defaultSteps = kept[4];
        settings.fixedSteps = kept[5];
        panel.smoothingShift = kept[6];
        // The sliders are refreshed from the restored values, so the controls match the settings
        // again.
        Started.onSwing(controls::refreshControls);

        // Byte 0 is the first slot's marker; 9 is not the 1 that the writer put there.
        records[0] = 9;
        Files.write(recording("marker.rec").toPath(), Arrays.copyOf(records, 24));
        // A fresh WaveDrawer, so any value that the replay skips keeps its own default.
        WaveDrawer unmarked = new WaveDrawer(panel, panel.songPlayer);
        player = new RecordingPlayer(panel, unmarked);
        player.open("marker.rec");
        player.start();
        replayed(player, () -> unmarked.fixedSteps == 66);
        // The slot with the wrong marker left margin at the fresh drawer's 40, while colorRange
        // from the next slot was still applied.
        assertEquals(40, unmarked.margin);
        assertEquals(395, unmarked.colorRange);
    }

    @Test
    void aRecordingThatCannotBeCreatedIsReportedInTheStatusArea() throws Exception {
        File folder = recording("");
        File away = new File(Started.root, "away");
        // With the folder renamed, the recorder cannot create its file.
        assertTrue(folder.renameTo(away));
        try {
            Started.onSwing(() -> controls.statusArea.setText(""));
            Started.click(controls, "recordToggle");
            Started.click(controls, "recordStopButton");
            // The current status is also the failure message, so a different error is shown.
            assertTrue(Started.status().startsWith(":: error in creating .rec file: "), Started.status());
        } finally {
            // Renaming back in finally restores the folder for the other tests even when the check
            // fails.
            assertTrue(away.renameTo(folder));
        }
    }
}
