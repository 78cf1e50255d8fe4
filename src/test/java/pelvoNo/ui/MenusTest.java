/*
 * Opens the control window's menus and the dialogs they show. A menu item's dialog is modal, so
 * choose clicks the item later on the event thread, and showing polls the open windows until the
 * dialog appears. Each test then presses the dialog's buttons by field name through Started.click
 * and checks that the dialog is gone. The settings test rewrites the config file in the base
 * folder and hands its earlier text back to ConfigFile in a finally block.
 */
package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelvoNo.files.ConfigFile;

class MenusTest {
    /**
     * Read once for all tests; menus 0, 1 and 2 are File, about and Options.
     */
    static JMenuBar bar;

    @BeforeAll
    static void start() throws Exception {
        Started.program();
        bar = Started.controlWindow.getJMenuBar();
    }

    /**
     * Fails the test if no showing window of the type appears within Started.until's wait.
     */
    static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        assertTrue(Started.until(() -> find(type) != null));
        return find(type);
    }

    /**
     * Returns the first showing window of the type in the order Window.getWindows gives, or null;
     * a hidden dialog counts as closed.
     */
    static <T extends Window> T find(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    /** Clicks a menu item later, since the dialog it opens is modal. */
    static void choose(int menu) {
        // invokeLater returns at once; invokeAndWait would block until the modal dialog closed,
        // and the test could not reach its buttons.
        SwingUtilities.invokeLater(() -> bar.getMenu(menu).getItem(0).doClick());
    }

    @Test
    void theControlWindowShowsItsMenusAndOptionsOpensTheSettings() throws Exception {
        assertTrue(bar.isShowing());
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("about;-)", bar.getMenu(1).getText());
        assertEquals("Options", bar.getMenu(2).getText());
        choose(2);
        Started.click(showing(ConfigDialog.class), "cancelButton");
        assertNull(find(ConfigDialog.class));
    }

    @Test
    void aboutOpensTheAboutDialogWhichOkOrClosingHides() throws Exception {
        choose(1);
        Started.click(showing(AboutDialog.class), "okButton");
        assertNull(find(AboutDialog.class));
        choose(1);
        AboutDialog about = showing(AboutDialog.class);
        // Sends the same event the window's close button would, straight to the dialog's own
        // listeners.
        Started.onSwing(() -> about.dispatchEvent(new WindowEvent(about, WindowEvent.WINDOW_CLOSING)));
        assertNull(find(AboutDialog.class));
    }

    @Test
    void settingsShowTheRootAndSaveTheUnlockedFieldKeepingABackup() throws Exception {
        File config = new File(Started.base, "pelvoNoConf.file");
        // The earlier contents are kept so that they can be compared with the backup and handed
        // back in the finally block.
        String saved = new String(Files.readAllBytes(config.toPath()));
        File moved = Files.createTempDirectory("pelvoNoMoved").toFile();
        try {
            choose(2);
            ConfigDialog dialog = showing(ConfigDialog.class);
            assertEquals(Started.root.getPath(), dialog.directoryField.getText());
            // The directory field stays locked until editCheckBox is ticked.
            assertFalse(dialog.directoryField.isEditable());
            Started.click(dialog, "editCheckBox");
            assertTrue(dialog.directoryField.isEditable());
            Started.onSwing(() -> dialog.directoryField.setText(moved.getPath()));
            Started.click(dialog, "saveButton");
            assertEquals("Configuration settings has been saved", dialog.statusMessage.getText());
            // The saved file holds the new path between two line breaks, unlike the bare path that
            // Started wrote.
            assertEquals("\n" + moved.getPath() + "\n", new String(Files.readAllBytes(config.toPath())));
            // The .bak file keeps the contents from before the save.
            assertEquals(saved, new String(Files.readAllBytes(new File(config.getPath() + ".bak").toPath())));
            Started.click(dialog, "editCheckBox");
            assertFalse(dialog.directoryField.isEditable());
            Started.click(dialog, "cancelButton");
            assertNull(find(ConfigDialog.class));
        } finally {
            // Runs even when an assertion fails, so later tests still meet the earlier
            // configuration.
            ConfigFile.saveConfig(saved);
        }
    }
}
