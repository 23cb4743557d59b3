/*
 * Shows the five saved best times over a background image. load must run before paint, because
 * paint draws backgroundImage, and unload releases it. Each painted row asks saveStore for the
 * score list again. Back or Start returns to the menu screen, creating it on first use.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameMain;
import main.Painter;

public final class TopScoreScreen extends Screen {
   private Image backgroundImage;

   public final void load() {
      this.backgroundImage = ImageUtil.loadImage("/mbg.png");
   }

   public final void unload() {
      this.backgroundImage = null;
   }

   public final void update() {
   }

   public final void paint(Graphics graphics) {
      ImageUtil.drawImage(graphics, this.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      GameMain.fontNormal.drawString(graphics, "Top Score", 160, 72, Graphics.TOP | Graphics.HCENTER);
      // The rows begin one and a half font heights below the title and are spaced 30 pixels apart.
      int top = 72 + GameMain.fontNormal.getHeight() * 3 / 2;
      graphics.setColor(4794368);

      int row;
      for(row = 0; row < 5; ++row) {
         // Each rule is two lines: one in the first colour, then one a pixel lower in 16777215.
         graphics.drawLine(35, top + row * 30, 285, top + row * 30);
      }

      graphics.setColor(16777215);

      for(row = 0; row < 5; ++row) {
         graphics.drawLine(35, top + row * 30 + 1, 285, top + row * 30 + 1);
      }

      for(row = 0; row < 5; ++row) {
         int seconds;
         // scores are stored as time left out of 600 seconds
         if ((seconds = 600 - GameMain.saveStore.loadScores()[row]) != 600) {
            // The text is centred vertically in its 30-pixel row by starting half a font height
            // above the row's midpoint.
            GameMain.fontNormal.drawString(graphics, seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60, 160, top + row * 30 + 15 - GameMain.fontNormal.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
         } else {
            GameMain.fontNormal.drawString(graphics, "--:--", 160, top + row * 30 + 15 - GameMain.fontNormal.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
         }
      }

      Painter.drawBottomBar(graphics, GameMain.fontNormal, 0, "Menu(*)", "", "");
   }

   public final void onShown() {
   }

   public final void keyPressed(int keyCode) {
      if (Keys.isBack(keyCode) || Keys.isStart(keyCode)) {
         // The menu is created only if none exists yet, and the existing one is reused after that.
         if (GameMain.menu == null) {
            GameMain.menu = new MenuScreen();
         }

         GameCanvas.setScreen(GameMain.menu);
         ScreenTransition.setEffect((byte)15);
      }

   }

   public final void keyReleased(int keyCode) {
   }
}
