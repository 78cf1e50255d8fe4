package pelvoNo.audio.recording;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import pelvoNo.LiquidPanel;
import pelvoNo.audio.WaveDrawer;
import pelvoNo.files.Banner;

/**
 * Every 2 ms, appends a 24-byte record of the current tuning values, each a two-byte big-endian
 * value preceded by a marker byte. RecordingPlayer reads this format.
 */
public final class RecordingWriter implements Runnable 
{	
  private WaveDrawer drawer;
  private LiquidPanel app;
  private Thread thread;
  private FileOutputStream out;
  private byte []markers;
  private int delayMs;
  private byte[]fileData;
  private boolean recording;

  /**
   * Default Constructor
   * @param app LiquidPanel
   * @param drawer WaveDrawer
   */
  public RecordingWriter(LiquidPanel app, WaveDrawer drawer)
  {
    this.markers = new byte [9];
    this.delayMs=2;
    this.fileData=new byte[24];
    this.recording=false;
    this.app=app;
    this.drawer=drawer;
    // A Thread can be started only once, so start() makes a new one for each session after the
    // first.
    this.thread=new Thread(this);
    this.markers[0] = 1; this.markers[1] = 16; this.markers[2] = 17; this.markers[3] = 0;this.markers[4] = 1; 
	 this.markers[5] = 16; this.markers[6] = 17; this.markers[7] = 0; this.markers[8] = -1;
  }//end of default constructor
	
  /**
   * starts a new recording session
   */
  public final void  start()
  {
    System.out.println("recording...");

    this.recording=true;
    if(this.thread.getState()==Thread.State.TERMINATED)
    {
      this.thread=new Thread(this);
    }
    this.thread.start();
  }//end of start

  /**
   * stops recording
   */
  public final void  stop()
  {
    System.out.println("stopped recording....");	
	 this.recording=false;
    this.thread.stop();

  }//end of stop

  /**
   *opens a recording file to be written to in the "/rlRecordings" folder
   @param pathToFile The file name inside the "/rlRecordings" folder
   */
  public final void open(String pathToFile)
  {
    System.out.println("saving::..   "+pathToFile);
    
    String newPathToFile = Banner.rootPath+"/rlRecordings/"+pathToFile;

    File f;

    // createNewFile creates the file only if it is absent. An IOException here, such as for a
    // missing folder, is reported and leaves out unchanged.
    try
    {
      (f = new File(newPathToFile)).createNewFile();

      try
      {
        // Opening a FileOutputStream truncates an existing recording.
        this.out = new FileOutputStream(newPathToFile);
        System.out.println("output stream created!!");

      }
      catch(FileNotFoundException e)
      {

		  this.app.controlPanel.statusArea.append(":: error in creating .rec file: "+f+"\n");;
		  this.app.controlPanel.statusArea.append(":: make sure you have write access in the path: "+Banner.rootPath+"/rlRecordings/"+f+"\n");
        this.app.controlPanel.statusArea.append("OR adjust the path in the Options/Settings\n");
      }

    }
    catch(IOException err)
    {
      this.app.controlPanel.statusArea.append(":: error in creating .rec file: "+newPathToFile+" ("+err.getMessage()+")\n");
    }

  }//end ofopen

  @Override
  public final void run()
  {
    //infinite loop 
    while(true)
    {	
      try
      {			
        // This loop exits only through an IOException. The exception is printed and the outer loop
        // resumes writing.
        while(true)
        {
          try
          {
            Thread.sleep(this.delayMs);
          }
          catch(InterruptedException e)
          {
          }

          //store vars on the fly
          ByteBuffer record = ByteBuffer.wrap(this.fileData);
          record.put(this.markers[0]);
          // Two bytes hold the sliders' whole ranges, such as colorRange's 0 to 3000.
          record.putShort((short)this.drawer.margin);
          record.put(this.markers[1]);
          record.putShort((short)app.smoothingShift);
          record.put(this.markers[2]);
          record.putShort((short)this.drawer.colorRange);
          record.put(this.markers[3]);
          record.putShort((short)this.drawer.amplitudeScale);
          record.put(this.markers[4]);
          record.putShort((short)this.drawer.colorModulus);
          record.put(this.markers[5]);
          record.putShort((short)this.drawer.defaultSteps);
          record.put(this.markers[6]);
          record.putShort((short)this.drawer.fixedSteps);
          record.put(this.markers[7]);
          // Stored as 1 or 0. The player treats any value above 0 as true.
          record.putShort((short)(this.app.useOffscreen ? 1 : 0));

          // open must have succeeded before start. Otherwise out is null and this write throws.
          this.out.write(this.fileData);
          // Flushing each record keeps everything written so far in the file.
          this.out.flush();

        }//end of while() loop	
								
      }//end of try
      catch(IOException err){ System.out.println("error while recording....: "+err.getMessage());}
    }//end of loop

  }//end of run

}//end of writer
