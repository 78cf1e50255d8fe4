package pelvoNo.audio.playback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

import pelvoNo.LiquidPanel;
import pelvoNo.audio.WaveDrawer;
import pelvoNo.files.Banner;

/**
 * Replays 24-byte records from a .rec file. Each record holds eight pairs of a marker byte and a
 * two-byte big-endian value. A value is applied only when its marker matches.
 */
public final class RecordingPlayer implements Runnable 
{
  private LiquidPanel app;
  private WaveDrawer drawer;
  private Thread thread;
  private FileInputStream input;
  /**
   * Matches the writer's 2 ms delay, so replay runs at roughly the recording pace.
   */
  private int delayMs=2;	
  private byte[] markers = new byte[9];
  private boolean running = false;

  /**
   * Default Constructor
   * @param app LiquidPanel
   * @param drawer WaveDrawer
   */
  public RecordingPlayer(LiquidPanel app, WaveDrawer drawer)
  {
    this.app=app;
    this.drawer=drawer;
    // A Thread can be started only once, so start() makes a new one for each replay after the
    // first.
    this.thread=new Thread(this);
    // These markers must match RecordingWriter's byte for byte, or recorded values are ignored.
    this.markers[0] = 1; this.markers[1] = 16; this.markers[2] = 17; this.markers[3] = 0;this.markers[4] = 1; 
	 this.markers[5] = 16; this.markers[6] = 17; this.markers[7] = 0; this.markers[8] = -1;

  }//end of default constructor
	
  /**
   * opens a recording file to be played
   * @param pathToFile The file name inside the "/rlRecordings" folder
   */
  public final void open(String pathToFile)
  {
    try
    {
      this.input = new FileInputStream(Banner.rootPath+"/rlRecordings/"+pathToFile);
    }
    catch(FileNotFoundException e)
    {
      this.app.controlPanel.statusArea.append(":: error in loading .rec file: "+pathToFile+"\n");
      this.app.controlPanel.statusArea.append(":: make sure the file: "+Banner.rootPath+"/rlRecordings/"+pathToFile+"exists \n");
      this.app.controlPanel.statusArea.append("OR adjust the path in the Options/Settings\n");
    }
  }

  /**
   *starts the recording player
   */
  public final void start()
  {
    this.running = true;
    if(this.thread.getState()==Thread.State.TERMINATED)
    {
      this.thread=new Thread(this);
    }
    this.thread.start();

  }//end of start


  public final void  stop(){this.running=false; this.thread.stop();}//end of stop

  @Override
  public final void run()
  {

    // After end of file, the inner loop exits and this loop keeps retrying the read.
    while(true)
    {
      byte[] data = new byte[24];
      ByteBuffer record = ByteBuffer.wrap(data);

      try
      {	
        // A short read leaves bytes from the previous record in the rest of data.
        while(this.input.read(data)!=-1)
        {
          try
          {
            Thread.sleep(delayMs);
          }
          catch(InterruptedException e)
          {
          }

          //read off var's
          if(data[0] == this.markers[0]) drawer.margin = record.getShort(1);
          if(data[3] == this.markers[1]) this.app.smoothingShift = record.getShort(4);
          if(data[6] == this.markers[2]) drawer.colorRange = record.getShort(7);
          if(data[9] == this.markers[3]) drawer.amplitudeScale = record.getShort(10);
          if(data[12] == this.markers[4]) drawer.colorModulus = record.getShort(13);
          if(data[15] == this.markers[5]) drawer.defaultSteps = record.getShort(16);
          if(data[18] == this.markers[6]) drawer.fixedSteps = record.getShort(19);
          if(data[21] == this.markers[7]) 
          {
            boolean nextOffscreen = record.getShort(22) > 0;
            // Written only on change, so the panel's flag is not reset on every record.
            if(nextOffscreen != this.app.useOffscreen)
            {
              this.app.useOffscreen = nextOffscreen;
            }
          }

          // Refreshes the controls after each record so they show the replayed values.
          this.app.controlPanel.refreshControls();
          if(!this.running)
          {
            this.input.close();
            break;
          }
        }
        //end of while loop
	       	
      }//end of try
      catch(IOException err)
      {
      }

    }//end of loop	
	    
  }//end of run	

}//end of player
