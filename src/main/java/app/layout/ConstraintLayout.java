/*
 * An absolute-position layout manager that places each component at coordinates stored in a
 * LayoutBounds constraint. Components join the layout only through the constraint form of
 * addLayoutComponent, which fills a table keyed by component. The preferred and minimum sizes are
 * the furthest right and bottom edges of all registered components, using their preferred or
 * minimum sizes when a bound is -1. layoutContainer applies the stored positions directly, with
 * preferred sizes filling in any -1 width or height.
 */
package app.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

//CHECKSTYLE:OFF
public final class ConstraintLayout
    implements LayoutManager2, Serializable
{

    /**
     * The table starts empty, so until components are registered every size is 0x0 and
     * layoutContainer moves nothing.
     */
    public ConstraintLayout()
    {
        constraints = new Hashtable();
    }

    public final void addLayoutComponent(String name, Component component)
    {
        // The string form always throws, so a component added without a LayoutBounds constraint
        // fails instead of going unplaced.
        throw new IllegalArgumentException();
    }

    public final void removeLayoutComponent(Component component)
    {
        constraints.remove(component);
    }

    public final Dimension preferredLayoutSize(Container target)
    {
        int x = 0;
        int y = 0;
        Enumeration enumeration = constraints.keys();
        do
        {
            if(!enumeration.hasMoreElements())
                break;
            Component comp = (Component)enumeration.nextElement();
            LayoutBounds bounds = (LayoutBounds)constraints.get(comp);
            Dimension preferredDimension = comp.getPreferredSize();
            // A width or height of -1 means the component's own size. For example, x=10 with width
            // -1 and a preferred width of 50 reaches 60, and a second component at x=100 with
            // width 20 raises the result to 120.
            int compWidth = bounds.width != -1 ? bounds.width : preferredDimension.width;
            int compHeight = bounds.height != -1 ? bounds.height : preferredDimension.height;
            // Extents start at 0, so the result never drops below 0 even when every component sits
            // at a negative position.
            if(bounds.x + compWidth > x)
                x = bounds.x + compWidth;
            if(bounds.y + compHeight > y)
                y = bounds.y + compHeight;
        } while(true);
        return new Dimension(x, y);
    }

    public final Dimension minimumLayoutSize(Container target)
    {
        int x = 0;
        int y = 0;
        Enumeration enumeration = constraints.keys();
        do
        {
            if(!enumeration.hasMoreElements())
                break;
            Component comp = (Component)enumeration.nextElement();
            LayoutBounds bounds = (LayoutBounds)constraints.get(comp);
            Dimension minimumDimension = comp.getMinimumSize();
            // The minimum size uses getMinimumSize only where a bound is -1, while explicit sizes
            // are taken unchanged.
            int compWidth = bounds.width != -1 ? bounds.width : minimumDimension.width;
            int compHeight = bounds.height != -1 ? bounds.height : minimumDimension.height;
            if(bounds.x + compWidth > x)
                x = bounds.x + compWidth;
            if(bounds.y + compHeight > y)
                y = bounds.y + compHeight;
        } while(true);
        return new Dimension(x, y);
    }

    public final void layoutContainer(Container target)
    {
        Enumeration enumeration = constraints.keys();
        do
        {
            if(!enumeration.hasMoreElements())
                break;
            Component comp = (Component)enumeration.nextElement();
            LayoutBounds bounds = (LayoutBounds)constraints.get(comp);
            Dimension preferredDimension = comp.getPreferredSize();
            int compWidth = bounds.width != -1 ? bounds.width : preferredDimension.width;
            int compHeight = bounds.height != -1 ? bounds.height : preferredDimension.height;
            // The target's size and insets are ignored, and each component lands exactly at its
            // stored coordinates.
            comp.setBounds(bounds.x, bounds.y, compWidth, compHeight);
        } while(true);
    }

    public final void addLayoutComponent(Component comp, Object constraints)
    {
        // Null or any other constraint type throws. Adding the same component again replaces its
        // earlier bounds.
        if(!(constraints instanceof LayoutBounds))
        {
            throw new IllegalArgumentException();
        } else
        {
            this.constraints.put(comp, constraints);
            return;
        }
    }

    public final Dimension maximumLayoutSize(Container target)
    {
        // No upper limit is imposed on the container.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final float getLayoutAlignmentX(Container target)
    {
        return 0.0F;
    }

    public final float getLayoutAlignmentY(Container target)
    {
        return 0.0F;
    }

    /**
     * Nothing is cached between calls, so there is nothing to reset.
     */
    public final void invalidateLayout(Container target)
    {
    }

    /**
     * Maps each registered Component to its LayoutBounds, and removeLayoutComponent drops the
     * entry.
     */
    private Hashtable constraints;
}
