/*
 * A water-ripple panel that refracts a picture through a simulated height field and draws the
 * result. Two height arrays alternate each frame: update derives new heights from the neighbours,
 * swaps the arrays, and then renderRipples shifts and shades texture pixels by the height slope
 * into argbPixels. argbPixels feeds a MemoryImageSource that is drawn through an offscreen image
 * and is then reset to opaque black. Mouse clicks and drags raise heights through splash and
 * disturb, and keys toggle rain and 3D modes. init must precede start, which builds every buffer,
 * the effects and the control window.
 */
package pelvoNo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

import javax.swing.JPanel;

import pelvoNo.effects.BezierSurface;
import pelvoNo.effects.FireEffect;
import pelvoNo.effects.IfsFractal;
import pelvoNo.engine.ImageLoader;
import pelvoNo.engine.RippleEffect;
import pelvoNo.audio.SongPlayer;
import pelvoNo.audio.WaveDrawer;
import pelvoNo.ui.ControlPanel;
import pelvoNo.ui.MenuFrame;
import pelvoNo.files.Banner;
import pelvoNo.files.MediaFolders;

public final class LiquidPanel extends JPanel
implements KeyListener, MouseListener, MouseMotionListener, Runnable
{
public Thread thread;
private int textureCount=20;
public ImageLoader textures[];
/**
 * Milliseconds that run sleeps between repaints, where 0 repaints with no pause.
 */
public int speed=0;
public String label;
public String basePath;
public MediaFolders mediaFolders;
public RippleEffect renderer;
private WaveDrawer soundLayer;
public SongPlayer songPlayer;
public BezierSurface bezierSurface;
private FireEffect fireEffect;
private IfsFractal ifsFractal;
private Banner banner;
public int textureIndex=2;
private String backgroundFile, author;
private int bufferWidthCopy, bufferHeightCopy;
/**
 * pixelCount is bufferWidth*bufferHeight, which is 65536 at the default 256x256.
 */
public int pixelCount, bufferWidth=256, bufferHeight=256;
/**
 * These pixel arrays are static, so every instance shares them, and each allocateBuffers call
 * replaces them.
 */
public static int[] argbPixels = null;
private static int[] sourcePixels = null;
private static int[] texturePixels = null;
private MemoryImageSource pixelSource;
public Image image;
private Image offImage;
private Graphics offGraphics;
private boolean ready=false;
/**
 * heightA holds the current frame and heightB the previous one, and update swaps them.
 */
public int[] heightA;
private int[] heightB,heightTemp,xCoords,yCoords,depths;
public boolean registered=true, rainMode=false, view3D=false;
public boolean useOffscreen=false;
public boolean treeMode=false;
private boolean soundOn=false;
public int[] xs,ys;
public boolean soundLayering=false;
public int sampleOffset=0;
public ControlPanel controlPanel;
private MenuFrame frame;
/**
 * Height multiplier applied by splash and disturb.
 */
private int strength=0x1e;
/**
 * rightStrength is 54 and leftStrength is 2959. A shift of 2 in smoothingShift divides the shading
 * by 4.
 */
public int rightStrength=0x36, leftStrength=0xb8f, dragRadius=0x17, smoothingShift=2;

private boolean running=true;

/**
 * Only stores values. It must run before start because initialize sizes every array from
 * bufferWidth and bufferHeight.
 */
public void init(String title, String path, boolean registered, int width, int height)
{
	label=title;
	basePath=path;
	this.registered=registered;
	bufferWidth=width;
	bufferHeight=height;
}

public void start()
{
	// initialize reads images and sounds from this object, so it is created first.
	mediaFolders = new MediaFolders(this);
	registered=true;

	if(this.registered) {
		while(!this.initialize());
	} else {
		System.out.println("PelvoNoV1.0 seems not to be registered correctly...");
	}
}

public boolean initialize()
{
	author="coded by Alex Sample";
	if(author !=null) {
		backgroundFile="rusty.jpg";

		// The image source and offscreen image are sized from these copies.
		bufferWidthCopy=bufferWidth;
		bufferHeightCopy=bufferHeight;
		pixelCount=bufferWidthCopy*bufferHeightCopy;

		textures=new ImageLoader[textureCount];
		heightA=new int[pixelCount];
		heightB=new int[pixelCount];
		heightTemp=new int[pixelCount];
		xCoords=new int[pixelCount];
		yCoords=new int[pixelCount];
		depths=new int[pixelCount];

		for(int i=0; i<pixelCount; i++) {
			heightA[i]=0;
			heightB[i]=0;
		}

		// Grid coordinates in row-major order, where index i is column+row*bufferWidth.
		for(int i=0,row=0; row<this.bufferHeight; row++) {
			for(int column=0; column<this.bufferWidth; column++,i++) {
				xCoords[i]=column;
				yCoords[i]=row;
				depths[i]=-200;
			}

		}

		this.xs=new int[this.bufferWidth*this.bufferHeight];
		this.ys=new int[this.bufferWidth*this.bufferHeight];
		System.out.println("allocating Rusty3D...");
		// Integer division happens before the float conversion, so a width of 257 gives 128.0.
		float centerX=bufferWidth/2;
		float centerY=bufferHeight/2;
		renderer=new RippleEffect(this,bufferWidth,bufferHeight,yCoords,xCoords,depths,pixelCount,centerX,centerY);
		for(int i=0; i<pixelCount; i++)
			renderer.pixels[i]=0;

		banner=new Banner();
		System.out.println("loading textures...");

		try {
			// Replaces the path given to init.
			basePath=Banner.rootPath;
		// Slot i matches the entry's position in the list, so a skipped entry leaves a null slot.
		// An entry beyond the twentieth slot throws, and the catch below ends loading with the
		// earlier pictures kept.
		for(int i=0; i < mediaFolders.images.length; i++) {
			if(mediaFolders.images[i].startsWith("."))
				continue;
			 System.out.println("loading "+basePath + "/rlImages/" + mediaFolders.images[i]);
			 textures[i] =  new ImageLoader(basePath + "/rlImages/" + mediaFolders.images[i],bufferWidth,bufferHeight);

			 // a picture that cannot be loaded leaves its slot empty
			 if(textures[i].pixels == null) {
			  System.out.println("null image");
			  textures[i] = null;
			 }
			}

		}
		 catch(Exception exception)
		{
		 System.out.println("Unable to load Textures: ensure your picure directory is configured properly " + exception);
		}


		// This must precede selectTexture, because allocateBuffers replaces texturePixels with an
		// empty array that selectTexture then points at the picture.
		allocateBuffers();
		// selectTexture needs a non-null slot at textureIndex. With fewer than three pictures, or
		// no picture in the third slot, an earlier slot's picture is shown.
		while(textures[textureIndex] == null && textureIndex > 0)
			textureIndex--;
		selectTexture(textureIndex);
		renderer.updateSurface();
		renderer.renderFrame();
		bezierSurface=new BezierSurface(this);
		fireEffect=new FireEffect(bufferWidth,bufferHeight,this);
		ifsFractal=new IfsFractal(this);
		String sounds[]= mediaFolders.sounds;



		// On failure songPlayer and soundLayer stay null. update reaches soundLayer only when
		// soundLayering is set, and catches the NullPointerException there.
		try {
			songPlayer=new SongPlayer(sounds,this);
			soundLayer=new WaveDrawer(this,songPlayer);
		} catch(Exception ex) {
			System.out.println("exception caught: "+ex);
		}

		frame=new MenuFrame(this);
		controlPanel=new ControlPanel(renderer,this,soundLayer);
		// pack then resizes the window to its contents' preferred size, replacing this size.
		frame.setSize(1600, 1600);
		frame.setTitle("PelvoNo V1.0 -- www.studio.example -- Author: Alex Sample -- Sample Studio");
		frame.getContentPane().setLayout(new GridLayout(1,2));
		frame.getContentPane().add(controlPanel);
		int x=0;
		int y=0;
	    frame.pack();
	  	frame.show();
		GraphicsConfiguration where=frame.getGraphicsConfiguration();
		// Screen bounds and insets of the display that holds the window.
		Rectangle bounds=where.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(where);
		// place the control window at the top right corner of its screen
		x=bounds.x + bounds.width - insets.right - frame.getWidth();
		y=bounds.y + insets.top;
		frame.setLocation(x,y);
		setDoubleBuffered(true);
    	thread=new Thread(this);
    	thread.setPriority(Thread.MIN_PRIORITY);

		  addMouseListener(this);
		  addMouseMotionListener(this);
		  addKeyListener(this);
		 return true;
    }else
		return false;
	}
private	void allocateBuffers(){
	// sourcePixels stays opaque black and is copied into argbPixels as the blank frame.
	argbPixels = new int[this.pixelCount];
	sourcePixels = new int[this.pixelCount];
	texturePixels = new int[this.pixelCount];
	for (int i=0; i<this.pixelCount; i++)
	sourcePixels[i] = 0xff000000;
	System.arraycopy(sourcePixels, 0, argbPixels, 0, argbPixels.length);
	this.offImage = this.createImage(this.bufferWidthCopy, this.bufferHeightCopy);
	this.offGraphics = this.offImage.getGraphics();
	this.pixelSource= new MemoryImageSource(this.bufferWidthCopy,this.bufferHeightCopy,ColorModel.getRGBdefault(), argbPixels, 0, this.bufferWidthCopy);
	// Animated with full-buffer updates, so each newPixels call resends the whole of argbPixels.
	this.pixelSource.setAnimated(true);
	this.pixelSource.setFullBufferUpdates(true);
	this.image=this.createImage(this.pixelSource);
	// Set last, so update draws only after the offscreen image and source exist.
	this.ready=true;

	}

/**
 * In tree mode the fractal points in xs and ys replace the surface's points.
 */
public void tick() {
	if(treeMode) {
		ifsFractal.plot();
		renderer.surface.initPoints(this.xs,this.ys,this.depths);
		renderer.updateSurface();
	}
}

public void advance() {
	// Resets the surface to the flat grid, passing yCoords before xCoords, the same order used
	// when constructing the renderer.
	renderer.surface.initPoints(this.yCoords,this.xCoords,this.depths);
	renderer.updateSurface();
}

public void paintComponent(Graphics g) {
	this.update(g);
}

public void update(Graphics graphics)
{
	int rowStart=0;
	int row=1;
	// spread the heights of the eight neighbours and damp the result
	for(;row < (bufferHeight - 1);row++) {
		// rowStart grows before its first use, so row 0 is never processed. Together with the
		// column range, the outer ring keeps height 0 and acts as a fixed edge.
		rowStart+=bufferWidth;

		for(int column=1; column < (bufferWidth - 1); column++) {
			// Shift binds looser than addition, so the whole eight-neighbour sum is divided by 4
			// before the previous height is subtracted. A lone neighbour of 800 with a previous
			// height of 0 gives 200, which damping lowers to 175.
			int height=(heightA[(column+rowStart)+bufferWidth] +
							 heightA[(column+rowStart)-bufferWidth] +
							 heightA[(column+rowStart) + 1] +
							 heightA[(column+rowStart) - 1] +
							 heightA[((column+rowStart) - bufferWidth) - 1] +
							 heightA[((column+rowStart) + bufferWidth) - 1] +
							 heightA[((column+rowStart) - bufferWidth) + 1] +
							 heightA[((column+rowStart) + bufferWidth) + 1] >> 2) -
							heightB[column+rowStart];
			heightB[(column+rowStart)]=(height-(height >> 3));
			// The raw height is also handed to the renderer for its own drawing.
			renderer.pixels[column+rowStart]=heightB[(column+rowStart)];
		}

	}

	// The swap makes the new heights current and the old current heights the previous frame.
	heightTemp=heightA;
	heightA=heightB;
	heightB=heightTemp;

	if(soundLayering) {
	  try
	  {
	    soundLayer.draw();
	  }
	  catch(NullPointerException exception)
      {
	  	System.out.println("error performing soundLayering: " + exception);
	    exception.printStackTrace();
      }
    }


	renderRipples();

	graphics.setColor(Color.black);
	// At the default 256-row buffer this text sits below the image, and a taller buffer covers it
	// because the image is drawn afterwards.
	graphics.drawString("Author: Alex Sample ;-)", 10, 280);
	graphics.drawString("           www.studio.example", 10, 290);

	if(ready) {
	  // Pushes argbPixels into image, which is copied to the offscreen image and then to the
	  // screen.
	  pixelSource.newPixels();
	  offGraphics.drawImage(image, 0, 0, bufferWidthCopy, bufferHeightCopy, null);
	  graphics.drawImage(offImage, 0, 0, this);
  	}

	if(rainMode) {
		renderer.updateSurface();
		renderer.step();
	}

    // Resets the frame to black after display, so any pixel the next renderRipples leaves
    // unwritten shows black.
    System.arraycopy(sourcePixels,0,argbPixels,0,argbPixels.length);
 }

public void run()
{
      	System.out.println("run()");
      	// Loops until stopThread clears running. repaint only queues a request, and the painting
      	// happens in update.
      	while (running) {
	        if (speed != 0) {
		 		try {
		 				Thread.sleep(speed);
		 				repaint();
		 			} catch (InterruptedException errm){
		 				System.out.println("error in applying speed-factor : "+errm.getMessage());
					}
			} else
				repaint();
		  }
}

private void renderRipples()
{
 int lookupY=0;
 int index=0;
 int cellIndex=0;
 int target;
 int x=0;
 int y=0;
 int dx, dy, lookupX;
 int red, green, blue;
 int litRed, litGreen, litBlue, shade;

if(view3D) {
    renderer.step();
}
else
{
    // Stops one short in each direction because the right and lower neighbours are read. The extra
    // increments after the inner loop skip the last column, so index stays x+y*bufferWidth.
    for(y=0; y<bufferHeight-1; y++)
    {
      for(x=0; x<bufferWidth-1; x++)
      {
        // shift the texture lookup by the height slope and shade by it
        dx=heightA[index]-heightA[index+1];
        dy=heightA[index]-heightA[index+bufferWidth];
        lookupX=(dx >> 3)+x;
        lookupY=(dy >> 3)+y;
        shade=dx+dy;
        shade>>=smoothingShift;
        // Clamping keeps the lookup inside the texture even for steep slopes.
        lookupX=lookupX >= bufferWidth? bufferWidth-1: lookupX;
        lookupX=lookupX < 0? 0: lookupX;
        lookupY=lookupY >= bufferHeight? bufferHeight-1: lookupY;
        lookupY=lookupY < 0? 0: lookupY;
        red=(texturePixels[lookupX+lookupY*bufferWidth] >> 16) & 0xff;
        green=(texturePixels[lookupX+lookupY*bufferWidth] >> 8) & 0xff;
        blue=texturePixels[lookupX+lookupY*bufferWidth] & 0xff;
        litRed=clampChannel(red+shade);
        litGreen=clampChannel(green+shade);
        litBlue=clampChannel(blue+shade);
        if(view3D)
            target=renderer.cells.cells[cellIndex].x+renderer.cells.cells[cellIndex].y*bufferWidth;
        else
            target=index;
        // Index 0 is excluded, and in rain mode nothing is written here.
        if(target < pixelCount && target > 0 && !rainMode)
            if(useOffscreen) {
                fireEffect.pixels[target]=0xff000000 | (litRed << 16) | (litGreen << 8) | litBlue;
                this.argbPixels[target]=0xff000000 | (litRed << 16) | (litGreen << 8) | litBlue;
            } else {
                this.argbPixels[target]=0xff000000 | (litRed << 16) | (litGreen << 8) | litBlue;
                if(treeMode)
                    this.argbPixels[xs[target]%bufferWidth+(ys[target]%bufferHeight)*bufferWidth]=0xff000000 | (litRed << 16) | (litGreen << 8) | litBlue;
            }
        index++;
        cellIndex++;
        }

        ++index;
        ++cellIndex;
    }

}
    // The fire effect's frame is updated only after its pixels have been filled above.
    if(useOffscreen)
        fireEffect.updateFrame();
}


public void disturb(int x,int y,int amount)
{
 // Coordinates wrap on both sides, so a drag past the left or top edge lands on the far one.
 // This sets the height rather than adding to it: the left-button value gives 2959*30=88770.
 y=Math.floorMod(y,bufferHeight);
 x=Math.floorMod(x,bufferWidth);

 heightA[x+y*bufferWidth]=amount*strength;
}

public void splash(int x,int y,int radius,int amount)
{
int top, left, widthRadius, fittedRadius;
double centerX, centerY;
// The start point is clamped into 1..size-1.
left=x<=0? 1: x >= bufferWidth? bufferWidth-1: x;
top=y<=0? 1: y >= bufferHeight? bufferHeight-1: y;
// shrink the radius so the splash stays inside the buffer
widthRadius=left+(radius<<1) >= bufferWidth? (bufferWidth-left) >> 1: radius;
fittedRadius=top+(widthRadius<<1) >= bufferHeight? (bufferHeight-top) >> 1: widthRadius;
centerX=left+fittedRadius;
centerY=top+fittedRadius;

    for(int column=left; column<left+(fittedRadius<<1); column++)
      for(int row=top; row<top+(fittedRadius<<1); row++)
      {
        double dx=Math.abs(centerX-column);
        double dy=Math.abs(centerY-row);
        // A cone weight of 1 at the centre falls to 0 at the radius. At the centre a click adds
        // 54*30=1620.
        double weight=Math.max(fittedRadius-Math.sqrt(dx*dx+dy*dy),0.0D)/fittedRadius;
        heightA[column%bufferWidth+(row%bufferHeight)*bufferWidth]+=(int)(weight*((double)amount*strength));
      }
}

private static int clampChannel(int channel)
{
	if(channel > 255)
		return 255;
	if(channel<0)
		return 0;
	else
		return channel;
}


/**
 * Reloads the Bézier corners, recomputes that surface and rebuilds the renderer's surface from it.
 */
public void refresh() {
	bezierSurface.loadCorners();
	bezierSurface.computeSurface();
	renderer.updateSurface();
}

public void	mouseClicked(MouseEvent event)
{
 // With BUTTON1_MASK set the click makes a radius-25 splash, otherwise a single-point
 // disturbance.
 if( (event.getModifiers() & (InputEvent.BUTTON1_MASK) ) !=0)
   splash(event.getX(),event.getY(),25,rightStrength);
 else
   disturb(event.getX(),event.getY(),leftStrength);
}

public void	mouseEntered(MouseEvent event) {}

public void	mouseExited(MouseEvent event) {}

public void	mousePressed(MouseEvent event) {}

public void	mouseReleased(MouseEvent event) {}

public void	mouseDragged(MouseEvent event)
{
if( (event.getModifiers() & (InputEvent.BUTTON1_MASK ) ) != 0)
     splash(event.getX(),event.getY(), dragRadius,rightStrength);
else {
if (rainMode) {
   // Other buttons in rain mode tilt the surface by position, so x=100 gives a tilt of 2.0, and
   // they also fix spacing and scale.
   renderer.surface.tiltX = event.getX() / 50.0F;
   renderer.surface.tiltY = event.getY() / 50.0F;
   renderer.surface.spacing = 20.0F;
   renderer.surface.scale = 20.0F * renderer.surface.unitScale;
}
else
		disturb(event.getX(),event.getY(),leftStrength);
}
}

	public void mouseMoved(MouseEvent event) {}

public void keyTyped(KeyEvent event) {}

/**
 * R enables rain only while held, because keyReleased turns it off.
 */
public void keyPressed(KeyEvent event) {
	switch(event.getKeyCode()) {
		case KeyEvent.VK_2:
			return;
		case KeyEvent.VK_3:
			// Nothing here turns the 3D view off again.
			view3D=true;
			return;
		case KeyEvent.VK_R:
			rainMode=true;
			return;
	}
}



public void keyReleased(KeyEvent event) {
	switch(event.getKeyCode()) {
		case KeyEvent.VK_R:
			rainMode=false;
			return;
		case KeyEvent.VK_2:
			return;
		case KeyEvent.VK_3:
			view3D=true;
			return;
		case KeyEvent.VK_S:
			// The screenshot is saved when S is released.
			controlPanel.saveScreenshot();
			break;
		// The arrow keys change nothing in either mode.
		case KeyEvent.VK_LEFT:
			if(rainMode) return;
			break;
		case KeyEvent.VK_RIGHT:
			if(rainMode) return;
			break;
		case KeyEvent.VK_DOWN:
			if(rainMode) return;
			break;
		case KeyEvent.VK_UP:
			if(rainMode) return;
			break;
	}
}

public final void stopThread()
{
    // Clearing running ends the run loop after its current pass, without interrupting a sleep. A
    // second call finds thread null and does nothing.
    if(thread != null)
    {
        running = false;
        thread = null;
    }
}



public void selectTexture(int index)
{
    // A slot with no picture (a dot-named entry, or one past the pictures) keeps the texture shown.
    if(textures[index] == null)
        return;
    textureIndex = index;
    // texturePixels refers to the loader's own array. An index outside 0..19 throws.
    texturePixels = textures[index].pixels;
}

}
