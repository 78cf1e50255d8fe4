/*
 * Lists and creates the media folder tree under Banner.rootPath. The LiquidPanel constructor reads
 * the image, sound and recording folders into public arrays, and uses a two-entry message array
 * for any folder that cannot be listed. The Registration constructor only keeps the reference.
 * ensureDirectories builds the root, five subfolders and a config file holding the root path, and
 * skips all of this when the root and config file already exist.
 */
package pelvoNo.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pelvoNo.LiquidPanel;

public final class MediaFolders //Handles folder structure;-)
{
    private Registration registration;

    public String[] images;
    public String[] sounds;
    public String[] recordings;

    private String[] noImagesMessage = {"no Image files", "place img files in the directory path"};
    private String[] noSoundsMessage = {"no sound files", "place sound files in the directory path"};

    public MediaFolders(LiquidPanel _mediaData)
    {
        System.out.println("listing images in path: "+Banner.rootPath);

        //reads all the images found in the directory rlImages
        File imgDir = new File(Banner.rootPath+"/rlImages");
        // File.list returns null for a missing or unreadable folder but an empty array for an
        // empty one; only null is replaced, so an empty folder gives a zero-length array.
        images = imgDir.list();
        images = (images==null) ? noImagesMessage : images;

        //reads all the files found in the directory rlSound
        File soundDir = new File(Banner.rootPath+"/rlSound");
        sounds = soundDir.list();
        sounds = (sounds==null) ? noSoundsMessage : sounds;

        //reads all the files found in the directory rlRecordings
        File recordingDir = new File(Banner.rootPath+"/rlRecordings");
        recordings = recordingDir.list();
        // Recordings reuse the sound message when their folder cannot be listed.
        recordings = (recordings==null) ? noSoundsMessage : recordings;
    }

    public MediaFolders(Registration _reg)
    {
        registration=_reg;
    }

    public final boolean ensureDirectories() //make sure everything is in place
    {
        File root = new File(Banner.rootPath);
        File conf = new File(Banner.rootPath+"/pelvoNoConf.file");

        // Both checks must pass; a root without the config file falls through to the rebuild,
        // where mkdir just returns false for folders that already exist.
        if(root.isDirectory() && conf.exists()) return true;

        // mkdir creates this one level only, so the parent of rootPath must already exist for the
        // subfolders to be made.
        root.mkdir();

        File sounds = new File(Banner.rootPath+"/rlSound");
        File models = new File(Banner.rootPath+"/rl3DModels");
        File images = new File(Banner.rootPath+"/rlImages");
        File screenshots = new File(Banner.rootPath+"/rlScreenShots");
        File recordingDirectory = new File(Banner.rootPath+"/rlRecordings");

        sounds.mkdir();
        models.mkdir();
        images.mkdir();
        screenshots.mkdir();
        recordingDirectory.mkdir();

        //create the config file holding the root path
        try
        {
            // createNewFile keeps an existing file; the stream then truncates it and writes the
            // root path in the platform default charset, with no trailing newline.
            conf.createNewFile();
            FileOutputStream confW = new FileOutputStream(conf);
            confW.write(Banner.rootPath.getBytes());
            confW.flush();
            confW.close();
            System.out.println("directories created... -- place your files in: "+Banner.rootPath);
            return true;
        }
        catch(IOException e)
        {
            System.out.println("couldn't create directory needed for configuration on C:\\");
            return false;
        }
    }
}
