/*
 * Mutable integer screen position that RippleEffect assigns to each grid point.
 */
package pelvoNo.engine;

public final class Cell {
   public int x;
   public int y;
}
