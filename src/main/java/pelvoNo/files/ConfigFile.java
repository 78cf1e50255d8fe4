package pelvoNo.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Stack;
import java.util.StringTokenizer;

public final class ConfigFile //handles configuration path for the media files
{
    private static String configPath;
    public static String rootDir;

    private static StringBuffer contents;
    private static StringTokenizer tokenizer;

    /**
     * An instance must be created before either static method runs, because it sets the shared
     * configPath.
     */
    public ConfigFile(Registration _reg)
    {
        configPath = Banner.rootPath+"/pelvoNoConf.file";
    }

    public static boolean loadConfig()
    {
        try{

            FileInputStream configIN = new FileInputStream(configPath);
            contents = new StringBuffer();
            int b;
            while((b=configIN.read()) != -1)
            {
                contents.append((char)b);
            }
            configIN.close();
        }
        catch(IOException e)
        {
            System.out.println("ERROR: "+e);
            return false;
        }

        //get the configuration line
        tokenizer = new StringTokenizer(contents.toString());

        //add the config lines to a stack -> so we can read last (current) path
        Stack configStack = new Stack();
        while(tokenizer.hasMoreTokens())
        {
            configStack.push(tokenizer.nextToken());
        }

        //pick the last config path for getting the root directory
        rootDir = (String)configStack.pop();

        //check if directory exists...
        File pathLoc = new File(rootDir);

        // If the folder is missing, three subfolders are created and true is returned whether or
        // not creation worked.
        if(pathLoc.isDirectory()) return true;
        else
        {
            //create the directories
            File sounds = new File(rootDir+"/rlSound");
            File models = new File(rootDir+"/rl3DModels");
            File images = new File(rootDir+"/rlImages");

            // mkdirs here also creates rootDir itself, which the two plain mkdir calls below rely
            // on.
            sounds.mkdirs();
            models.mkdir();
            images.mkdir();
        }

        return true;
    }

    public static boolean saveConfig(String newConfig)
    {
        //makes a backup of config file...
        try{
            FileInputStream original = new FileInputStream(configPath);
            FileOutputStream backup = new FileOutputStream(configPath+".bak");

            int b;
            while((b=original.read()) != -1)
            {
                backup.write(b);
            }
            original.close();
            backup.close();

            //overwrite the original with the new config path
            FileWriter configWriter = new FileWriter(configPath);
            StringTokenizer newStuff = new StringTokenizer(newConfig);
            // The file starts with a newline and puts each token on its own line. loadConfig reads
            // only the last one.
            configWriter.write("\n");
            while(newStuff.hasMoreTokens())
            {
                configWriter.write(newStuff.nextToken());
                configWriter.write("\n");
            }
            configWriter.flush();
            configWriter.close();

        }
        catch(IOException e)
        {
            System.out.println("ERROR: "+e);
            return false;
        }

        return true;
    }
}
