/*
 * Tests saving and loading the config file, and the fallback messages from the media listing. Each
 * test points Banner.rootPath at a fresh temporary folder and restores the global state
 * afterwards.
 */
package pelvoNo.files;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import pelvoNo.LiquidPanel;

/** The config file and the media listing, each over a folder of its own. */
class ConfigFileTest {
    static String read(File file) throws Exception {
        // Decodes with the platform default charset, which is enough for the ASCII written here.
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    void saveKeepsABackupAndWritesATokenALineAndLoadTakesTheLastTokenAndMakesItsFolders() throws Exception {
        // configPath is static and private, so it is saved by reflection here and put back in the
        // finally block.
        Field configPath = ConfigFile.class.getDeclaredField("configPath");
        configPath.setAccessible(true);
        Object programsConfig = configPath.get(null);
        String programsRoot = Banner.rootPath;
        File folder = Files.createTempDirectory("pelvoNoConfig").toFile();
        File config = new File(folder, "pelvoNoConf.file");
        File missing = new File(folder, "media");
        Banner.rootPath = folder.getPath();
        // Built only after rootPath is redirected, so the config file it uses lands in the
        // temporary folder.
        new ConfigFile(new Registration());
        try {
            assertFalse(ConfigFile.loadConfig());
            // Saving fails at this point, before any config file exists in the folder.
            assertFalse(ConfigFile.saveConfig(missing.getPath()));
            Files.write(config.toPath(), "old".getBytes());

            // The argument splits at the space into two tokens. Each token is written after a
            // newline, giving "\nfirst\n" followed by the path and a final newline.
            assertTrue(ConfigFile.saveConfig("first " + missing.getPath()));
            assertEquals("\nfirst\n" + missing.getPath() + "\n", read(config));
            // The file's earlier content, "old", survives in the .bak copy.
            assertEquals("old", read(new File(folder, "pelvoNoConf.file.bak")));
            assertTrue(ConfigFile.loadConfig());
            // Loading keeps the last token, the media path, as rootDir and then creates the three
            // subfolders checked below.
            assertEquals(missing.getPath(), ConfigFile.rootDir);
            for (String made : new String[] {"rlSound", "rl3DModels", "rlImages"}) {
                assertTrue(new File(missing, made).isDirectory(), made);
            }
        } finally {
            Banner.rootPath = programsRoot;
            configPath.set(null, programsConfig);
        }
    }

    @Test
    void aFolderThatCannotBeListedGivesItsMessage() throws Exception {
        String programsRoot = Banner.rootPath;
        // The fresh root has no media subfolders, so every listing falls back to its two-line
        // message.
        Banner.rootPath = Files.createTempDirectory("pelvoNoEmpty").toString();
        try {
            MediaFolders folders = new MediaFolders((LiquidPanel) null);
            assertArrayEquals(new String[] {"no Image files", "place img files in the directory path"}, folders.images);
            assertArrayEquals(new String[] {"no sound files", "place sound files in the directory path"}, folders.sounds);
            assertArrayEquals(folders.sounds, folders.recordings);
        } finally {
            Banner.rootPath = programsRoot;
        }
    }
}
