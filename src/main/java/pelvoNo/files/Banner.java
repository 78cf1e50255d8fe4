/*
 * Prints a startup banner to standard output, showing the folder passed in as the place for media
 * and the running JVM version. It also holds rootPath, the shared base directory from which
 * ConfigFile and MediaFolders build their config and media paths.
 */
package pelvoNo.files;

public final class Banner
{
    /**
     * Public and mutable, and read whenever those classes build a path, so assigning it before
     * they run moves where the config file and media folders are looked for.
     */
    public static String rootPath = "/PelvoNoFiles";

    /**
     * mediaPath is printed as the media location and is not checked against rootPath.
     */
    public static void printBanner(String mediaPath)
    {
        System.out.println("####################################################################");
        System.out.println("####################################################################");
        System.out.println("--------------------------------------------------------------------");
        System.out.println("PelvoNo V1.0 ---- www.studio.example -- coded by Jay ;-)");
        System.out.println("--------------------------------------------------------------------\n");

        System.out.println("Registered version ||||| ---> very thanx;-)\n");
        System.out.println("---------------------------------------------------------------------\n");
        System.out.println("Author: Jordan Vale (Jay)     e-mail: jordan.vale@mail.example\n");
        System.out.println("#####################################################################\n");
        System.out.println("Please wait while PelvoNo allocates memory...\n");
        System.out.println("---------------------------------------------------------------------\n");
        System.out.println("----> place your SOUND and IMAGE Files in: "+"  "+mediaPath+"\n");
        System.out.println("---------------------------------------------------------------------\n");
        // The value comes from the running JVM; if the property is absent, string concatenation
        // prints "null".
        System.out.println("JVM implementation: "+System.getProperty("java.vm.version"));
    }
}
