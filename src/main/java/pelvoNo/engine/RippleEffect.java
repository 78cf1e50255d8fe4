/*
 * Turns a height field from LiquidPanel into a shaded, perspective-projected image of a tilted
 * grid. updateSurface builds rotation coefficients from the tilt angles, projects every point and
 * records its depth; it must run before renderFrame, which reuses those depths. step lowers the z
 * of each inner point by its damped pixels value, calls renderFrame to write shaded texels into
 * LiquidPanel.argbPixels at each cell's screen position, and then restores the original z values.
 * cells, points, projected and the height arrays are all addressed by the same row-major index.
 */
package pelvoNo.engine;

import pelvoNo.LiquidPanel;

public final class RippleEffect {
   private LiquidPanel panel;
   public LiquidGrid surface;
   public CellGrid cells;
   private int cellSize;
   private int gridWidth;
   private int gridHeight;
   private int cellTotal;
   public int[] pixels;
   private Point3D[] points;
   /**
    * Right-shift applied to each pixels value in step; 9 divides by 512, so a value of 1024 lowers
    * z by 2.
    */
   public int damping = 9;
   private float tiltYParam = 4.04F;
   private float tiltXParam = 1.0F;
   private int viewDistanceParam = 250;
   private float zoomParam = 40.0F;
   /**
    * Static, so it is shared by every instance; renderFrame copies the panel's current texture
    * selection into it on each frame.
    */
   private static int textureIndex = 0;

   public RippleEffect(LiquidPanel panel, int width, int height, int[] xs, int[] ys, int[] zs, int cellSize, float centerX, float centerY) {
      this.gridWidth = width;
      this.gridHeight = height;
      this.cellTotal = width * height;
      // Per-point disturbance that step subtracts from z; it starts out all zero.
      this.pixels = new int[this.cellTotal];
      this.points = new Point3D[this.cellTotal];
      this.panel = panel;
      this.cellSize = cellSize;
      // zoomParam is passed as the grid's spacing, so scale becomes 40 * sqrt(12).
      this.surface = new LiquidGrid(width, height, this.tiltYParam, this.tiltXParam, centerX, centerY, this.viewDistanceParam, this.zoomParam, xs, ys, zs);
      this.cells = new CellGrid(width, height);
   }

   public final void updateSurface() {
      LiquidGrid current = this.surface;
      float cosTiltX = (float)Math.cos(current.tiltX);
      float sinTiltX = (float)Math.sin(current.tiltX);
      float cosTiltY = (float)Math.cos(current.tiltY);
      float sinTiltY = (float)Math.sin(current.tiltY);
      // The x row of this rotation has no z term, so rotated x depends only on a point's x and y.
      current.rot00 = -sinTiltX;
      current.rot01 = -cosTiltY * cosTiltX;
      current.rot02 = sinTiltY * cosTiltX;
      current.rot10 = cosTiltX;
      current.rot11 = -cosTiltY * sinTiltX;
      current.rot12 = sinTiltY * sinTiltX;
      current.rot20 = sinTiltY;
      current.rot21 = cosTiltY;
      // With zoomParam 40, translateZ is about -138.6, and it is added to every depth before the
      // divide.
      current.translateZ = -current.scale;
      int index = 0;

      for(int row = 0; row < current.gridHeight; ++row) {
         for(int col = 0; col < current.gridWidth; ++col) {
            Point3D point = current.points[index];
            float px = current.rot00 * point.x + current.rot10 * point.y;
            float py = current.rot01 * point.x + current.rot11 * point.y + current.rot20 * point.z;
            float depth = current.rot02 * point.x + current.rot12 * point.y + current.rot21 * point.z + current.translateZ;
            current.depths[index] = depth;
            // Perspective divide: a point with px 10 at depth -138.6 and viewDistance 250 maps to
            // x of about 18.0.
            current.projected[index] = new Point2D(-current.viewDistance * px / depth, -current.viewDistance * py / depth);
            ++index;
         }
      }

      int cellIndex = 0;

      // Positions every cell, including the last row and column, which renderFrame does not reach.
      for(int row = 0; row < gridHeight; ++row) {
         for(int col = 0; col < gridWidth; ++col) {
            this.placeCell(this.surface, cellIndex);
            ++cellIndex;
         }
      }

   }

   public final void renderFrame() {
      LiquidGrid current = this.surface;
      int index = 0;

      // reproject using the depths stored by updateSurface
      for(int row = 0; row < current.gridHeight; ++row) {
         for(int col = 0; col < current.gridWidth; ++col) {
            Point3D point = current.points[index];
            float px = current.rot00 * point.x + current.rot10 * point.y;
            float py = current.rot01 * point.x + current.rot11 * point.y + current.rot20 * point.z;
            // Depth is not recomputed here, so a changed z moves the point only through py via
            // rot20, not through the divisor.
            float depth = current.depths[index];
            current.projected[index] = new Point2D(-current.viewDistance * px / depth, -current.viewDistance * py / depth);
            ++index;
         }
      }

      int cellIndex = 0;
      int heightIndex = 0;
      textureIndex = this.panel.textureIndex;

      // Stops one short in each direction, because each point reads its right and lower neighbours
      // from heightA.
      for(int row = 0; row < gridHeight - 1; ++row) {
         for(int col = 0; col < gridWidth - 1; ++col) {
            this.placeCell(this.surface, cellIndex);
            // height slopes shift the texture lookup and brighten or darken the texel
            int slopeX = this.panel.heightA[heightIndex] - this.panel.heightA[heightIndex + 1];
            int slopeY = this.panel.heightA[heightIndex] - this.panel.heightA[heightIndex + this.gridWidth];
            // A slope of 16 shifts the lookup by two texels; for example, slopeX 16 at col 5 reads
            // texX 7.
            int texX = (slopeX >> 3) + col;
            int texY = (slopeY >> 3) + row;
            // Shift binds looser than +, so the sum is shifted; slopeX 16 and slopeY 8 with
            // smoothingShift 2 give a shade of 6.
            int shade = slopeX + slopeY >> this.panel.smoothingShift;
            // Clamping keeps texX + texY * gridWidth within gridWidth * gridHeight.
            if (texX >= this.gridWidth) {
               texX = this.gridWidth - 1;
            } else if (texX < 0) {
               texX = 0;
            }

            if (texY >= this.gridHeight) {
               texY = this.gridHeight - 1;
            } else if (texY < 0) {
               texY = 0;
            }

            int texel = this.panel.textures[textureIndex].pixels[texX + texY * this.gridWidth];
            // Only the low three bytes are unpacked; the texel's alpha is ignored.
            int red = texel >> 16 & 255;
            int green = texel >> 8 & 255;
            int blue = texel & 255;
            // Clamping each channel to 0..255 stops a channel from spilling into its neighbour
            // when repacked.
            int litRed = clamp(red + shade);
            int litGreen = clamp(green + shade);
            int litBlue = clamp(blue + shade);
            int target;
            // The check is on the flattened index, not on x and y separately, and positions
            // outside 0..cellTotal-1 are not drawn.
            if ((target = this.cells.cells[heightIndex].x + this.cells.cells[heightIndex].y * this.gridWidth) < this.cellTotal && target >= 0) {
               // 0xff000000 makes the pixel fully opaque.
               LiquidPanel.argbPixels[target] = 0xff000000 | litRed << 16 | litGreen << 8 | litBlue;
            }

            ++cellIndex;
            ++heightIndex;
         }

         // Skips the unvisited last column so heightIndex and cellIndex stay equal to
         // row * gridWidth + col.
         ++cellIndex;
         ++heightIndex;
      }

   }

   /**
    * Rounds a projected point to screen coordinates around centerX and centerY, subtracting y so
    * that a positive projected y moves up. For example, a center of (128, 128) with projected
    * (18.04, -5.4) gives (146, 133).
    */
   private void placeCell(LiquidGrid source, int index) {
      Point2D point = source.projected[index];
      float px = point.x;
      int screenX = Math.round(source.centerX + px);
      float py = point.y;
      int screenY = Math.round(source.centerY - py);
      this.cells.cells[index].x = screenX;
      this.cells.cells[index].y = screenY;
   }

   public final void step() {
      int rowStart = 0;

      // temporarily displace inner points by the disturbance, render, then restore
      for(int row = 1; row < this.gridHeight - 1; ++row) {
         rowStart += this.gridWidth;

         for(int col = 1; col < this.gridWidth - 1; ++col) {
            int index;
            double originalZ = this.surface.points[index = rowStart + col].z;
            // Saves the original z in this.points, whose only use is this save and restore.
            this.points[index] = new Point3D(0.0D, 0.0D, originalZ);
            // z drops by pixels >> damping and is truncated to an integer; for example, z -20.0
            // with pixel 2048 and damping 9 becomes -24.
            this.surface.points[index].z = (int)(this.surface.points[index].z - (this.pixels[index] >> this.damping));
         }
      }

      this.renderFrame();
      int restoreStart = 0;

      // Restoring the saved z keeps displacements from piling up across frames.
      for(int row = 1; row < this.gridHeight - 1; ++row) {
         restoreStart += this.gridWidth;

         for(int col = 1; col < this.gridWidth - 1; ++col) {
            int index;
            this.surface.points[index = restoreStart + col].z = this.points[index].z;
         }
      }

   }

   private static int clamp(int value) {
      if (value > 255) {
         return 255;
      } else {
         return value < 0 ? 0 : value;
      }
   }
}
