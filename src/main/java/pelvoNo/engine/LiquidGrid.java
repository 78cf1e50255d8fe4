/*
 * Holds a width-by-height grid of 3D points, along with the camera settings and rotation
 * coefficients that RippleEffect fills in and uses to project each point to 2D. Points are stored
 * row-major, with z negated from the input heights. The depths and projected arrays run parallel
 * to points and are rewritten on each projection.
 */
package pelvoNo.engine;

public final class LiquidGrid {
   int gridWidth = 256;
   int gridHeight = 256;
   private int cellCount;
   public float scale;
   public float tiltX;
   public float tiltY;
   public float spacing;
   public float viewDistance;
   public float unitScale;
   public float centerX;
   public float centerY;
   public float rot00;
   public float rot01;
   public float rot02;
   public float rot10;
   public float rot11;
   public float rot12;
   public float rot20;
   public float rot21;
   public float translateZ;
   public Point3D[] points;
   public Point2D[] projected;
   float[] depths;

   /**
    * xs, ys and zs must each hold at least width * height entries, which are read in row-major
    * order.
    */
   public LiquidGrid(int width, int height, float tiltY, float tiltX, float centerX, float centerY, int viewDistance, float spacing, int[] xs, int[] ys, int[] zs) {
      this.gridWidth = width;
      gridHeight = height;
      this.cellCount = width * height;
      this.tiltY = tiltY;
      this.tiltX = tiltX;
      this.centerX = centerX;
      this.centerY = centerY;
      this.viewDistance = viewDistance;
      this.spacing = spacing;
      this.points = new Point3D[width * height];
      this.depths = new float[this.cellCount];
      this.projected = new Point2D[width * height];
      int index = 0;

      for(int row = 0; row < gridHeight; ++row) {
         for(int col = 0; col < this.gridWidth; ++col) {
            this.points[index] = new Point3D(xs[index], ys[index], -zs[index]);
            ++index;
         }
      }

      // scale is spacing times sqrt(12), about 3.464. With spacing 40 it is about 138.6, and
      // RippleEffect uses its negation as the depth offset.
      this.unitScale = (float)Math.sqrt(12.0D);
      this.scale = this.spacing * this.unitScale;
   }

   /**
    * Rebuilds every point from new coordinate arrays without reallocating the arrays, then
    * recomputes scale the same way the constructor does.
    */
   public final void initPoints(int[] xs, int[] ys, int[] zs) {
      int index = 0;

      for(int row = 0; row < gridHeight; ++row) {
         for(int col = 0; col < this.gridWidth; ++col) {
            this.points[index] = new Point3D(xs[index], ys[index], -zs[index]);
            ++index;
         }
      }

      this.unitScale = (float)Math.sqrt(12.0D);
      this.scale = this.spacing * this.unitScale;
   }
}
