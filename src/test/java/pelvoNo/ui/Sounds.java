package pelvoNo.ui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** Two seconds of an 8-bit 4 kHz square wave, 120 and 121, loud enough for WaveDrawer to splash. */
final class Sounds {
    static final int BYTES = 16000;
    /** Where stubs/asoundrc writes what the sound device plays. */
    static final File PLAYED = new File("played.raw");

    static void tone(File file) throws IOException {
        byte[] samples = new byte[BYTES];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (120 + i % 2);
        }
        AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, 8000, 8, 1, 1, 8000, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
                AudioFileFormat.Type.WAVE, file);
    }
}
