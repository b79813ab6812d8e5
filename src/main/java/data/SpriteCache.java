package data;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Class responsible for processing the sprite information and loading the various sprite banks
 * to memory as required. This is a singleton class.
 */
public final class SpriteCache
{

  private static SpriteCache instance = null;
  private byte[] slotIndex;
  private short[][] srcX;
  private short[][] srcY;
  private short[][] frameWidth;
  private short[][] frameHeight;
  private short[][] anchorX;
  private short[][] anchorY;

  private Image[] images;
  private int[] slotCounts;

  private int clipX;
  private int clipY;
  private int clipWidth;
  private int clipHeight;
  private static int cursor = 0;
  public boolean lazyLoad = false;

  private SpriteCache() {
    init(0, 0, GameCanvas.screenWidth(), GameCanvas.screenHeight());
  }

  /**
   * Public method to return a reference to the instance of SpriteCache class.
   * If there is no instance, one is created and returned.
   * @return  the reference of the instance of SpriteCache class.
   * @throws  AuthException if unauthorised operation is performed.
   */
  public static final SpriteCache getInstance() {

    if(!GameCanvas.isAuthorised()) {
      throw new AuthException("Unauthorised operation");
    }
    if(instance == null ) {
      instance = new SpriteCache();
    }
    return instance;
  }

  /**
   * Returns the maximum number of sprite banks managed.
   * @return total bank count
   */
  public final int getCapacity() { return 15; }


 public final boolean advance() {
   if(slotIndex[cursor]>=0)  
    loadSlot(cursor, slotIndex[cursor], "");
   cursor++;
   if(cursor ==15) {
    cursor = 0;
    return true;
   }
   return false;
 }
  /**
   * Method to release the memory occupied by the sprite bank specified by its index.
   * @param  slot the index of the sprite bank to be released
   */
  public final void release(int slot) {

    int index;

    if ((index = slotIndex[slot]) >= 0) {

      images[index]  = null;
      srcX[index]    = null;
      srcY[index]    = null;
      frameWidth[index]   = null;
      frameHeight[index]  = null;
      anchorX[index] = null;
      anchorY[index] = null;

      slotIndex[slot]  = -1;
      System.gc();
    }
  }



  /**
   * Method to load the sprite bank specified by its index to memory.
   * @param   slot  the index of the sprite bank to be loaded
   * @return  index of the sprite bank in the cache
   */
  public final int ensureLoaded(int slot) { 

    return loadImage(slot, "");
  }

  
  /**
   * Loads the sprite bank specified by its index to an empty slot in the sprite bank cache.
   * @param  slot the sprite bank index
   * @param  pngData palette resource name, or empty to load the PNG unchanged
   * @return      index of the sprite bank in the cache
   */
  public final int loadImage(int slot, String pngData) {

    if (slotIndex[slot] >= 0)
      return (slotIndex[slot]);

    // search for an empty slot in the cache
    for (int j = 1; j < 15; j++) {

      if (images[j] == null)
        return (loadSlot(slot, j, pngData));
    }

    // if no empty slot, load to cache[0]
    return (loadSlot(slot, 0, pngData));
  }

  
  /**
   * Loads the sprite bank specified by its index to the sprite bank cache with index specified.
   * Retries until the bank has been loaded.
   * @param  slot   the sprite bank index
   * @param  index  the cache index to which the sprite bank to be loaded
   * @param  pngData palette resource name, or empty to load the PNG unchanged
   * @return        the cache index
   */
  private int loadSlot(int slot, int index, String pngData) {

    if(slotIndex[slot] == index && images[index] != null)
      return index;

    boolean ownTable = slotIndex[slot] == index;

    while (true) {

      // look for sprites previously assigned to this cache slot and invalidate them
      for (int j = 0; j < 15; j++)
        if (slotIndex[j] == index)
          slotIndex[j]  = -1;

      if(slot >= 15)
        return index;

      try {

        int pngOffset = 0;
        int pngSize = 0;
      
        // read the frame table when using cache slot 0 or when this slot has none for this bank yet
        if(index == 0 || srcX[index] == null || !ownTable) {

          // prepare to read the table
          InputStream in;
	        in = this.getClass().getResourceAsStream("/data/D0");
	        in.skip(0);

	        // sum the frame counts of the preceding banks
          for (int i = 0; i < slot; i++) {
            pngOffset +=  (in.read() | (in.read() << 8));
          }
	        int xLength = in.read();
    	    xLength |= in.read() << 8;
        
    	    slotCounts[slot] = xLength;
	    	  for (long n = (15 - slot - 1) * 2 + (pngOffset * 12); n > 0; n -= in.skip(n));

          srcX[index]    = new short[xLength];
    	    srcY[index]    = new short[xLength];
          frameWidth[index]   = new short[xLength];
    	    frameHeight[index]  = new short[xLength];
          anchorX[index] = new short[xLength];
          anchorY[index] = new short[xLength];

          for (int i = 0; i < xLength; i++) {

            srcX[index][i]    = (short)(in.read() | (in.read() << 8));
            srcY[index][i]    =  (short)(in.read() | (in.read() << 8));
            frameWidth[index][i]   =  (short)(in.read() | (in.read() << 8));
            frameHeight[index][i]  =  (short)(in.read() | (in.read() << 8));
            anchorX[index][i] =  (short)(in.read() | (in.read() << 8));
            anchorY[index][i] =  (short)(in.read() | (in.read() << 8));
          }
		      in.close();
        }

        // if a palette resource is given, patch it into the PNG data
        if(!pngData.equals("")) {
          
            byte[] pngStream = new byte[readPng(slot, null)];
          
            // size of the PNG in bytes
            pngSize = readPng(slot, pngStream); 
            byte[] palleteBytes = ResourceLoader.getInstance().readResource(pngData);

            // find the PLTE chunk and replace it with this palette
            if((pngOffset = findPlteChunk(pngStream)) != -1) {
            
                pngOffset += 4; // skip PLTE header
                try {
                  System.arraycopy(palleteBytes, 0, pngStream, pngOffset, palleteBytes.length); 
                  images[index] = Image.createImage(pngStream, 0, pngSize);
                }

                // if we fail things miserably, load the png normally
                catch(Exception ex) {
                  images[index] = Image.createImage("/data/BS" + slot + ".png");
                }
            }
          
            else
                images[index] = Image.createImage("/data/BS" + slot + ".png");              
        } else
          images[index] = Image.createImage("/data/BS" + slot + ".png");

        slotIndex[slot]  = (byte)index;

        return index;
      } 

      catch (Exception ex) {
      }
    }
  }

  /**
   * Searches for the PLTE chunk in the png stream.
   * @param   pngData  data buffer to search in
   * @return  index to the start of the PLTE chunk type in the stream, or -1 if not found
   */
  public final static int findPlteChunk(byte[] pngData) {

    int index = 0;
    int found = 0;

    while(found == 0) {
      if(pngData[index] == 'P' && pngData[index+1] == 'L' && pngData[index+2] == 'T' && pngData[index+3] == 'E') {
        found = 1;
      }
      index++;
      if(index > pngData.length - 4)
        found = 2;
    }
    if(found == 1)
    return index - 1;
    return -1;
  }

  
  /**
   * Load the look up table in the tables file.
   */
  public final void loadTable() {

	  InputStream in = null;
	  try {
      	
      	in = this.getClass().getResourceAsStream("/data/D0");
	      in.skip(0);
        for (int i = 0; i < 15; i++) {
        	slotCounts[i] =  in.read() | (in.read() << 8);
        }

        for (int i = 0, j = 0; i < 15; i++) {

          images[j]   = null;
          int xLength = slotCounts[j];
          srcX[j]    = new short[xLength];
          srcY[j]    = new short[xLength];
          frameWidth[j]   = new short[xLength];
          frameHeight[j]  = new short[xLength];
          anchorX[j] = new short[xLength];
          anchorY[j] = new short[xLength];

          for (int k = 0; k < xLength; k++) {

            srcX[j][k]    =  (short)(in.read() | (in.read() << 8));
            srcY[j][k]    =  (short)(in.read() | (in.read() << 8));
            frameWidth[j][k]   =  (short)(in.read() | (in.read() << 8));
            frameHeight[j][k]  =  (short)(in.read()| (in.read() << 8));
            anchorX[j][k] =  (short)(in.read() | (in.read() << 8));
            anchorY[j][k] =  (short)(in.read() | (in.read() << 8));

          }

          slotIndex[i] = (byte)(j);
          j++;
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      finally {
        try {
          if (in != null)
            in.close();
        }
        catch (IOException ex) {
          ex.printStackTrace();
        }
      }
      
      System.gc();
  }

  /**
   * Reads the PNG bank for a given index into the given buffer, or into a temporary one if none is given.
   * @param  index the bank index
   * @param  pngBuffer buffer to store the data, if null this is only a size query
   * @return size of the png file in bytes
   */
  public final int readPng(int index, byte[] pngBuffer) {

    InputStream inputStream = null;
    int size = 0;
    try {

      inputStream = this.getClass().getResourceAsStream("/data/BS" + index + ".png");

      boolean sizeOnly = (pngBuffer == null);
      if(sizeOnly)
          pngBuffer = new byte[inputStream.available()];
      
      index = 0;
      int data = inputStream.read();
      while(data >= 0) {                  
          if(!sizeOnly || index < pngBuffer.length)
              pngBuffer[index] = (byte)data;
          index++;
          data = inputStream.read();
      }
      size = index;

     }
    
     catch (Exception e) {
        e.printStackTrace();
    }
    finally {
      try {
        if (inputStream != null)
          inputStream.close();
      }
      catch (IOException ex) {
        ex.printStackTrace();
      }
    }
   
    return size;
  }

  /**
   * Method to set the clip aperture. All sprites drawn after this method is called  
   * will be bounded by this clip.
   * @param  x x-position of the clip
   * @param  y y-position of the clip
   * @param  w width of the clip
   * @param  h height of the clip
   */
  public final void setClip(int x, int y, int w, int h) {
    clipX = x;
    clipY = y;
    clipWidth = w;
    clipHeight = h;
  }

  /**
   * Draws a sprite using the provided graphics object at the specified location.
   * @param  g graphics object to draw on
   * @param  frameIndex the encoded frame index to be drawn
   * @param  x x-position to draw at
   * @param  y y-position to draw at
   */
  public final void drawFrame(Graphics g, int frameIndex, int x, int y) {    
    drawFrameTransformed(g, frameIndex, x, y, -1);
  }

  /**
   * Draws a sprite using the provided graphics object at the specified
   * location using the given transformation.
   * @param  g  graphics object to draw on
   * @param  frameIndex the encoded frame index to be drawn
   * @param  x x-position to draw at
   * @param  y y-position to draw at
   * @param  transform valid transformations specified in javax.microedition.lcdui.game.Sprite
   */
  public final void drawFrameTransformed(Graphics g, int frameIndex, int x, int y, int transform) {

	  int thisSlot = frameIndex >> 16;
	  int frame = frameIndex & 0xffff;
	  
	  int index;
	  if((index = slotIndex[thisSlot]) < 0)
		{
		  if(lazyLoad) 
			  index = loadImage(thisSlot,"");
		  else 
			  index = loadSlot(thisSlot, 0, "");
		}
	  else {
	      if(images[index] == null) {
              try {
                  images[index] = Image.createImage("/data/BS" + thisSlot + ".png");
              }
              catch (IOException ex) {
                  ex.printStackTrace();
              }
	      }
	  }
	  int trans = 0;
	  if(transform == -1)
	  {
	      if((frameWidth[index][frame] & 0x8000) !=0) 
		  	trans = Sprite.TRANS_MIRROR;
	  }
	  else if(transform >=0)
		  trans = transform;

	  int anchorDiffX = x - anchorX[index][frame];
	  int anchorDiffY = y - anchorY[index][frame];
	  
	  int drawX = anchorDiffX;
	  int drawY = anchorDiffY;
      int width = frameWidth[index][frame] & 0x7fff;
      int height = frameHeight[index][frame] & 0x7fff;
      int clipW = clipWidth;
      int clipH = clipHeight;
	  
	  if(transform == Sprite.TRANS_ROT90 ||   
		 transform == Sprite.TRANS_ROT270 || 
		 transform == Sprite.TRANS_MIRROR_ROT90 || 
		 transform == Sprite.TRANS_MIRROR_ROT270) {
		 int temp = clipH;
		 clipH = clipW;
		 clipW = temp;
	   }

      // prepare clip
	  if (drawX + width > clipX + clipW)
		width = clipX + clipW - drawX;
	  if (drawY + height > clipY + clipH)
		height = clipY + clipH - drawY;
	  if (drawX < clipX) {
		width = width - (clipX - drawX);
		drawX = clipX;
	  }
	  if (drawY < clipY) {
		height = height - (clipY - drawY);
		drawY = clipY;
	  }
	  if(width <=0 || height <=0) {
		  return;
	  }
      
      if (trans != 0)
      g.drawRegion(
	    images[index], srcX[index][frame] + (frameWidth[index][frame] & 0x7fff) - drawX + anchorDiffX - width,
	    srcY[index][frame] + drawY - anchorDiffY, width, height, trans, drawX, drawY, 0);
      else 
      g.drawRegion(
	    images[index], srcX[index][frame] + drawX - anchorDiffX,
	    srcY[index][frame] + drawY - anchorDiffY , width, height, trans, drawX, drawY, 0);
  }

  
  /**
   * Prepares an image of a sprite frame for the given frame index.
   * @param  frameIndex the encoded frame index
   * @return  the image of the frame
   */
  public final Image createFrameImage(int frameIndex) {

    byte index = slotIndex[frameIndex >> 16];
    int frame = frameIndex & 0xffff;

    if (index >= 0 && images[index] != null)    
      return Image.createImage(
          images[index], srcX[index][frame], srcY[index][frame],
          frameWidth[index][frame] & 0x7fff, frameHeight[index][frame] & 0x7fff, Sprite.TRANS_NONE);
    else
      return null;
  }

  /**
   * Draws the given image using the provided graphics object.
   * @param  g the graphics object to draw onto
   * @param  img the image to be drawn
   * @param  x x-position to be drawn
   * @param  y y-position to be drawn
   */
  public final void drawImage(Graphics g, Image img, int x, int y) {
  	if(g != null && img != null)
  		drawImageTransformed(g, img, x, y, -1);
  }

  /**
   * Draws the given image using the graphics object at the specified location using the given transformation.
   * @param  g the graphics object to draw onto
   * @param  img the image to be drawn
   * @param  x x-position to be drawn
   * @param  y y-position to be drawn
   * @param  transform valid transformations specified in javax.microedition.lcdui.game.Sprite
   */
  public final void drawImageTransformed(Graphics g, Image img, int x, int y, int transform) {

	  int trans = 0;
	  if (transform >= 0 && transform >=0)
		trans = transform;

     g.drawRegion(
	    img, 0 , 0, img.getWidth(), img.getHeight(), trans, x, y, 0);
  }

  /// initialisation part
  private void init(int x, int y, int w, int h) {

    setClip(x, y, w, h);

    slotIndex  = new byte[15];

    srcX    = new short[15][];
    srcY    = new short[15][];
    frameWidth   = new short[15][];
    frameHeight  = new short[15][];
    anchorX = new short[15][];
    anchorY = new short[15][];

    images  = new Image[15];

    slotCounts  = new int[15];

    // load base table
    InputStream in;
    try
    {
      in = this.getClass().getResourceAsStream("/data/D0");
      in.skip(0);
      for (int i = 0; i < 15; i++) {
        slotCounts[i] = in.read();
        slotCounts[i] |= in.read() << 8;
      }
      in.close();
    }
    catch(Exception e)
    {
	}

	for (int i = 0, j = 0; i < 15; i++) 
	  slotIndex[j++] = -1;
  }
}
