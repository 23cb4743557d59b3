package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Explosion {
    private static Image[] frames;

    public static void drawExplosion(Graphics g, int x, int y, int frameIndex) {
        if (frames == null) {
            frames = new Image[5];
            for (int i = 0; i < frames.length; i++)
                frames[i] = ImageUtil.loadImage(new StringBuffer("/explosion/exp")
                        .append(i).append(".png").toString());
        }
        // shifted by 5 so that slightly negative frame numbers still wrap into range
        ImageUtil.drawImage(g, frames[(frameIndex + 5) % 5], x, y - 3, Graphics.VCENTER | Graphics.HCENTER);
    }
}
