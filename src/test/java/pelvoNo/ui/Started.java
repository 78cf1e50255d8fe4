/*
 * Sets up the program once for every test in the JVM and offers the helpers the tests share.
 * program builds two temporary folders, a base with a config file naming a root and the root with
 * pictures and a tone, points Banner.rootPath at the base, runs AppFrame.main and keeps the
 * windows and panels it finds in static fields. The other helpers run work on the event thread,
 * click buttons by field name, send mouse events to the panel and poll a condition until it holds.
 */
package pelvoNo.ui;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import pelvoNo.LiquidPanel;
import pelvoNo.files.Banner;

/**
 * The program as a user starts it, once per test run. Its default folder only holds a config file
 * that names the root folder, which holds the three pictures of stubs/rlImages and one sound. A
 * JVM of its own may take the first pictures alone, given as the property "pictures", and the
 * others then hold no picture.
 */
final class Started {
    /**
     * The folder handed to the program as its starting path; it holds only pelvoNoConf.file.
     */
    static File base;
    /**
     * The folder the config names, where the program keeps its subfolders.
     */
    static File root;
    static LiquidPanel panel;
    static ControlPanel controls;
    static MenuFrame controlWindow;
    static AppFrame liquidWindow;

    /**
     * Synchronized, with a null check, so that only the first caller builds the program and later
     * callers return at once.
     */
    static synchronized void program() throws Exception {
        if (panel != null) {
            return;
        }
        base = Files.createTempDirectory("pelvoNoBase").toFile();
        root = Files.createTempDirectory("pelvoNo").toFile();
        // The config holds the root's path with no line break.
        Files.write(new File(base, "pelvoNoConf.file").toPath(), root.getPath().getBytes());
        File images = new File(root, "rlImages");
        images.mkdirs();
        // listFiles promises no order, so which pictures count as first follows the file system.
        File[] pictures = new File("stubs/rlImages").listFiles();
        for (int i = 0; i < pictures.length; i++) {
            File copy = new File(images, pictures[i].getName());
            // With no "pictures" property every file is copied; with pictures = 1 only the first
            // is a real picture and the rest hold plain text.
            if (i < Integer.getInteger("pictures", pictures.length)) {
                Files.copy(pictures[i].toPath(), copy.toPath());
            } else {
                Files.write(copy.toPath(), "no picture".getBytes());
            }
        }
        new File(root, "rlSound").mkdirs();
        Sounds.tone(new File(root, "rlSound/tone.wav"));
        // Set before main runs so that the program starts from the base folder.
        Banner.rootPath = base.getPath();
        AppFrame.main(new String[0]);
        // Each window is recognised by its class, and only a showing frame is kept.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof MenuFrame && frame.isShowing()) {
                controlWindow = (MenuFrame) frame;
            } else if (frame instanceof AppFrame && frame.isShowing()) {
                liquidWindow = (AppFrame) frame;
            }
        }
        // The liquid panel is the first component of the liquid window's content pane, and the
        // control panel is reached through it.
        panel = (LiquidPanel) liquidWindow.getContentPane().getComponent(0);
        controls = panel.controlPanel;
    }

    /** Clicks the button that the owner keeps in the named field, read and clicked on the event thread. */
    static void click(Object owner, String button) throws Exception {
        Field field = owner.getClass().getDeclaredField(button);
        field.setAccessible(true);
        onSwing(() -> {
            try {
                ((AbstractButton) field.get(owner)).doClick();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Whether the control panel's playback thread has ended. */
    static boolean playbackFinished() {
        // A thread that has not started is NEW, not TERMINATED, so this stays false until playback
        // has run and ended.
        return controls.thread.getState() == Thread.State.TERMINATED;
    }

    /**
     * The status area's text. The playback thread writes it off the event thread, so it is read
     * under the document's lock.
     */
    static String status() {
        String[] text = new String[1];
        // render runs the lambda under the document's read lock; the one-element array carries the
        // text out of it.
        controls.statusArea.getDocument().render(() -> text[0] = controls.statusArea.getText());
        return text[0];
    }

    /** Hands a mouse event to the liquid panel's own handlers. */
    static void mouse(int id, int x, int y, int buttons, int button) {
        // Sent with dispatchEvent rather than a robot, so it needs neither the focus nor the
        // window's place on screen; the click count is 1 and it is no popup trigger.
        panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), buttons, x, y, 1, false, button));
    }

    static void onSwing(Runnable action) throws Exception {
        // Blocks until the action has run on the event thread, so the caller can read what it
        // wrote.
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Polls up to 5000 times with 2 ms sleeps, at least 10 seconds in all, and returns false
     * rather than hanging, so the caller's assertTrue fails.
     */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 5000; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(2);
        }
        return false;
    }
}
