package pelvoNo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

import javax.swing.JFrame;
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
public int pixelCount, bufferWidth=256, bufferHeight=256;
public static int[] argbPixels = null;
private static int[] sourcePixels = null;
private static int[] texturePixels = null;
private MemoryImageSource pixelSource;
public Image image;
private Image offImage;
private Graphics offGraphics;
private boolean ready=false;
public int[] heightA;
private int[] heightB,heightTemp,xCoords,yCoords,depths;
public boolean registered=true, rainMode=false, useSmoothing=false;
public boolean useOffscreen=false;
public boolean interactive=false;
private boolean soundOn=false;
public int[] xs,ys;
public boolean soundLayering=false;
public int sampleOffset=0;
public ControlPanel controlPanel;
private MenuFrame frame;
private int strength=0x1e;
public int rightStrength=0x36, leftStrength=0xb8f, dragStrength=0x17, smoothingShift=2;

private boolean running=true;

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

		if(backgroundFile==null)
			backgroundFile="rusty.jpg";


		bufferWidthCopy=bufferWidth;
		bufferHeightCopy=bufferHeight;
		pixelCount=bufferWidthCopy*bufferHeightCopy;

		bufferHeightCopy=this.bufferHeight;
		this.bufferWidthCopy=this.bufferWidth;
		pixelCount=this.bufferWidthCopy*this.bufferHeightCopy;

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

		// Every cell starts at its own column and row at depth -200, in the same row-major order
		// as the height arrays.
		for(int i=0,rustyY=0; rustyY<this.bufferHeight; rustyY++) {
			for(int rustyX=0; rustyX<this.bufferWidth; rustyX++,i++) {
				xCoords[i]=rustyX;
				yCoords[i]=rustyY;
				depths[i]=-200;
			}

		}

		this.xs=new int[this.bufferWidth*this.bufferHeight];
		this.ys=new int[this.bufferWidth*this.bufferHeight];
		System.out.println("allocating Rusty3D...");
		// Integer division happens before widening, so an odd size loses the half: 255 gives
		// 127.0.
		float rustyWidth=bufferWidth/2;
		float rustyHeight=bufferHeight/2;
		renderer=new RippleEffect(this,bufferWidth,bufferHeight,yCoords,xCoords,depths,pixelCount,rustyWidth,rustyHeight);
		for(int i=0; i<pixelCount; i++)
			renderer.pixels[i]=0;

		banner=new Banner();
		System.out.println("loading textures...");
		LiquidPanel panel=this;

		try {
			panel.basePath=Banner.rootPath;
		// A texture slot shares its index with its file name. Names starting with "." leave a null
		// slot. Any exception, including a 21st entry overflowing the array, ends loading, and
		// earlier textures stay.
		for(int i=0; i < panel.mediaFolders.images.length; i++) {
			if(panel.mediaFolders.images[i].startsWith("."))
				continue;
			 System.out.println("loading "+panel.basePath + "/rlImages/" + panel.mediaFolders.images[i]);
			 panel.textures[i] =  new ImageLoader(panel.basePath + "/rlImages/" + panel.mediaFolders.images[i],panel.bufferWidth,panel.bufferHeight);

			 // a picture that cannot be loaded leaves its slot empty
			 if(panel.textures[i].pixels == null) {
			  System.out.println("null image");
			  panel.textures[i] = null;
			 }
			}

		}
		 catch(Exception exception)
		{
		 System.out.println("Unable to load Textures: ensure your picure directory is configured properly " + exception);
		}


		// Must run before selectTexture, which replaces the blank texturePixels set here. The
		// panel must be displayable, because createImage(width,height) returns null otherwise.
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

		LiquidPanel panel2=this;
		panel2.frame=new MenuFrame(panel2);
		panel2.controlPanel=new ControlPanel(panel2.renderer,panel2,panel2.soundLayer);
		panel2.frame.setSize(1600, 1600);
		panel2.frame.setTitle("PelvoNo V1.0 -- www.studio.example -- Author: Alex Sample -- Sample Studio");
		panel2.frame.getContentPane().setLayout(new GridLayout(1,2));
		panel2.frame.getContentPane().add(panel2.controlPanel);
		int x=0;
		int y=0;
	    panel2.frame.pack();
	  	panel2.frame.show();
	    JFrame rustyFrame;
		GraphicsConfiguration where=(rustyFrame=panel2.frame).getGraphicsConfiguration();
		Rectangle bounds=where.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(where);
		// place the control window at the top right corner of its screen
		x=bounds.x + bounds.width - insets.right - rustyFrame.getWidth();
		y=bounds.y + insets.top;
		rustyFrame.setLocation(x,y);
		panel2.setDoubleBuffered(true);
    	thread=new Thread(this);
    	// Lowest priority, so the busy repaint loop competes less with other threads.
    	thread.setPriority(Thread.MIN_PRIORITY);

		  addMouseListener(this);
		  addMouseMotionListener(this);
		  addKeyListener(this);
		 return true;
    }else
		return false;
	}
private	void allocateBuffers(){
	// The image reads argbPixels directly. sourcePixels holds opaque black and is copied over
	// argbPixels after each frame to clear it.
	argbPixels = new int[this.pixelCount];
	sourcePixels = new int[this.pixelCount];
	texturePixels = new int[this.pixelCount];
	for (int i=0; i<this.pixelCount; i++)
	sourcePixels[i] = 0xff000000;
	System.arraycopy(sourcePixels, 0, argbPixels, 0, argbPixels.length);
	this.offImage = this.createImage(this.bufferWidthCopy, this.bufferHeightCopy);
	this.offGraphics = this.offImage.getGraphics();
	this.pixelSource= new MemoryImageSource(this.bufferWidthCopy,this.bufferHeightCopy,ColorModel.getRGBdefault(), argbPixels, 0, this.bufferWidthCopy);
	// The source is animated with full-buffer updates, so every newPixels() resends the whole
	// buffer.
	this.pixelSource.setAnimated(true);
	this.pixelSource.setFullBufferUpdates(true);
	this.image=this.createImage(this.pixelSource);
	// update draws the image only after this flag is set.
	this.ready=true;

	}

public void tick() {
	if(interactive) {
		ifsFractal.plot();
		renderer.surface.initPoints(this.xs,this.ys,this.depths);
		renderer.updateSurface();
	}
}

public void advance() {
	renderer.surface.initPoints(this.yCoords,this.xCoords,this.depths);
	renderer.updateSurface();
}

public void paintComponent(Graphics g) {
	this.update(g);
}

public void update(Graphics graphics)
{
	LiquidPanel rustyPanel=this;
	int rustyVertice=0;
	int rustyHeightTemp=1;
	Graphics rustyGraphics=graphics;
	// spread the heights of the eight neighbours and damp the result
	for(;rustyHeightTemp < (rustyPanel.bufferHeight - 1);rustyHeightTemp++) {
		// rustyVertice grows before its first use, so row 0 is never processed. Together with the
		// column range, the outer ring keeps height 0 and acts as a fixed edge.
		rustyVertice+=rustyPanel.bufferWidth;

		for(int rustyIndex=1; rustyIndex < (rustyPanel.bufferWidth - 1); rustyIndex++) {
			// Wave step: a quarter of the eight neighbours' sum minus the previous height, then
			// damped by an eighth. A sum of 400 and a previous height of 20 give 100-20=80, stored
			// as 80-10=70.
			int rustyHeight=(rustyPanel.heightA[(rustyIndex+rustyVertice)+rustyPanel.bufferWidth] +
							 rustyPanel.heightA[(rustyIndex+rustyVertice)-rustyPanel.bufferWidth] +
							 rustyPanel.heightA[(rustyIndex+rustyVertice) + 1] +
							 rustyPanel.heightA[(rustyIndex+rustyVertice) - 1] +
							 rustyPanel.heightA[((rustyIndex+rustyVertice) - rustyPanel.bufferWidth) - 1] +
							 rustyPanel.heightA[((rustyIndex+rustyVertice) + rustyPanel.bufferWidth) - 1] +
							 rustyPanel.heightA[((rustyIndex+rustyVertice) - rustyPanel.bufferWidth) + 1] +
							 rustyPanel.heightA[((rustyIndex+rustyVertice) + rustyPanel.bufferWidth) + 1] >> 2) -
							rustyPanel.heightB[rustyIndex+rustyVertice];
			rustyPanel.heightB[(rustyIndex+rustyVertice)]=(rustyHeight-(rustyHeight >> 3));
			rustyPanel.renderer.pixels[rustyIndex+rustyVertice]=rustyPanel.heightB[(rustyIndex+rustyVertice)];
		}

	}

	// After the swap heightA holds the newest heights, which renderRipples reads below. heightB
	// holds the frame before, which the next step subtracts and overwrites.
	rustyPanel.heightTemp=rustyPanel.heightA;
	rustyPanel.heightA=rustyPanel.heightB;
	rustyPanel.heightB=rustyPanel.heightTemp;

	if(soundLayering) {
	  try
	  {
	    soundLayer.draw();
	  }
	  catch(NullPointerException nulla)
      {
	  	System.out.println("error performing soundLayering: " + nulla);
	    nulla.printStackTrace();
      }
    }


	renderRipples();
	Graphics rustyGraphics1=rustyGraphics;
	LiquidPanel rustyPanel1=this;

	rustyGraphics1.setColor(Color.black);
	rustyGraphics1.drawString("Author: Alex Sample ;-)", 10, 280);
	rustyGraphics1.drawString("           www.studio.example", 10, 290);

	if(rustyPanel1.ready) {
	  rustyPanel1.pixelSource.newPixels();
	  rustyPanel1.offGraphics.drawImage(rustyPanel1.image, 0, 0, rustyPanel1.bufferWidthCopy, rustyPanel1.bufferHeightCopy, null);
	  rustyGraphics1.drawImage(rustyPanel1.offImage, 0, 0, rustyPanel1);
  	}

	if(rainMode) {
		renderer.updateSurface();
		renderer.step();
	}

    // The clear runs after drawing, so the next frame starts from black.
    System.arraycopy(sourcePixels,0,argbPixels,0,argbPixels.length);
 }

public void run()
{
      	System.out.println("run()");
      	while (running) {
	        // speed is the pause in milliseconds between repaints, and 0 repaints with no pause.
	        // An interrupt is only printed and the loop goes on.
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
 int rustyIndex=0;
 int rustyCoords=0;
 int rustyCoord=0;
 int rustyTarget;
 int rustyX=0;
 int rustyY=0;
 int dx, dy, rustySides;
 int red, green, blue;
 int rustyRed, rustyGreen, rustyBlue, rustyColor;

if(useSmoothing) {
    renderer.step();
}
else
{
    // Stops one short in each direction because the right and lower neighbours are read. The extra
    // increments after the inner loop skip the last column, so rustyCoords stays x+y*bufferWidth.
    for(rustyY=0; rustyY<bufferHeight-1; rustyY++)
    {
      for(rustyX=0; rustyX<bufferWidth-1; rustyX++)
      {
        // shift the texture lookup by the height slope and shade by it
        dx=heightA[rustyCoords]-heightA[rustyCoords+1];
        dy=heightA[rustyCoords]-heightA[rustyCoords+bufferWidth];
        // Slope shifts the texture lookup and shades it. With dx=40 and dy=-16 the lookup moves 5
        // right and 2 up, and (24>>2)=6 is added to each channel.
        rustySides=(dx >> 3)+rustyX;
        rustyIndex=(dy >> 3)+rustyY;
        rustyColor=dx+dy;
        rustyColor>>=smoothingShift;
        rustySides=rustySides >= bufferWidth? bufferWidth-1: rustySides;
        rustySides=rustySides < 0? 0: rustySides;
        rustyIndex=rustyIndex >= bufferHeight? bufferHeight-1: rustyIndex;
        rustyIndex=rustyIndex < 0? 0: rustyIndex;
        red=(texturePixels[rustySides+rustyIndex*bufferWidth] >> 16) & 0xff;
        green=(texturePixels[rustySides+rustyIndex*bufferWidth] >> 8) & 0xff;
        blue=texturePixels[rustySides+rustyIndex*bufferWidth] & 0xff;
        // Clamping keeps each channel in 0..255 so the shifted OR below cannot spill into a
        // neighbouring byte.
        rustyRed=clampChannel(red+rustyColor);
        rustyGreen=clampChannel(green+rustyColor);
        rustyBlue=clampChannel(blue+rustyColor);
        if(useSmoothing)
            rustyTarget=renderer.cells.cells[rustyCoord].x+renderer.cells.cells[rustyCoord].y*bufferWidth;
        else
            rustyTarget=rustyCoords;
        // Index 0 is never written, and in rain mode no pixel is written, so those keep the black
        // the previous frame's copy left.
        if(rustyTarget < pixelCount && rustyTarget > 0 && !rainMode)
            if(useOffscreen) {
                fireEffect.pixels[rustyTarget]=0xff000000 | (rustyRed << 16) | (rustyGreen << 8) | rustyBlue;
                this.argbPixels[rustyTarget]=0xff000000 | (rustyRed << 16) | (rustyGreen << 8) | rustyBlue;
            } else {
                this.argbPixels[rustyTarget]=0xff000000 | (rustyRed << 16) | (rustyGreen << 8) | rustyBlue;
                if(interactive)
                    this.argbPixels[xs[rustyTarget]%bufferWidth+(ys[rustyTarget]%bufferHeight)*bufferWidth]=0xff000000 | (rustyRed << 16) | (rustyGreen << 8) | rustyBlue;
            }
        rustyCoords++;
        rustyCoord++;
        }

        ++rustyCoords;
        ++rustyCoord;
    }

}
LiquidPanel rustyPanel=this;
    if(useOffscreen)
        rustyPanel.fireEffect.updateFrame();
}


public void disturb(int rustyX,int rustyY,int rustyZ)
{
 int rustyColor;
 // Coordinates wrap on both sides, so a drag past the left or top edge lands on the far one.
 // This sets the height rather than adding to it: the left-button value gives 2959*30=88770.
 rustyY=Math.floorMod(rustyY,bufferHeight);
 rustyX=Math.floorMod(rustyX,bufferWidth);
 rustyColor=rustyZ*strength;
 int rustyHeight=rustyColor;

 heightA[rustyX+rustyY*bufferWidth]=rustyHeight;
}

public void splash(int rustyX,int rustyY,int rustyZ,int x)
{
int rustyCoord, rustySides, apothem, rustyRadius;
double rustyCenter, rustyHeight;
rustySides=rustyX<=0? 1: rustyX >= bufferWidth? bufferWidth-1: rustyX;
rustyCoord=rustyY<=0? 1: rustyY >= bufferHeight? bufferHeight-1: rustyY;
// shrink the radius so the splash stays inside the buffer
apothem=rustySides+(rustyZ<<1) >= bufferWidth? (bufferWidth-rustySides) >> 1: rustyZ;
rustyRadius=rustyCoord+(apothem<<1) >= bufferHeight? (bufferHeight-rustyCoord) >> 1: apothem;
rustyCenter=rustySides+rustyRadius;
rustyHeight=rustyCoord+rustyRadius;

    for(int rustyColumn=rustySides; rustyColumn<rustySides+(rustyRadius<<1); rustyColumn++)
      for(int rustyRow=rustyCoord; rustyRow<rustyCoord+(rustyRadius<<1); rustyRow++)
      {
        double rustyVector=Math.abs(rustyCenter-rustyColumn);
        double rustyMatrix=Math.abs(rustyHeight-rustyRow);
        // Cone weight: 1 at the centre, falling to 0 at the radius and beyond.
        double rustyWeight=Math.max(rustyRadius-Math.sqrt(rustyVector*rustyVector+rustyMatrix*rustyMatrix),0.0D)/rustyRadius;
        heightA[rustyColumn%bufferWidth+(rustyRow%bufferHeight)*bufferWidth]+=(int)(rustyWeight*((double)x*strength));
      }
}

private static int clampChannel(int rustyRed)
{
	if(rustyRed > 255)
		return 255;
	if(rustyRed<0)
		return 0;
	else
		return rustyRed;
}


public void refresh() {
	bezierSurface.loadCorners();
	bezierSurface.computeSurface();
	renderer.updateSurface();
}

public void	mouseClicked(MouseEvent event)
{
 // With modifier bit 16 set the click makes a radius-25 splash, otherwise a single-point
 // disturbance.
 if( (event.getModifiers() & (16) ) !=0)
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
if( (event.getModifiers() & (16 ) ) != 0)
     splash(event.getX(),event.getY(), dragStrength,rightStrength);
else {
if (rainMode) {
   // Drag position is scaled by 1/50, so x=200 gives 4.0.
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

public void keyPressed(KeyEvent event) {
	switch(event.getKeyCode()) {
		case KeyEvent.VK_2:
			return;
		case KeyEvent.VK_3:
			// Nothing here turns smoothing off again.
			useSmoothing=true;
			return;
		case KeyEvent.VK_R:
			rainMode=true;
			return;
	}
}



public void keyReleased(KeyEvent event) {
	switch(event.getKeyCode()) {
		// Rain mode lasts only while R is held down.
		case KeyEvent.VK_R:
			rainMode=false;
			return;
		case KeyEvent.VK_2:
			return;
		case KeyEvent.VK_3:
			useSmoothing=true;
			return;
		case KeyEvent.VK_S:
			controlPanel.saveScreenshot();
			break;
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
    ImageLoader selectImage;
    // texturePixels refers to the loader's own array. An index outside 0..19 throws.
    texturePixels = (selectImage=textures[index]).pixels;
}

}
