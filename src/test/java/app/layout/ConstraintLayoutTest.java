/*
 * Checks how ConstraintLayout sizes and places children from LayoutBounds. A width or height of -1
 * falls back to the child's own size, and any other kind of constraint is rejected.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ConstraintLayoutTest {
    @Test
    void boundsOfMinusOneTakeTheComponentsOwnSize() {
        JPanel panel = new JPanel(new ConstraintLayout());
        JLabel label = new JLabel("label");
        label.setPreferredSize(new Dimension(50, 40));
        label.setMinimumSize(new Dimension(5, 4));
        // Preferred width is 10 + 50 = 60 and height is 20 + 30 = 50. Minimum width is the larger
        // of 10 + 5 and 0 + 15, which is 15.
        panel.add(label, new LayoutBounds(10, 20, -1, 30));
        panel.add(new JLabel(), new LayoutBounds(0, 0, 15, -1));
        assertEquals(new Dimension(60, 50), panel.getPreferredSize());
        assertEquals(new Dimension(15, 50), panel.getMinimumSize());
        panel.doLayout();
        // At layout time the -1 width takes the preferred 50, while the given height of 30 is
        // kept.
        assertEquals(new Rectangle(10, 20, 50, 30), label.getBounds());
    }

    @Test
    void aConstraintThatIsNotLayoutBoundsIsRefused() {
        JPanel panel = new JPanel(new ConstraintLayout());
        assertThrows(IllegalArgumentException.class, () -> panel.add(new JLabel(), "north"));
        // Adding with no constraint passes null, and null is refused the same way as the string.
        assertThrows(IllegalArgumentException.class, () -> panel.add(new JLabel()));
    }
}
