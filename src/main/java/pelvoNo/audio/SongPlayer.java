package pelvoNo.audio;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import pelvoNo.LiquidPanel;

/**
 * Plays the queue entries found under basePath/rlSound through a SourceDataLine. The last chunk
 * read stays in buffer, where WaveDrawer samples it.
 */
public final class SongPlayer
{

  private LiquidPanel app;
  /**
   * Current buffer of audio
   */
  public byte[] buffer;
  /**
   * The current song playing
   */
  public String currentSong;
  private boolean recording=false;
  private int bytesRead;
  
  /**
   * SongPlayer Constructor
   * @param songArray song names (not used)
   * @param app LiquidPanel of the application
   */
  public SongPlayer(String[]songArray, LiquidPanel app)
  {
    this.app=app;

    // 128000 byte capacity for the buffer
    this.buffer=new byte[128000];
	 
  }//end of SongPlayer Constructor
  
  /**
   *playQueue Plays all the songs from the queue
   */
  public final boolean playQueue(){
    //tell user to add songs to the queue
    if(app.controlPanel.selectedFiles.isEmpty())
    {
      // An empty queue is only reported. The loop is skipped and the flags are still reset at the
      // end.
      app.controlPanel.statusArea.append("ERROR:: you have to add songs to the sound queue\n");  
    }

    // Entries shorter than four characters make the ".rec" suffix check throw.
    for(int i=0; i<app.controlPanel.selectedFiles.getSize();i++)
    { 
      //get the current song out of the queue
      currentSong=(String)app.controlPanel.selectedFiles.elementAt(i);

      //song path
      String song =app.basePath+"/rlSound/"+ app.controlPanel.selectedFiles.elementAt(i);
        
      //check for recordings
      if(currentSong.substring(currentSong.length()-4,currentSong.length()).equalsIgnoreCase(".rec")) 
      {
        // An entry such as "a.wav.rec" plays the audio "a.wav". Meanwhile the recording player
        // replays the control values stored under rlRecordings.
        song=app.basePath+"/rlSound/"+currentSong.substring(0,currentSong.length()-4);
        app.controlPanel.recordingPlayer.open(currentSong);	    
        app.controlPanel.recordingPlayer.start();
        recording=true;
      }

      // Open an audio input stream
      File soundFile = new File(song);

      //select the song in the list
      app.controlPanel.queueList.setSelectedIndex(i);

      AudioInputStream audioInputStream = null;

      // Get a sound input stream from the audio input stream
      try
      {
        audioInputStream = AudioSystem.getAudioInputStream(soundFile); 
      }
      catch (Exception e)
      {
        e.printStackTrace();
        app.controlPanel.statusArea.setText("ERROR: couldn't load the audio file"+
          " requested--- make sure the file exists: "+ soundFile);
	
        // Returning here ends the whole queue. The recording replay stops and the flags are reset
        // as at the end of the method, so ControlPanel.run does not try the queue again.
        if(recording) app.controlPanel.recordingPlayer.stop();
        recording=app.soundLayering=app.controlPanel.playing=false;
        return false;
      }

      // Get the format of the audio stream
      AudioFormat format = audioInputStream.getFormat();

      //setup datalines for the file
      SourceDataLine auline = null;
      DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);

      // Get a line from the mixer to play the audio file
      //try to play the file
      try
      {
        auline = (SourceDataLine) AudioSystem.getLine(info);
        auline.open(format);
      }
      catch (LineUnavailableException e)
      {
        e.printStackTrace();
      }
		catch (Exception e)
      {
		  e.printStackTrace();
		}

      // Without a line open for the song's format the queue ends as for a missing file.
      if(auline == null || !auline.isOpen())
      {
        app.controlPanel.statusArea.setText("ERROR: no sound line can play the audio file: "+ soundFile);
        if(recording) app.controlPanel.recordingPlayer.stop();
        recording=app.soundLayering=app.controlPanel.playing=false;
        return false;
      }
       
	  
      // start the line and read the audio file
      auline.start();

      bytesRead = 0;

      // Clearing app.controlPanel.playing stops playback after the current chunk. The break below
      // then ends the queue.
      while (bytesRead != -1&&(app.controlPanel.playing))
      {
        try
        {
          // Each read fills up to 128000 bytes and returns -1 at end of stream. After an
          // IOException, bytesRead keeps its previous value.
          bytesRead = audioInputStream.read(buffer, 0, buffer.length);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }


        if(!app.soundLayering&&bytesRead>6&&bytesRead<7)
        {
          app.soundLayering=true;
        }
        else// for sound layering
        {
		    // Advances the sampling offset once per chunk, so WaveDrawer reads a later position
		    // each time.
		    app.sampleOffset++;
			  
        }

        if (bytesRead != -1)
        {
		    // The write blocks until the line accepts the bytes, which paces this loop to playback
		    // speed.
		    auline.write(buffer, 0, bytesRead);
			  
        }

      }

      // stop the recording playback
      if(recording)
      {
        app.controlPanel.recordingPlayer.stop();
        recording=false;
      }
		
      // releases the resources associated with this dataline
      auline.drain();
      auline.close();
      try
      {
        audioInputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      // Reset so the next song is sampled from the start of its chunks.
      app.sampleOffset = 0;

      // stop the queue when playback was switched off
      if(!app.controlPanel.playing)
      {
        app.soundLayering=false;
        System.out.println("should stop:");

        break;
      }

    }

    // turn off all disturbances
    app.soundLayering=false;
    app.controlPanel.playing=false;

    app.sampleOffset=0;
    return true;	  

  }//end of playQueue
}//end of song player
