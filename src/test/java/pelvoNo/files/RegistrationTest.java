/*
 * Checks that Registration.verify rejects a file whose content does not match and reports it on
 * System.out. It also checks that verify rejects a path that does not exist.
 */
package pelvoNo.files;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class RegistrationTest {
    @Test
    void verifyRefusesAFileThatDoesNotMatchAndSaysSoAndRefusesAMissingFile() throws Exception {
        File file = Files.createTempFile("pelvoNoReg", ".file").toFile();
        // The first word of this content is what the printed report shows as the userID.
        Files.write(file.toPath(), "someone elsewhere".getBytes());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer so the report can be searched, and it is
        // restored in the finally block even if verify throws.
        System.setOut(new PrintStream(printed, true));
        try {
            assertFalse(new Registration().verify(file));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("userID: someone"));
        assertTrue(printed.toString().contains("NOT correct registration file"));
        // A missing file is rejected as well, and nothing printed for it is checked.
        assertFalse(new Registration().verify(new File(file.getPath() + ".missing")));
    }
}
