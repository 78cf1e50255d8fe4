/*
 * Mutable grid point whose z is overwritten in place while a ripple frame renders.
 */
package pelvoNo.engine;

public final class Point3D {
   public float x;
   public float y;
   public float z;

   public Point3D(double x, double y, double z) {
      this.x = (float)x;
      this.y = (float)y;
      this.z = (float)z;
   }
}
