/*
 * Builds a fixed-size about dialog with an image, a title line, an author line and an OK button,
 * each placed at absolute pixel positions. The dialog is always modal and opens 120 and 160 pixels
 * to the right of and below its parent frame's corner. It can be closed two ways, by the OK button
 * or by the window's close box, and both hand off to small listeners that hide this dialog and
 * then dispose it.
 */
package pelvoNo.ui;

import java.awt.Color;
import java.awt.Font;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class AboutDialog extends javax.swing.JDialog
{
    
    /** Creates new form AboutDialog */
    
    public AboutDialog(java.awt.Frame parent, boolean modal)
    {
        super(parent,true);
        // parent must be non-null, because its position is read here and a null parent throws
        // NullPointerException.
        setLocation(parent.getX()+120,parent.getY()+160);

            // Variablen
            AboutDialog aboutDialog = this;
            
            // Objekte
            this.iconLabel = new JLabel();
            this.titleLabel = new JLabel();
            this.okButton = new JButton();
            this.authorLabel = new JLabel();
            
            this.setTitle("PelvoNo V1.0 -- www.sample-app.example");
            this.setResizable(false);
            // AbsoluteLayout places each child at the x, y, width and height given in its
            // AbsoluteConstraints; a width or height of -1 keeps the child's preferred size.
            aboutDialog.getContentPane().setLayout(new AbsoluteLayout());
            aboutDialog.addWindowListener(new AboutWindowListener(aboutDialog));
            
            // The image is loaded from the classpath, so it must be packaged under this resource
            // path.
            this.iconLabel.setIcon(new ImageIcon(super.getClass().getResource("/pelvoNo/rustyImg/PelvoNo.JPG")));
            this.iconLabel.setText("jLabel1");
            // The 400 by 280 image fills the top of the dialog; the title, button and author rows
            // sit below it, between y 280 and y 300.
            aboutDialog.getContentPane().add(this.iconLabel, new AbsoluteConstraints(0,0,400,280));
            
            
            this.titleLabel.setBackground(Color.black);
            // If this font is not installed, Java substitutes a default one.
            this.titleLabel.setFont(new Font("Haettenschweiler",Font.BOLD,14));
            this.titleLabel.setForeground(new Color(0,0,204));
            this.titleLabel.setText("  PelvoNo V1.0 -- www.sample-app.example --");
            aboutDialog.getContentPane().add(this.titleLabel, new AbsoluteConstraints(0,280,330,30));
            
            
            this.okButton.setFont(new Font("Dialog",Font.BOLD,10));
            this.okButton.setText("OK");
            this.okButton.addActionListener(new AboutOkListener(aboutDialog));
            aboutDialog.getContentPane().add(this.okButton, new AbsoluteConstraints(340,290,60,20));
            
            
            this.authorLabel.setFont(new Font("Dialog",Font.PLAIN,10));
            this.authorLabel.setForeground(new Color(0,102,204));
            this.authorLabel.setText("Author: Jane Doe (Jay;-)  --- e-mail: jane.doe@sample-app.example ");
            aboutDialog.getContentPane().add(this.authorLabel, new AbsoluteConstraints(60,300,-1,-1));
            
            // pack sizes the dialog to fit the bounds of its children, so it must run after every
            // component has been added.
            aboutDialog.pack();
    }
    private javax.swing.JLabel iconLabel;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel authorLabel;
    
}
