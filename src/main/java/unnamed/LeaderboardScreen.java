/*
 * A full-screen leaderboard that lists the names and scores from ScoreSubmitForm, with each score
 * shown as an m:ss time. load sets the row height from the normal font and must run before paint:
 * unload zeroes both layout values, which would stack every row at y 0. Back returns to the main
 * menu, creating it on first use.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameMain;
import main.Painter;

public final class LeaderboardScreen extends Screen {
    private int rowHeight = 0;
    private int startY = 0;

    public final void load() {
        this.rowHeight = GameMain.fontNormal.getHeight() + 5;
        this.startY = 50;
    }

    public final void unload() {
        this.rowHeight = 0;
        this.startY = 0;
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        Painter.fillScreen(g, 0x000000);

        // Alternating background rows
        for (int i = 0; i < ScoreSubmitForm.getNames().length + 1; i++) {
            if (i % 2 == 0) {
                g.setColor(0x222222);
                g.fillRect(0, this.startY + i * this.rowHeight, 320, this.rowHeight);
            }
        }

        GameMain.fontNormal.drawString(g, "LEADERBOARD",
                160, 10, Graphics.TOP | Graphics.HCENTER);

        int rowIndex = 1;
        GameMain.fontNormal.drawString(g, "RANK", 53, this.startY, Graphics.TOP | Graphics.HCENTER);
        GameMain.fontNormal.drawString(g, "NAME", 160, this.startY,
                Graphics.TOP | Graphics.HCENTER);
        GameMain.fontNormal.drawString(g, "SCORE", 266, this.startY, Graphics.TOP | Graphics.HCENTER);

        int secs = 0;
        // Scores are indexed by the names' length, so getScores needs at least that many entries.
        for (int i = 0; i < ScoreSubmitForm.getNames().length; i++) {
            GameMain.fontNormal.drawString(g, String.valueOf(rowIndex + i), 53,
                    this.startY + this.rowHeight * (i + 1), Graphics.TOP | Graphics.HCENTER);
            GameMain.fontNormal.drawString(g, ScoreSubmitForm.getNames()[i],
                    160, this.startY + this.rowHeight * (i + 1),
                    Graphics.TOP | Graphics.HCENTER);

            // Each score string must parse as an integer, or paint throws. The value is taken from
            // 600: a stored 0 gives 600 and prints --:--, while 475 gives 125 seconds, shown as
            // 2:05.
            secs = 600 - Integer.parseInt(ScoreSubmitForm.getScores()[i]);
            if (secs == 600) {
                GameMain.fontNormal.drawString(g, "--:--", 266,
                        this.startY + this.rowHeight * (i + 1), Graphics.TOP | Graphics.HCENTER);
            } else {
                StringBuffer buf = new StringBuffer();
                buf.append(secs / 60);
                buf.append(secs % 60 < 10 ? ":0" : ":");
                buf.append(secs % 60);
                GameMain.fontNormal.drawString(g, buf.toString(), 266,
                        this.startY + this.rowHeight * (i + 1), Graphics.TOP | Graphics.HCENTER);
            }
        }

        Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Menu(*)", "", "");
    }

    public final void onShown() {
    }

    public final void keyPressed(int key) {
        if (Keys.isBack(key)) {
            if (GameMain.menu == null) {
                GameMain.menu = new MenuScreen();
            }
            GameCanvas.setScreen(GameMain.menu);
            ScreenTransition.setEffect((byte) 15);
        }
    }

    public final void keyReleased(int key) {
    }
}
