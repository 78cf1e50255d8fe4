/*
 * Writes the test sound as a WAVE file: 176400 bytes of signed little-endian 16-bit stereo at
 * 44100 Hz. A frame is 2 channels times 2 bytes = 4 bytes, so 176400 / 4 = 44100 frames, one
 * second.
 */
package pelvoNo.ui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * One second of 16-bit stereo sound at 44.1 kHz whose bytes are 120 and 121, loud enough for
 * WaveDrawer to splash. At that rate the sound device stand-in's pipe holds well under half of it.
 */
final class Sounds {
    static final int BYTES = 176400;
    /** Where stubs/asoundrc writes what the sound device plays. */
    static final File PLAYED = new File("played.raw");

    static void tone(File file) throws IOException {
        byte[] samples = new byte[BYTES];
        for (int i = 0; i < samples.length; i++) {
            // Bytes alternate 120 and 121, so each little-endian sample is 121 * 256 + 120 =
            // 31096.
            samples[i] = (byte) (120 + i % 2);
        }
        AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        // The stream length is given in frames, not bytes.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, BYTES / 4),
                AudioFileFormat.Type.WAVE, file);
    }
}
