/*
 * Draws a side-scrolling backdrop in layers. Each call to paintScene moves the sky, both hill
 * strips and the advertising boards by half the given offset, and moves the ground by the full
 * offset. It then paints the layers back to front inside a 320 by 240 clip. The boards are moved
 * here through the strip's own tile arrays and cursor, so those fields must stay in step with one
 * another.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Backdrop {
	private ScrollBackground adStrip;
	private ScrollingStrip groundLayer;
	private ScrollingStrip midHillLayer;
	private ScrollingStrip farHillLayer;
	private ScrollingStrip skyLayer = new ScrollingStrip("/bg/sky.png", 0);

	private int frameCount;

	public Backdrop() {
		midHillLayer = new ScrollingStrip("/bg/guanzhong.png", 30);
		farHillLayer = new ScrollingStrip("/bg/guanzhongqiang.png", 127);
		adStrip = new ScrollBackground("/bg/ad", 6, 128, 180);
		groundLayer = new ScrollingStrip("/bg/ground.png", 182);
	}

	final void paintScene(Graphics graphics, int offsetX) {
		skyLayer.scroll(offsetX / 2);
		midHillLayer.scroll(offsetX / 2);
		farHillLayer.scroll(offsetX / 2);

		// ad boards leaving the screen wrap to the other side and show the next image
		int adOffset = offsetX / 2;
		for (int slot = 0; slot < adStrip.tiles.length; slot++) {
			// Moving left, a board whose right edge has reached x 0 jumps right by tileWidth *
			// tileCount and takes the next frame. Moving right, a board at x 320 or beyond jumps
			// back by the same amount. The cursor wraps modulo frameCount.
			if (adOffset <= 0 && adStrip.tileOffsets[slot] + adStrip.tiles[slot].getWidth() <= 0) {
				adStrip.cursor = (adStrip.cursor + 1) % adStrip.frameCount;
				adStrip.tiles[slot] = adStrip.frames[adStrip.cursor];
				adStrip.tileOffsets[slot] += adStrip.tileWidth * adStrip.tileCount;
			} else if (adOffset > 0 && adStrip.tileOffsets[slot] >= 320) {
				adStrip.cursor = (adStrip.cursor + 1) % adStrip.frameCount;
				adStrip.tiles[slot] = adStrip.frames[adStrip.cursor];
				adStrip.tileOffsets[slot] -= adStrip.tileWidth * adStrip.tileCount;
			}
			adStrip.tileOffsets[slot] += adOffset;
		}

		groundLayer.scroll(offsetX);

		// While moving, the ground sits one pixel higher for two frames out of every four at
		// offsets of 200 or more, and for two out of every eight below that. At zero offset it
		// keeps the last Y it was given.
		if (Math.abs(offsetX) > 0) {
			if (Math.abs(offsetX) >= 200) {
				groundLayer.setTileY((frameCount >> 1) % 2 == 0
						? (groundLayer.homeY - 1) : groundLayer.homeY);
			} else {
				groundLayer.setTileY((frameCount >> 1) % 4 == 0
						? (groundLayer.homeY - 1) : groundLayer.homeY);
			}
		}

		frameCount++;
		graphics.setClip(0, 0, 320, 240);
		skyLayer.paint(graphics);
		midHillLayer.paint(graphics);
		farHillLayer.paint(graphics);
		for (int slot = 0; slot < adStrip.tiles.length; slot++) {
			// Only boards overlapping columns 0 to 319 are drawn, with their bottom-left corner at
			// the strip's height.
			if (adStrip.tileOffsets[slot] < 320 && adStrip.tileOffsets[slot] + adStrip.tiles[slot].getWidth() > 0) {
				ImageUtil.drawImage(graphics, adStrip.tiles[slot], adStrip.tileOffsets[slot], adStrip.height, Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		groundLayer.paint(graphics);

	}

}
