/*
 * A mutable position and size record used as a ConstraintLayout constraint, in which a width or
 * height of -1 means the component's own size.
 */
package app.layout;

import java.io.Serializable;

public final class LayoutBounds implements Serializable
{

    public LayoutBounds(int x, int y, int width, int height)
    {
        this.width = -1;
        this.height = -1;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final String toString()
    {
        return super.toString() + " [x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
    }

    public int x;
    public int y;
    public int width;
    public int height;
}
