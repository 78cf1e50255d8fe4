/*
 * Builds a fixed-size frame that holds only a menu bar with File, about and Options menus. The
 * about and settings items each get a listener that is given this frame, and showAbout and
 * showSettings open a new dialog each time they are called. closeWindow ends the whole program,
 * not just this frame.
 */
package pelvoNo.ui;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import pelvoNo.LiquidPanel;

public final class MenuFrame extends JFrame
{

    private JMenuItem saveItem;

    private JMenu aboutMenu;
    private JMenuItem settingsItem;
    private JMenuItem clickMeItem;
    private JMenuItem openItem;
    private JMenu optionsMenu;
    private JMenu fileMenu;
    private JMenuBar menuBar;

    public MenuFrame(LiquidPanel panel)
    {

        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        openItem = new JMenuItem();
        saveItem = new JMenuItem();
        aboutMenu = new JMenu();
        clickMeItem = new JMenuItem();
        optionsMenu = new JMenu();
        settingsItem = new JMenuItem();

        setTitle("PelvoNoV1.0  --  www.sample-studio.example -- coded by Nimbus :-)");
        setResizable(false);
        // The listener gets this frame, and closeWindow exits the JVM.
        addWindowListener(new MenuWindowCloseListener(this));

        fileMenu.setText("File");
        openItem.setText("open");
        fileMenu.add(openItem);

        saveItem.setText("save...");
        fileMenu.add(saveItem);

        menuBar.add(fileMenu);

        aboutMenu.setText("about;-)");
        clickMeItem.setText("click me!!!");
        clickMeItem.addActionListener(new MenuPrimaryActionListener(this));
        aboutMenu.add(clickMeItem);
        menuBar.add(aboutMenu);
        optionsMenu.setText("Options");
        settingsItem.setText("settings...");
        settingsItem.addActionListener(new MenuSecondaryActionListener(this));
        optionsMenu.add(settingsItem);
        menuBar.add(optionsMenu);
        setJMenuBar(menuBar);
        // No content is added, so pack sizes the frame around the menu bar.
        pack();
    }

    void closeWindow(WindowEvent event)
    {
        System.exit(0);
    }

    void showAbout(ActionEvent event)
    {
        // A new dialog is created on each call, so no state carries over from an earlier one.
        new AboutDialog(this, true).show();
    }

    void showSettings(ActionEvent event)
    {
        new ConfigDialog(this, true).show();
    }

}
