/*
 * Exercises the sound file lists and the sound sliders of the control panel. The first test moves
 * entries from the file list to the queue and back with the add and remove buttons, then switches
 * the file list with the recordings toggle and the refresh button. The second sets every slider in
 * one event-thread task and reads the values straight back from WaveDrawer and the panel, so the
 * sliders' listeners must have applied them by the time the task ends.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import pelvoNo.audio.WaveDrawer;

class SoundFilesTest {
    @Test
    void theFilesListShowsTheSoundsAndTheButtonsFillAndEmptyTheQueue() throws Exception {
        Started.program();
        ControlPanel controls = Started.controls;
        // The queue may hold entries from earlier tests, so it is emptied first.
        Started.onSwing(() -> controls.selectedFiles.removeAllElements());
        // rlSound holds only the tone that Started wrote.
        assertEquals("[tone.wav]", Arrays.toString(controls.fileList.toArray()));
        Started.onSwing(() -> controls.fileListView.setSelectedIndex(0));
        // Adding the same selection twice queues it twice; duplicates are kept.
        Started.click(controls, "addButton");
        Started.click(controls, "addButton");
        assertEquals("[tone.wav, tone.wav]", Arrays.toString(controls.selectedFiles.toArray()));
        Started.onSwing(() -> controls.queueList.setSelectedIndex(1));
        // Removes the selected second entry and leaves the first one.
        Started.click(controls, "removeButton");
        assertEquals("[tone.wav]", Arrays.toString(controls.selectedFiles.toArray()));

        Started.click(controls, "showRecordingsToggle");
        // After the toggle the file list is expected to be empty here.
        assertEquals("[]", Arrays.toString(controls.fileList.toArray()));
        Started.click(controls, "refreshButton");
        assertEquals("[tone.wav]", Arrays.toString(controls.fileList.toArray()));
        // Emptied again so other tests start with an empty queue.
        Started.onSwing(() -> controls.selectedFiles.removeAllElements());
    }

    @Test
    void theSoundSlidersSetWaveDrawersSettings() throws Exception {
        Started.program();
        ControlPanel controls = Started.controls;
        Started.onSwing(() -> {
            controls.linearitySlider.setValue(41);
            controls.luminanceSlider.setValue(3);
            controls.heightSlider.setValue(90);
            controls.radiusSlider.setValue(11);
            controls.detailSlider.setValue(5);
            controls.dropsSlider.setValue(100);
            controls.dropSizeSlider.setValue(30);
        });
        WaveDrawer settings = controls.settings;
        assertEquals(41, settings.margin);
        assertEquals(3, Started.panel.smoothingShift);
        assertEquals(90, settings.amplitudeScale);
        assertEquals(11, settings.colorModulus);
        assertEquals(5, settings.fixedSteps);
        assertEquals(100, settings.colorRange);
        assertEquals(30, settings.defaultSteps);
    }
}
