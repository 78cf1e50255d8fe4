package pelvoNo.ui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** A short 8 kHz mono WAV, a rising saw whose bytes run through every value. */
final class Sounds {
    static final int BYTES = 16000;

    static void tone(File file) throws IOException {
        byte[] samples = new byte[BYTES];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (i * 3);
        }
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
                AudioFileFormat.Type.WAVE, file);
    }
}
