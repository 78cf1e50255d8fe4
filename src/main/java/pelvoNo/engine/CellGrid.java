/*
 * Holds one Cell for each of width times height grid points, indexed row-major as row * width +
 * col.
 */
package pelvoNo.engine;

public final class CellGrid {
   public Cell[] cells;
   private int cellTotal;

   public CellGrid(int width, int height) {
      this.cellTotal = width * height;
      this.cells = new Cell[this.cellTotal];

      for(int i = 0; i < this.cellTotal; ++i) {
         this.cells[i] = new Cell();
      }

   }
}
