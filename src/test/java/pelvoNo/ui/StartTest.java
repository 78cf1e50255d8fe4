/*
 * Checks the program as Started launched it: that it moved from the base folder to the configured
 * root, made its folders there, loaded the pictures and opened both windows with the liquid
 * panel's thread running. The second test starts the program again in a JVM of its own with only
 * one real picture.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import pelvoNo.files.Banner;

class StartTest {
    @Test
    void startMovesToTheConfiguredRootMakesItsFoldersLoadsThePicturesAndOpensBothWindows() throws Exception {
        Started.program();
        // Started pointed Banner.rootPath at the base folder, so after startup it must name the
        // root read from there.
        assertEquals(Started.root.getPath(), Banner.rootPath);
        for (String folder : new String[] {"rlImages", "rlSound", "rlRecordings", "rlScreenShots", "rl3DModels"}) {
            assertTrue(new File(Started.root, folder).isDirectory(), folder);
        }
        // The program writes its own config into the root, holding only the root's path.
        assertEquals(Started.root.getPath(),
                new String(Files.readAllBytes(new File(Started.root, "pelvoNoConf.file").toPath())));
        for (int i = 0; i < 3; i++) {
            // Each of the three pictures is loaded as 256 * 256 pixels.
            assertEquals(256 * 256, Started.panel.textures[i].pixels.length);
        }
        assertTrue(Started.liquidWindow.isShowing());
        assertTrue(Started.controlWindow.isShowing());
        assertTrue(Started.controlWindow.getTitle().startsWith("PelvoNo V1.0 -- "));
        assertNotNull(Started.panel.thread);
        assertTrue(Started.panel.thread.isAlive());
    }

    @Test
    void oneGoodPictureBesideTwoFilesThatAreNoPicturesIsEnoughToStart() throws Exception {
        // the program, in a JVM of its own, opens its windows and then closes
        assertEquals(0, CloseTest.close("liquid", 1));
    }
}
