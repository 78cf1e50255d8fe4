/*
 * Saves the liquid view as jpg files in rlScreenShots through the control panel's save button.
 * save compares the folder's listing before and after the click and requires exactly one new file;
 * it does not poll, so the file must exist by the time the click returns on the event thread.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ScreenshotTest {
    static Set<String> shots() {
        // Returns names only; a set lets save take the difference of two listings.
        return new HashSet<>(Arrays.asList(new File(Started.root, "rlScreenShots").list()));
    }

    /** Types the name, clicks save and returns the one file that the click added. */
    static String save(String name) throws Exception {
        Set<String> before = shots();
        Started.onSwing(() -> Started.controls.picNameField.setText(name));
        Started.click(Started.controls, "saveButton");
        Set<String> added = shots();
        added.removeAll(before);
        assertEquals(1, added.size());
        return added.iterator().next();
    }

    @Test
    void saveWritesTheViewUnderTheGivenNameOrANumberAndNeverOverwrites() throws Exception {
        Started.program();
        // A free name is used as typed, with .jpg added.
        assertEquals("pool.jpg", save("pool"));
        assertEquals(256, ImageIO.read(new File(Started.root, "rlScreenShots/pool.jpg")).getWidth());
        // The surrounding spaces are dropped, and since pool.jpg exists, two underscores and a
        // number are added, so the first file is not overwritten.
        String second = save(" pool ");
        // The number is decimal and may carry an E- exponent.
        assertTrue(second.matches("pool__\\d+\\.\\d+(E-\\d+)?\\.jpg"), second);
        // A name made only of spaces leaves the number alone as the file name.
        String blank = save("  ");
        assertTrue(blank.matches("\\d+\\.\\d+(E-\\d+)?\\.jpg"), blank);
    }
}
