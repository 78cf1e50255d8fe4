package pelvoNo.audio;

import pelvoNo.LiquidPanel;

/**
 * Turns bytes from the player's audio buffer, read at offset app.sampleOffset, into disturb and
 * splash calls on the panel. RecordingPlayer overwrites the public tuning fields while a .rec file
 * plays.
 */
public final class WaveDrawer
{
  private LiquidPanel app;
  private SongPlayer player;
  private int width;
  private int height;

  public int colorRange = 395;
  public int amplitudeScale = 87;
  public int colorModulus = 13;
  public int margin = 40;
  public int fixedSteps = 4;
  public int defaultSteps = 33;

  public WaveDrawer(LiquidPanel app, SongPlayer player)
  {
    this.app = app;
    this.player = player;
    this.width = app.bufferWidth;
    this.height = app.bufferHeight;
  }

  /**
   * Draws curve-shaped disturbances derived from the current audio buffer
   * while sound layering is on; always returns true.
   */
  public final boolean draw()
  {

    if (app.soundLayering)
    {

      // Reads buffer[app.sampleOffset] through buffer[app.sampleOffset + 3], so app.sampleOffset
      // + 3 must stay below the buffer length or indexing throws.
      double x = Math.abs(player.buffer[app.sampleOffset] * (Math.random() * 10f));
      if (x < 0)
      {
        x *= -1;
      }
      // The remainder keeps x in [0, width), and margin then shifts it. For example, with width
      // 400 and margin 40, an x of 950 becomes 150, and x1 becomes 190.
      x = x % width;
      double x1 = margin + x;

      double y = Math.abs(player.buffer[app.sampleOffset + 1] / (Math.random() * 10f));
      if (y < 0)
      {
        y *= -1;
      }
      y = y % width;
      double y1 = margin + y;

      double x2 = Math.abs(player.buffer[app.sampleOffset + 2] / (Math.random() * 10f));
      if (x2 < 0)
      {
        x2 *= -1;
      }
      x2 = x2 % width;
      double x3 = margin + x2;

      double y2 = Math.abs(player.buffer[app.sampleOffset + 3] / (Math.random() * 10f));
      if (y2 < 0)
      {
        y2 *= -1;
      }
      y2 = y2 % width;
      double y3 = margin + y2;

      // draw a small curve/cube
      if (player.buffer[app.sampleOffset] < 20)
      {
        // draw a wave by solving the cube-bezier function.
        double t = 1, s = 0;

        int numberSteps = defaultSteps;
        // Only samples from 5 to 15 set the step count. Every other sample below 20, including
        // negative bytes, uses defaultSteps.
        if (player.buffer[app.sampleOffset] > 4 && player.buffer[app.sampleOffset] < 16)
        {
          numberSteps = player.buffer[app.sampleOffset];
        }

        for (int i = 0; i < numberSteps; i++)
        {
          double xi = x * t * t * t + y + 3 * t * t * s + y2 * 3 * t * s * s + x2 * s * s * s;
          double yi = x1 * t * t * t + y1 + 3 * t * t * s + y3 * 3 * t * s * s + x3 * s * s * s;

          // t drops below zero once the step count passes 21. With 33 steps the last t is 1 - 32 *
          // 0.05 = -0.6. The sign flips keep coordinates non-negative before the remainder.
          if ((xi * 10) < 0)
          {
            xi *= -1;
          }
          int xij = (int) ((xi * 10) % width);

          if ((yi * 10) < 0)
          {
            yi *= -1;
          }

          int yij = (int) ((yi * 10) % height);
          // Squaring makes the colour non-negative. A sample of 15 gives 225 % 395 = 225.
          app.disturb(xij % width, yij % width, (player.buffer[app.sampleOffset] * player.buffer[app.sampleOffset] % colorRange));

          t = t - 0.05;
          s = 1 - t;
        }

      }


      else
      {
        // draw a wave by solving the cube-bezier function.
        double t = 1, s = 0;
        // Samples of 20 or more use fixedSteps and splash instead of disturb. A sample of 20 gives
        // an amplitude of 20 * 87 = 1740.
        int numberSteps = fixedSteps;
        for (int i = 0; i < numberSteps; i++)
        {
          double xi = x * t * t * t + y + 3 * t * t * s + y2 * 3 * t * s * s + x2 * s * s * s;
          double yi = x1 * t * t * t + y1 + 3 * t * t * s + y3 * 3 * t * s * s + x3 * s * s * s;

          if ((xi * 10) < 0)
          {
            xi *= -1;
          }
          int xij = (int) ((xi * 10) % width);

          if ((yi * 10) < 0)
          {
            yi *= -1;
          }

          int yij = (int) ((yi * 10) % height);
          app.splash(xij % width,
                  yij % width,
                  (player.buffer[app.sampleOffset + 2] % colorModulus),
                  player.buffer[app.sampleOffset] * amplitudeScale);

          t = t - 0.05;
          s = 1 - t;
        }


      }
    }//end of soundlayering

    return true;
	}//end of draw

}//end of wavedrawer
