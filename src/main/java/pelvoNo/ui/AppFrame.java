/*
 * Sets up the working folders, config and registration state, then shows a window that hosts the
 * liquid panel. The steps run in order: main chooses the root path and checks the registration
 * file, and launch loads the panel by class name, initializes it, sizes it, puts it in a frame and
 * starts it. The static panel field joins launch to windowClosing, so closing the window only
 * works after launch has stored a panel.
 */
package pelvoNo.ui;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.JFrame;

import pelvoNo.LiquidPanel;
import pelvoNo.files.Banner;
import pelvoNo.files.ConfigFile;
import pelvoNo.files.MediaFolders;
import pelvoNo.files.Registration;

public final class AppFrame extends JFrame implements WindowListener
{
    /**
     * Set only by launch; windowClosing stops this panel's thread, so it must be assigned before
     * the window can close.
     */
    private static LiquidPanel app;

    public AppFrame(){super();}

    /**
     * Makes the folders and config file, moves to the configured root, checks the registration
     * file and opens the 256x256 liquid view.
     */
    public static void main(String[] args)
    {
        Registration registration = new Registration();
        new MediaFolders(registration).ensureDirectories();
        new ConfigFile(registration);
        if (ConfigFile.loadConfig())
        {
            Banner.rootPath = ConfigFile.rootDir;
            // Repeated after the root path has been changed to the configured directory.
            new MediaFolders(registration).ensureDirectories();
        }
        Banner.printBanner(Banner.rootPath);
        // The registration file is read directly under the chosen root, and the result is passed
        // to the panel's init.
        boolean registered = registration.verify(new File(Banner.rootPath + "/pelvoNoReg.file"));
        new AppFrame().launch("pelvoNo.LiquidPanel", "PelvoNo V1.0", Banner.rootPath, registered, 256, 256);
    }

    public final void launch(String className, String title, String path, boolean registered, int width, int height)
    {
        try
        {
            // Needs an accessible no-argument constructor; each failure below prints a message and
            // returns before any frame is built.
            app = (LiquidPanel) Class.forName(className).newInstance();
        }catch (ClassNotFoundException e)
        {System.out.println("class not found "+e); return;}

        catch (InstantiationException e)
        {System.out.println("PelvoNo not initialized "+e); return;}
        catch (IllegalAccessException e)
        {System.out.println("PelvoNo not accessible"+e);return;}
        app.init(title, path, registered, width, height);
        System.out.println("-----------------------------------------------------");
        System.out.println("Image-configuration: ");
        System.out.println("width: "+width+"  height: "+height);
        System.out.println("----------------------------------------------------------");
        // Adds 65 to the height beyond the image, so 256 by 256 becomes 256 by 321.
        app.resize(width, height + 65);

        AppFrame frame = new AppFrame(title);

        frame.getContentPane().add("Center", app);
        frame.addWindowListener(frame);

        // The panel size is read before pack and set again afterwards, so the frame keeps the
        // panel's size rather than the packed size.
        Dimension panelSize = app.getSize();
        frame.pack();
        frame.setSize(panelSize);

        System.out.println("Loading...");
        System.gc();
        app.start();
        System.out.println("loaded");

        System.out.println("starting application...");
        // The thread is started only if the panel created one in start.
        if (app.thread != null)
            app.thread.start();
        System.out.println("started");

        frame.show();
        app.requestFocus();
        frameInit();
    }

    public AppFrame(String title)
    {
        super(title);
    }
    public final void windowOpened(WindowEvent event){}
    public final void windowActivated(WindowEvent event){}
    public final void windowDeactivated(WindowEvent event) {}
    public final void windowIconified(WindowEvent event) {}
    public final void windowDeiconified(WindowEvent event) {}
    /**
     * The panel thread is stopped before the JVM exits.
     */
    public final void windowClosing(WindowEvent event)
    {
        app.stopThread();
        System.exit(0);
    }
    public final void windowClosed(WindowEvent event){}
}
