/*
 * Warps the shared frame in LiquidPanel.argbPixels with sine offsets that depend on each pixel's
 * distance from (128, 128). The result is blended with the previous output and written back to the
 * same shared array. The constructor builds the sine and distance tables and a MemoryImageSource
 * over buffer. Each updateFrame call reads the shared frame, fills buffer, notifies the source and
 * advances the two phase offsets.
 */
package pelvoNo.effects;

import java.applet.Applet;
import java.awt.Image;
import java.awt.image.DirectColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import pelvoNo.LiquidPanel;

public final class FireEffect extends Applet {

    private LiquidPanel scene;

    private int width;
    private int height;
    private int area;

    private int[] buffer;
    public int[] pixels;

    private int[] distance;
    private int offsetX;
    private int offsetY;
    private int[] sine;

    private MemoryImageSource source;
    private DirectColorModel colorModel;

    public FireEffect(int width, int height, LiquidPanel scene) {
        this.scene = scene;

        this.width = width;
        this.height = height;
        area = width * height;
        buffer = new int[area];
        pixels = new int[area];
        distance = new int[area];

        int size = (width << 3);
        sine = new int[size];
        for (int s = 0; s < size; s++) {
            sine[s] = (int) (64.0 * Math.sin(s * 3.14159265 / 180));
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // This table and the (py << 8) + px lookup use a row stride of 256, so they match
                // the sequential index in updateFrame only when width is 256.
                distance[(y << 8) + x] = (int) (3.0 * (Math.sqrt((y - 128) * (y - 128) + (x - 128) * (x - 128))));
            }
        }

        colorModel = new DirectColorModel(24, 0xff0000, 0xff00, 0xff);
        source = new MemoryImageSource(width, height, colorModel, buffer, 0, width);
        source.setAnimated(true);
        source.setFullBufferUpdates(true);
        Image image = createImage(source);

        try {
            image = scene.textures[scene.textureIndex].image;
        } catch (Exception ex) {
            System.out.println("Picture not found");
            return;
        }

        PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try {
            grabber.grabPixels();
        } catch (Exception ex) {
            // grabbing failures are ignored
        }

        // take the current frame from the shared buffer
        System.arraycopy(LiquidPanel.argbPixels, 0, pixels, 0, LiquidPanel.argbPixels.length);
    }

    public final void updateFrame() {
        System.arraycopy(LiquidPanel.argbPixels, 0, pixels, 0, LiquidPanel.argbPixels.length);

        for (int y = 0, index = 0; y < height; y++) {
            for (int x = 0; x < width; x++, index++) {
                int dist = distance[index];
                // For a 256 by 256 frame the sine index is at most 255 + 127 + 178 + 543 = 1103,
                // inside the 2048-entry table, and & 255 wraps each coordinate into 0..255.
                int px = ((x + sine[y + (x >> 1) + offsetX + dist]) & 255);
                int py = ((y + sine[x + (y >> 1) + offsetY + dist]) & 255);
                // Clearing each byte's low bit stops carries between channels, so the shifted sum
                // averages each channel; for example, 0x81 and 0x03 give (0x80 + 0x02) >> 1 =
                // 0x41.
                buffer[index] = ((pixels[(py << 8) + px] & 0xfefefefe) + (buffer[index] & 0xfefefefe)) >> 1;
            }
        }
        source.newPixels();

        offsetX = offsetX + 2;
        offsetY = offsetY + 4;
        // Both steps divide 180, so the equality tests hit it exactly and the offsets stay within
        // 0..178 and 0..176.
        if (offsetX == 180) {
            offsetX = 0;
        }
        if (offsetY == 180) {
            offsetY = 0;
        }
        System.arraycopy(buffer, 0, LiquidPanel.argbPixels, 0, buffer.length);
    }
}
