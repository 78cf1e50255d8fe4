package pelvoNo.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MenusTest {
    @BeforeAll
    static void start() throws Exception {
        Started.program();
    }

    static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        Started.until(() -> find(type) != null);
        return find(type);
    }

    static <T extends Window> T find(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    @Test
    void theControlWindowShowsItsMenusAndOptionsOpensTheSettings() throws Exception {
        JMenuBar bar = Started.controlWindow.getJMenuBar();
        assertTrue(bar.isShowing());
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("about;-)", bar.getMenu(1).getText());
        assertEquals("Options", bar.getMenu(2).getText());
        SwingUtilities.invokeLater(() -> bar.getMenu(2).getItem(0).doClick());
        ConfigDialog dialog = showing(ConfigDialog.class);
        assertEquals(Started.root.getPath(), dialog.directoryField.getText());
        Started.onSwing(() -> dialog.dispose());
    }
}
