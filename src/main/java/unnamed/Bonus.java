/*
 * A pickup at a fixed position that draws one of four images and, while active, tests overlap with
 * the player's sprite box. The images are shared by every instance and loaded by the first
 * constructor call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bonus {
    private static Image[] bonusImages;
    boolean active;
    int x, y;

    /**
     * True when x lies inside a 320-wide window that starts at anchorX minus worldX, with both
     * ends included.
     */
    public final boolean isOnScreen(int worldX, int anchorX) {
        if (this.x >= -worldX + anchorX && this.x <= -worldX + anchorX + 320) {
            return true;
        }
        return false;
    }

    public final boolean collidesWith(Game game) {
        if (active) {
            int left = game.playerSprite.getX();
            int top = game.playerSprite.getY();
            int right = game.playerSprite.getX() + 78;
            int bottom = game.playerSprite.getY() + 78;
            // The point 10 pixels up and left of the stored centre must lie strictly inside the
            // sprite's 78-pixel square, so a point on an edge misses.
            int px = x - 10;
            int py = y - 10;
            return (left < px && right > px && top < py && bottom > py);
        }
        return false;
    }

    public final void draw(Graphics g, int frame) {
        if (active) {
            ImageUtil.drawImage(g, bonusImages[frame], x, y, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    public Bonus(int x, int y) {
        if (bonusImages == null) {
            bonusImages = new Image[4];
            for (int i = 0; i < bonusImages.length; i++)
                bonusImages[i] = ImageUtil.loadImage(new StringBuffer("/bonus/b").append(i + 1).append(".png").toString());
        }
        active = true;
        this.x = x;
        this.y = y;
    }
}
