/*
 * Loads the seven crash frames c01 to c07 into the shared Game.crashImages when it is still null,
 * so later instances reuse them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

final class CrashAnimation {
    int offset = 0;
    int index;

    public CrashAnimation(Game carrier) {
        if (Game.crashImages == null) {
            Game.crashImages = new Image[7];
            for (int i = 0; i < 7; i++) {
                Game.crashImages[i] = ImageUtil.loadImage("/crash/c0" + (i + 1) + ".png");
            }
        }
    }
}
