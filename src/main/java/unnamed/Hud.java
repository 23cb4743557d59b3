/*
 * Draws the in-game panel: elapsed time at top left, lives at bottom left, a speed bar at top
 * centre, the score at top right and a counter at bottom right that depends on the mode. The game
 * pushes values in with setState, and draw reads them. The speed bar's shown value moves one unit
 * per draw toward the pushed speed, so it eases rather than jumps. The constructor loads all
 * images and then calls reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hud {
    /**
     * currentSpeed trails targetSpeed; both are read as a percentage of the bar's width.
     */
    private int score, targetSpeed, currentSpeed, lives;
    private int lapCount, totalLaps;
    public int elapsedTime; // ms

    private NumberFont font = new NumberFont("/panel/");
    private Image timeIcon, speedBar, speedFill, speedIcon;
    private Image lapIcon, scoreIcon, lifeEmpty, lifeIcon;
    private Image digitTen;


    private Image carsIcon, coinsIcon;
    private int coinCount, carCount;

    public Hud() {
        font.resetSpacing(-1);

        timeIcon  = ImageUtil.loadImage("/panel/ttime.png");
        speedIcon = ImageUtil.loadImage("/panel/tspeed.png");
        speedBar = ImageUtil.loadImage("/panel/sp0.png");
        speedFill = ImageUtil.loadImage("/panel/sp1.png");
        scoreIcon = ImageUtil.loadImage("/panel/tscore.png");
        lifeIcon  = ImageUtil.loadImage("/panel/life.png");
        lifeEmpty = ImageUtil.loadImage("/panel/x.png");
        digitTen  = ImageUtil.loadImage("/panel/10.png");
        lapIcon   = ImageUtil.loadImage("/panel/tlap.png");

        carsIcon  = ImageUtil.loadImage("/panel/tcars.png");
        coinsIcon = ImageUtil.loadImage("/panel/tcoins.png");

        reset();
    }

    public final void reset() {
        score = 0;
        targetSpeed = 0;
        currentSpeed = 0;
        // Three is also the number of life slots that draw paints.
        lives = 3;
        lapCount = 0;
        totalLaps = 0;
        elapsedTime = 0;
        coinCount = 0;
        carCount = 0;
    }

    public final void setState(int score, int speed, int lives, int timeMs,
                               int totalLaps, int lap, int coins, int cars) {
        this.score = score;
        targetSpeed = speed;
        this.lives = lives;
        elapsedTime = timeMs;
        this.totalLaps = totalLaps;
        lapCount = lap;
        coinCount = coins;
        carCount  = cars;
    }

    public final void draw(Graphics g) {
        int sx = 0, sy = 0;
        ImageUtil.drawImage(g, timeIcon, sx + 14, sy, Graphics.TOP | Graphics.LEFT);
        TimeDisplay.drawTime(g, elapsedTime, font, sx + 10, sy + timeIcon.getHeight());

        // All three life icons are drawn first, then the first 3 - lives slots are covered with
        // the empty image. For example, lives 1 covers slots 0 and 1, and lives of 3 or more
        // covers none.
        for (int i = 0; i < 3; i++)
            ImageUtil.drawImage(g, lifeIcon, sx + i * lifeIcon.getWidth(),
                    240, Graphics.BOTTOM | Graphics.LEFT);

        for (int i = 0; i < 3 - lives; i++)
            ImageUtil.drawImage(g, lifeEmpty, sx + i * lifeIcon.getWidth(),
                    240, Graphics.BOTTOM | Graphics.LEFT);

        ImageUtil.drawImage(g, speedIcon, 160, sy, Graphics.TOP | Graphics.HCENTER);
        ImageUtil.drawImage(g, speedBar, 160, sy + speedIcon.getHeight(),
                Graphics.TOP | Graphics.HCENTER);

        // One step per draw, so going from 0 to 100 takes 100 draws.
        if      (currentSpeed > targetSpeed) currentSpeed--;
        else if (currentSpeed < targetSpeed) currentSpeed++;

        // The clip width is the bar width × currentSpeed / 100; for example, an 80-pixel bar at
        // speed 25 reveals 20 pixels of the fill. The clip is then reset to the full 320×240
        // screen so later drawing isn't cut.
        g.setClip(160 - speedBar.getWidth() / 2, sy + speedIcon.getHeight(),
                  speedBar.getWidth() * currentSpeed / 100, speedBar.getHeight());
        ImageUtil.drawImage(g, speedFill, 160, sy + speedIcon.getHeight() + 1,
                Graphics.TOP | Graphics.HCENTER);
        g.setClip(0, 0, 320, 240);

        int rx, rw, ry, drawX;
        // Modes 3, 0 and 1 each get a counter; any other mode draws none here.
        switch (GameScene.mode) {
            case 3: // race
                // The row is right-aligned 8 pixels from the edge: lap icon, an 8-pixel gap, the
                // current lap, the digitTen image, then the total laps.
                rw = font.getWidth(lapCount) + ImageUtil.getWidth(lapIcon) + 8
                   + ImageUtil.getWidth(digitTen) + font.getWidth(totalLaps);
                rx = 320 - rw - 8;
                ry = 240 - ImageUtil.getHeight(lapIcon) - 4;
                ImageUtil.drawImage(g, lapIcon, rx, ry, Graphics.TOP | Graphics.LEFT);
                drawX = rx + ImageUtil.getWidth(lapIcon) + 8;
                font.drawNumber(g, lapCount, drawX, ry, Graphics.TOP | Graphics.LEFT);
                drawX += font.getWidth(lapCount);
                ImageUtil.drawImage(g, digitTen, drawX, ry, Graphics.TOP | Graphics.LEFT);
                drawX += ImageUtil.getWidth(digitTen);
                font.drawNumber(g, totalLaps, drawX, ry, Graphics.TOP | Graphics.LEFT);
                break;

            case 0: // coins
                // The width of 888 fixes the box position whatever the count; the number's top
                // sits 12 pixels above the icon's bottom edge.
                int maxLen = 888;
                rw = font.getWidth(maxLen) + ImageUtil.getWidth(coinsIcon);
                rx = 320 - rw;
                ry = 240 - 4;
                ImageUtil.drawImage(g, coinsIcon, rx, ry, Graphics.BOTTOM | Graphics.LEFT);
                drawX = rx + ImageUtil.getWidth(coinsIcon);
                font.drawNumber(g, coinCount, drawX, ry - 12, Graphics.TOP | Graphics.LEFT);
                break;

            case 1: // cars
                maxLen = 888;
                rw = font.getWidth(maxLen) + ImageUtil.getWidth(carsIcon);
                rx = 320 - rw;
                ry = 240 - 4;
                ImageUtil.drawImage(g, carsIcon, rx, ry, Graphics.BOTTOM | Graphics.LEFT);
                drawX = rx + ImageUtil.getWidth(carsIcon);
                font.drawNumber(g, carCount, drawX, ry - 12, Graphics.TOP | Graphics.LEFT);
                break;
        }

        // The score is centred under its icon, which is right-aligned 8 pixels from the edge.
        ImageUtil.drawImage(g, scoreIcon, 320 - 8, sy, Graphics.TOP | Graphics.RIGHT);
        font.drawNumber(g, score, 320 - 8 - scoreIcon.getWidth() / 2, sy + scoreIcon.getHeight(),
                Graphics.TOP | Graphics.HCENTER);
    }
}
