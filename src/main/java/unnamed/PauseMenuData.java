package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Holds a scene's pause menu: the background image, four item labels and the selected index, which
 * starts at 0.
 */
final class PauseMenuData {
    Image background;
    String[] items;
    int selected;
    final GameScene scene;

    public PauseMenuData(GameScene scene) {
        this.scene = scene;
        this.background = ImageUtil.loadImage("/mbg.png");
        this.items = new String[]{"Resume", "Restart", "Main Menu", "Exit"};
    }
}
