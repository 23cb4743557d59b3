/*
 * An obstacle that only draws one of three shared images, picked by its type, with the image's
 * bottom at y 217, centred on the up slope's end. It never reports a collision and does nothing on
 * update. loadFrames loads the images once and must run before paint, and type must be 0 to 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovingObstacle extends Obstacle {
    public static Image[] frames;

    public static void loadFrames() {
        if (frames == null) {
            frames = new Image[3];
            for (int i = 0; i < frames.length; i++)
                frames[i] = ImageUtil.loadImage(new StringBuffer("/obstacle/m")
                        .append(i).append(".png").toString());
        }
    }

    public MovingObstacle(LinearScale upSlope, LinearRamp downSlope, byte type) {
        super(upSlope, downSlope, type);
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        ImageUtil.drawImage(g,
                frames[type],
                upSlope.endX,
                217,
                Graphics.BOTTOM | Graphics.HCENTER);
    }

    public final boolean collide(Game game) {
        return false;
    }
}
