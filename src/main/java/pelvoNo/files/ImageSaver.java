package pelvoNo.files;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public final class ImageSaver
{

    public static void saveImage(String name, Image image)
    {
        // Both are -1 while the image is still loading, and the BufferedImage constructor then
        // throws before the try.
        int width = image.getWidth(null);
        int height = image.getHeight(null);

        // The RGB buffer drops any alpha channel, since JPEG output has none.
        BufferedImage bimage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bimage.createGraphics();

        g2d.drawImage(image, 0, 0, null);

        //saves the image in JPEG format (specifying jpg) ....
        try{

            File file = new File(name+".jpg");

            //checks if the file already exists
            //if so, adds a random string at the end of the name
            if(file.exists())
            {
                // The suffix is PI times a random value below 10. For example, a random 0.5 gives
                // 15.707963267948966.
                String num = new Double(Math.PI*(Math.random()*10.0)).toString();
                file = new File(name+"__"+num+".jpg");
            }

            System.out.println("saving picture: "+file.getAbsolutePath());

            ImageIO.write(bimage, "jpg", file);  //saves the image in a file yourImageName.jpg
        }
        catch(Exception e){
            System.out.println("save failed for "+name+".jpg: "+e);
        }
    }
}
