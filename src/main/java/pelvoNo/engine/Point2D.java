/*
 * Screen-space projection of a grid point, narrowed from double to float.
 */
package pelvoNo.engine;

public final class Point2D {
   public float x;
   public float y;

   public Point2D(double x, double y) {
      this.x = (float)x;
      this.y = (float)y;
   }
}
