/*
 * Holds the two start images, loaded from resources once when constructed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class StartFrames
{
	Image frame0;
	Image frame1;

	public StartFrames()
	{
		this.frame0 = ImageUtil.loadImage("/start0.png");
		this.frame1 = ImageUtil.loadImage("/start1.png");
	}
}
