/*
 * A mode-selection screen with three views, kept in the static screenState: a two-item list, a
 * challenge view with three goals and a race view with one. In the list, Up and Down choose and
 * Select opens a view; in any view, Back returns. Select in the challenge view sets GameScene.mode
 * to the chosen goal index, and in the race view always to 3, then switches to the truck select
 * screen. unlockedLevels limits how far down the goals the player can move and which rows show a
 * lock. load must come before paint, since unload clears the images and items.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameMain;
import main.Painter;

public final class ModeSelectScreen extends Screen {
    private Image background, arrowIcon, lockIcon;
    /**
     * The number of challenge goals that are open; Down moves only while the next index is below
     * this value.
     */
    public static int unlockedLevels = 1;
    private final static byte ITEM_CHALLENGE = 0, ITEM_RACE = 1;
    private String[] menuItems;
    /**
     * Static, so values outlive an instance, but load resets both to the first entry.
     */
    private static byte selectedItem = 0, selectedMode = 0;
    private static byte screenState = 0;
    /**
     * Drives the arrow bob: tick / 2 % 2 switches between offsets 0 and 2 every two updates.
     */
    private int tick;
    private final static byte S_MODE_LIST = 0,
                              S_CHALLENGE = 1,
                              S_RACE      = 2;

    public final void load() {
        menuItems    = new String[]{"Challenge Mode", "Race Mode"};
        background   = ImageUtil.loadImage("/mbg.png");
        arrowIcon    = ImageUtil.loadImage("/arr-b.png");
        lockIcon     = ImageUtil.loadImage("/lock.png");
        selectedMode = ITEM_CHALLENGE;
        selectedItem = ITEM_CHALLENGE;
        screenState  = S_MODE_LIST;
    }

    public final void unload() {
        menuItems    = null;
        tick         = 0;
        background   = null;
        arrowIcon    = null;
        lockIcon     = null;
    }

    public final void update() {
        tick++;
    }

    public final void paint(Graphics g) {
        // The width of the list highlight bar, which starts at x 21 and so ends at 299.
        int w = 278;
        int h;
        int n;
        int x;
        int y;

        switch (screenState) {
            case S_MODE_LIST:
                ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);

                // Draw menu items
                for (n = 0; n < menuItems.length; n++) {
                    x = 21;
                    y = 72;

                    // Rows step 19 pixels down from y 72. The selected row gets a red bar and
                    // fontNormal; the others get a dark grey bar and fontRed.
                    if (selectedItem == n) {
                        g.setColor(0xFF0000);
                        g.fillRect(x, y + n * 19, w, GameMain.fontNormal.getHeight());
                        GameMain.fontNormal.drawString(g, menuItems[n],
                                160, y + n * 19, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.setColor(0x333333);
                        g.fillRect(x, y + n * 19, w, GameMain.fontNormal.getHeight());
                        GameMain.fontRed.drawString(g, menuItems[n],
                                160, y + n * 19, Graphics.TOP | Graphics.HCENTER);
                    }
                }

                Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Menu(*)", "", "Play(#)");
                break;

            case S_CHALLENGE:
                ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);

                // Collect 100 gold coins in 5 mins
                x = 45;
                y = 72;
                w = 228;
                h = 23;
                n = 91;

                // Each goal row is a 228×23 bar starting 4 pixels above its text top n; y is the
                // arrow's spot, 19 pixels above the text.
                if (selectedMode == ITEM_CHALLENGE) {
                    g.setColor(0xFF0000);
                    g.fillRect(x, n - 4, w, h);
                    ImageUtil.drawImage(g, arrowIcon,
                            160, y + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                    GameMain.fontNormal.drawString(g, "Collect 100 gold coins in 5 mins",
                            160, n, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(x, n - 4, w, h);
                    GameMain.fontRed.drawString(g, "Collect 100 gold coins in 5 mins",
                            160, n, Graphics.TOP | Graphics.HCENTER);
                }

                // Destroy 30 cars in 3 mins
                x = 45;
                n = 129;
                y = 110;
                w = 228;
                h = 23;

                // ITEM_RACE is 1 and here marks the second goal, not race mode.
                if (selectedMode == ITEM_RACE) {
                    g.setColor(0xFF0000);
                    g.fillRect(x, n - 4, w, h);
                    GameMain.fontNormal.drawString(g, "Destroy 30 cars in 3 mins",
                            160, n, Graphics.TOP | Graphics.HCENTER);
                    ImageUtil.drawImage(g, arrowIcon,
                            160, y + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(x, n - 4, w, h);
                    GameMain.fontRed.drawString(g, "Destroy 30 cars in 3 mins",
                            160, n, Graphics.TOP | Graphics.HCENTER);
                }

                // Goal 1's lock shows while unlockedLevels is at most 1, and goal 2's, drawn
                // further down, while it is at most 2; both sit 55 pixels in, at the row's text
                // top.
                if (unlockedLevels <= 1) {
                    ImageUtil.drawImage(g, lockIcon, 55, n, Graphics.TOP | Graphics.LEFT);
                }

                // Complete course in 2 mins
                x = 45;
                n = 167;
                y = 148;
                w = 228;
                h = 23;

                if (selectedMode == 2) {
                    g.setColor(0xFF0000);
                    g.fillRect(x, n - 4, w, h);
                    ImageUtil.drawImage(g, arrowIcon,
                            160, y + (tick / 2 % 2 == 0 ? 0 : 2), Graphics.TOP | Graphics.HCENTER);
                    GameMain.fontNormal.drawString(g, "Complete course in 2 mins",
                            160, n, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x333333);
                    g.fillRect(x, n - 4, w, h);
                    GameMain.fontRed.drawString(g, "Complete course in 2 mins",
                            160, n, Graphics.TOP | Graphics.HCENTER);
                }

                Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Back(*)", "", "Play(#)");
                if (unlockedLevels <= 2) {
                    ImageUtil.drawImage(g, lockIcon, 55, n, Graphics.TOP | Graphics.LEFT);
                }
                break;

            case S_RACE:
                ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);
                // The race view has a single row that is always selected, so its red bar and arrow
                // are drawn unconditionally.
                x = 45;
                y = 91;
                w = 228;
                h = 23;

                // First truck to cross 3 laps wins.
                ImageUtil.drawImage(g, arrowIcon,
                        160, 72 + (tick / 2 % 2 == 0 ? 0 : 2),
                        Graphics.TOP | Graphics.HCENTER);
                g.setColor(0xFF0000);
                g.fillRect(x, y - 4, w, h);
                GameMain.fontNormal.drawString(g, "First truck to cross 3 laps wins.",
                        160, y, Graphics.TOP | Graphics.HCENTER);

                Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Back(*)", "", "Play(#)");
                break;
        }
    }

    public final void onShown() {
    }

    public final void keyReleased(int key) {
    }

    public final void keyPressed(int key) {
        switch (screenState) {
            case S_MODE_LIST:
                if (Keys.isBack(key)) {
                    if (GameMain.menu == null) {
                        GameMain.menu = new MenuScreen();
                    }
                    GameCanvas.setScreen(GameMain.menu);
                    ScreenTransition.setEffect((byte) 15);
                } else if (Keys.isSelect(key)) {
                    // Select here only switches the view; the mode is set when Select is pressed
                    // inside that view.
                    switch (selectedItem) {
                        case ITEM_CHALLENGE:
                            screenState = S_CHALLENGE;
                            break;
                        case ITEM_RACE:
                            screenState = S_RACE;
                            break;
                    }
                } else if (Keys.isUp(key)) {
                    // With two items, Up and Down set the choice outright rather than stepping.
                    selectedItem = ITEM_CHALLENGE;
                } else if (Keys.isDown(key)) {
                    selectedItem = ITEM_RACE;
                }
                return;

            case S_CHALLENGE:
                if (Keys.isSelect(key)) {
                    if (GameMain.truckSelect == null) {
                        GameMain.truckSelect = new TruckSelectScreen();
                    }
                    // selectedMode 0 to 2 becomes the mode directly; Hud shows a coin counter for
                    // 0 and a car counter for 1.
                    GameScene.mode = ModeSelectScreen.selectedMode;
                    GameCanvas.setScreen(GameMain.truckSelect);
                    return;
                }
                if (Keys.isBack(key)) {
                    // Back leaves the list highlight on the item this view was opened from.
                    selectedItem = ITEM_CHALLENGE;
                    screenState = S_MODE_LIST;
                    return;
                }
                if (Keys.isUp(key)) {
                    // Up stops at the first goal.
                    ModeSelectScreen.selectedMode = (ModeSelectScreen.selectedMode > ITEM_CHALLENGE) ?
                            (byte)(ModeSelectScreen.selectedMode - 1) :
                                    ModeSelectScreen.selectedMode;
                    return;
                }
                // Down checks both the last index 2 and unlockedLevels. With unlockedLevels 2 and
                // selectedMode 1, 1+1 is not below 2, so an alert says it's locked. At goal 2,
                // Down does nothing.
                if (Keys.isDown(key) && ModeSelectScreen.selectedMode < 2) {
                    if ((ModeSelectScreen.selectedMode + 1) < unlockedLevels) {
                        ModeSelectScreen.selectedMode++;
                        return;
                    }
                    AlertUtil.show("Tips", "It's locked!");
                    return;
                }
                break;

            case S_RACE:
                if (Keys.isSelect(key)) {
                    if (GameMain.truckSelect == null) {
                        GameMain.truckSelect = new TruckSelectScreen();
                    }
                    // Race always runs as mode 3, the mode for which Hud shows the lap counter.
                    GameScene.mode = 3;
                    GameCanvas.setScreen(GameMain.truckSelect);
                    return;
                }
                if (Keys.isBack(key)) {
                    // Back returns the list highlight to the Race item.
                    selectedItem = ITEM_RACE;
                    screenState = S_MODE_LIST;
                    return;
                }
                break;
        }
    }
}
