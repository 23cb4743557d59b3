package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a duration in milliseconds as minutes, a dot image and two-digit seconds with a
 * NumberFont, left to right. The dot image is loaded on first use.
 */
public final class TimeDisplay {
    /**
     * Scratch values rewritten on every call; only drawTime reads them.
     */
    private static long minutes;
    private static long seconds;
    private static Image dotImage;

    public static void drawTime(Graphics g, long elapsedMs, NumberFont font, int x, int y) {
        // For example, 754,000 ms gives 12 minutes and 34 seconds.
        minutes = elapsedMs / 1000L / 60L;
        seconds = elapsedMs / 1000L % 60L;

        // the time always starts at the fixed left margin of 10
        if (minutes < 10L) {
            font.drawNumber(g, 0, 10, y, Graphics.TOP | Graphics.LEFT);
            // leading zero takes the width of one digit
            x = 10 + font.getWidth(7);
            font.drawNumber(g, (int) minutes, x, y, Graphics.TOP | Graphics.LEFT);
            x += font.getWidth((int) minutes);
        } else {
            font.drawNumber(g, (int) minutes, 10, y, Graphics.TOP | Graphics.LEFT);
            x = 10 + font.getWidth((int) minutes);
        }

        if (dotImage == null) {
            dotImage = ImageUtil.loadImage("/panel/dot.png");
        }
        ImageUtil.drawImage(g, dotImage, x, y, Graphics.TOP | Graphics.LEFT);
        x += dotImage.getWidth();

        // Seconds get the same padding as minutes, so 5 seconds prints as 05.
        if (seconds < 10L) {
            font.drawNumber(g, 0, x, y, Graphics.TOP | Graphics.LEFT);
            x += font.getWidth(7);
            font.drawNumber(g, (int) seconds, x, y, Graphics.TOP | Graphics.LEFT);
            x += font.getWidth((int) seconds);
        } else {
            font.drawNumber(g, (int) seconds, x, y, Graphics.TOP | Graphics.LEFT);
            x += font.getWidth((int) seconds);
        }
    }
}
