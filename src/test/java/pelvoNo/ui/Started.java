package pelvoNo.ui;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import pelvoNo.LiquidPanel;
import pelvoNo.files.Banner;

/**
 * The program as a user starts it, once per test run, over a temporary root folder that holds
 * the three pictures of stubs/rlImages and one short sound.
 */
final class Started {
    static File root;
    static LiquidPanel panel;
    static ControlPanel controls;
    static MenuFrame controlWindow;
    static AppFrame liquidWindow;

    static synchronized void program() throws Exception {
        if (panel != null) {
            return;
        }
        root = Files.createTempDirectory("pelvoNo").toFile();
        File images = new File(root, "rlImages");
        images.mkdirs();
        for (File picture : new File("stubs/rlImages").listFiles()) {
            Files.copy(picture.toPath(), new File(images, picture.getName()).toPath());
        }
        new File(root, "rlSound").mkdirs();
        Sounds.tone(new File(root, "rlSound/tone.wav"));
        Banner.rootPath = root.getPath();
        AppFrame.main(new String[0]);
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof MenuFrame && frame.isShowing()) {
                controlWindow = (MenuFrame) frame;
            } else if (frame instanceof AppFrame && frame.isShowing()) {
                liquidWindow = (AppFrame) frame;
            }
        }
        panel = (LiquidPanel) liquidWindow.getContentPane().getComponent(0);
        controls = panel.view;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static void onSwing(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
