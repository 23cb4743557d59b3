/*
 * A horizontally repeating strip of one tile image spanning the 320 px width; scroll shifts it
 * with wraparound and paint draws it at one y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingStrip
{
    private int tileY;
    private int tileWidth;
    private int tileCount;
    private Image tile;
    private int[] tileX;
    public final int homeY;
    
    public final void scroll(int delta)
    {
        for(int i = 0; i < tileX.length; i++)
        {
            // The wrap test runs before the shift: a tile wholly left of x 0 jumps to the right
            // end, or one at x 320 or beyond jumps back, by the strip's whole length.
            if(delta <= 0 && tileX[i] + tileWidth <= 0)
            {
                tileX[i] += tileCount * tileWidth;
            } else
            if(delta > 0 && tileX[i] >= 320)
            {
                tileX[i] -= tileCount * tileWidth;
            }
            tileX[i] += delta;
        }
    }
    
    public final void setTileY(int tileY)
    {
        this.tileY = tileY;
    }
    
    public final void paint(Graphics g)
    {
        for(int i = 0; i < tileX.length; i++)
        {
            g.drawImage(tile, tileX[i], tileY, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    public ScrollingStrip(String tileMap, int tileY)
    {
        this.tileY = tileY;
        tile = ImageUtil.loadImage(tileMap);
        tileWidth = ImageUtil.getWidth(tile);
        // Enough tiles to cover the width plus spares for partly shown tiles; for example, 100 px
        // tiles give 3 + 2 = 5, placed at x 0..400.
        this.tileCount = 320 / tileWidth + (320 == tileWidth ? 1 : 2);
        tileX = new int[this.tileCount];
        
        for(int i = 0; i < this.tileX.length; i++)
        {
            this.tileX[i] = i * tileWidth;
        }
        // Keeps the starting y; setTileY changes only the y used for drawing.
        homeY = tileY;
    }
}
