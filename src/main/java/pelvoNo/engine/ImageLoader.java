/*
 * Loads an image from a file path through the AWT toolkit and blocks until it is decoded. It then
 * copies the image's pixels into an int array in the default RGB packing. The constructor stores
 * the minimum dimensions before calling loadImage, because loadImage reads them to size the pixel
 * buffer.
 */
package pelvoNo.engine;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

public final class ImageLoader {
   public int[] pixels;
   public Image image;
   private int pixelCount;
   private int imageWidth;
   private int imageHeight;
   private int minWidth = 0;
   private int minHeight = 0;
   private int loadCount = 0;

   public ImageLoader(String path, int minWidth, int minHeight) throws InterruptedException {
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.loadImage(Toolkit.getDefaultToolkit().getImage(path));
   }

   /**
    * Waits until the image is loaded. A file that is missing or fails to decode leaves pixels
    * null.
    */
   private void loadImage(Image source) throws InterruptedException {
      this.image = source;

      MediaTracker tracker = new MediaTracker(new Canvas());
      tracker.addImage(source, 0);
      tracker.waitForID(0);
      if (tracker.isErrorID(0)) {
         return;
      }
      this.imageWidth = source.getWidth(null);
      this.imageHeight = source.getHeight(null);

      this.pixelCount = this.imageWidth * this.imageHeight;
      // The buffer is at least minWidth * minHeight ints, so callers can index a grid of that size
      // even when the image is smaller. For example, a 100x100 image with a 256x256 minimum gives
      // 65536 ints, of which only the first 10000 are filled.
      int minCount = this.minWidth * this.minHeight;
      if (this.pixelCount < minCount) {
         this.pixelCount = minCount;
      }

      this.pixels = new int[this.pixelCount];
      // The scan width equals imageWidth, so pixel (x, y) lands at x + y * imageWidth, and any
      // padding past the image's own pixels stays zero.
      new PixelGrabber(source, 0, 0, this.imageWidth, this.imageHeight, this.pixels, 0, this.imageWidth).grabPixels();
      ++this.loadCount;
   }
}
