/*
 * Checks a registration file against the current user and stores the outcome in authorized. verify
 * reads the file byte by byte and takes its first whitespace-separated token as a user ID. It
 * accepts only if the whole text equals that ID, a space, the user.name property and the user.home
 * property, ignoring case.
 */
package pelvoNo.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.StringTokenizer;

public final class Registration //Handles registration
{
    //LOCALS*******************************************************************
    public Banner info;
    public boolean authorized = false;

    public Registration()
    {
        info = new Banner();
    }

    //CORE*****************************************************************
    public final boolean verify(File reg)
    {
        StringBuffer auth = new StringBuffer();
        try
        {
            FileInputStream regFile = new FileInputStream(reg);
            int b;

            while((b=regFile.read())!=-1)
            {
                auth.append((char)b);
            }

            StringTokenizer regTok = new StringTokenizer(auth.toString());
            String userID = regTok.nextToken();
            System.out.println("userID: "+userID);

            String correctString = userID+" "+
                                    System.getProperty("user.name")+
                                    System.getProperty("user.home");

            // The raw text is compared, not tokens, so any extra character such as a trailing
            // newline fails; with ID A7, user sam and home /home/sam the file must read exactly
            // "A7 sam/home/sam".
            if(auth.toString().equalsIgnoreCase(correctString))
            {
                System.out.println("authorization succeeded....");
                authorized = true;
            }
            else
            {
                System.out.println("NOT correct registration file -- Please register this product, I'm just a student:-)");
                System.out.println("data: "+correctString);
                authorized = false;
            }
        }
        catch(IOException e)
        {
            // A read failure counts as not registered.
            authorized =false;
        }

        return authorized;
    }
}
