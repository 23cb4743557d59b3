/*
 * Loads six frames named by the prefix plus an index and fills enough 128-pixel tiles to span a
 * 320-pixel width, each with its x offset; the other constructor arguments are not stored.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ScrollBackground {
    final int height;
    final int tileWidth;
    final int frameCount;
    final int tileCount;
    Image[] frames;
    Image[] tiles;
    int[] tileOffsets;
    int cursor;

    private void updateTiles() {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = frames[i];
            tileOffsets[i] = tileWidth * i;
            cursor = ++cursor % frameCount;
        }
    }

    
	public ScrollBackground(String prefix, int startOffset, int yPos, int scrollDelay)
	{
		frameCount = 6;
		tileWidth = 128;
		// 320 / 128 is 2, plus 2, giving 4 tiles at offsets 0, 128, 256 and 384.
		tileCount = 320 / tileWidth + ((320 == tileWidth) ? 1 : 2);
		
		height = 180;
		this.frames = new Image[6];
		
		for (int i = 0; i < frames.length; i++) {
	        frames[i] = ImageUtil.loadImage(prefix + i + ".png");
	    }
	    
	    this.tiles = new Image[tileCount];
	    this.tileOffsets = new int[tileCount];
	    updateTiles();
	}
}
