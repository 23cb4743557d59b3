/*
 * Main menu screen: load fills in the background, the seven labels and two volume images, and
 * paint draws the rows inside the menu list's scroll window, highlighting the selection and, while
 * sound is on, drawing a volume bar beside the sound row. keyPressed moves the selection through
 * that list. On fire it toggles sound, quits, or switches GameCanvas to a screen kept in GameMain,
 * creating that screen on first use and starting transition effect 16. The sound flag and volume
 * are shared GameMain state that the sound row both shows and changes. load must run before paint
 * or keys, because both read items and the images.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameMain;

public final class MenuScreen extends Screen 
{
    /**
     * Index last returned by the menu list; keyPressed dispatches on it, so its cases must follow
     * the order of items.
     */
    private int selectedItem;
    private Image background;
    Image volumeOn, volumeOff;
    /**
     * Created only on the first load and kept through unload, so its row count stays at the seven
     * items it was built with.
     */
    private OwnedEntity menu;
    String[] items;

    public final void load() 
    {
        background = ImageUtil.loadImage("/mbg.png");

        items = new String[]{
            "Start Game",
            "Instructions",
            "Sound Off",
            "Top Score",
            "Global Scorecard",
            "About Fugu",
            "Exit"
        };

        // The label follows the current sound flag rather than the default text above.
        items[2] = GameMain.soundEnabled ? "Sound On" : "Sound Off";

        if (menu == null) {
            menu = new OwnedEntity(this, items.length, 8);
        }

        volumeOn = ImageUtil.loadImage("/sound/vol0.png");
        volumeOff = ImageUtil.loadImage("/sound/vol1.png");
    }

    public final void unload() 
    {
        // Clears everything load set except the menu list; paint checks the list owner's items for
        // null before drawing any rows.
        volumeOn = null;
        volumeOff = null;
        items = null;
        background = null;
    }

    public final void update() 
    {
        
    }

    public final void paint(Graphics g) 
    {
        ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);
        OwnedEntity list = this.menu;
        if (list.owner.items != null)
        {
            // Draws only the scroll window: visibleRows rows from the list's offset, stopping at
            // the item count. For example, offset 0 with 8 visible rows and 7 items draws rows
            // 0..6, with text at y = 72 + 19 per row.
            for (int f = list.getScrollOffset(); f < list.getScrollOffset() + list.visibleRows && f < list.owner.items.length; f++)
            {
                if (f == list.getSelected())
                {
                    // The selected row gets a red bar (0xFF0000) with normal font text; other rows
                    // get a dark grey bar and the red font.
                    g.setColor(16711680);
                    g.fillRect(21, 72 + f * 19, 278, GameMain.fontNormal.getHeight());
                    GameMain.fontNormal.drawString(g, list.owner.items[f], 160, 72 + (f - list.getScrollOffset()) * 19, Graphics.HCENTER | Graphics.TOP);
                } else
                {
                    g.setColor(3355443);
                    g.fillRect(21, 72 + f * 19, 278, GameMain.fontNormal.getHeight());
                    GameMain.fontRed.drawString(g, list.owner.items[f], 160, 72 + (f - list.getScrollOffset()) * 19, Graphics.HCENTER | Graphics.TOP);
                }
                //volume bar next to the sound entry, filled up to the current volume
                if (f == 2 && GameMain.soundEnabled)
                {
                    // The bar starts 5 px right of the centred label's right edge; a 60 px wide
                    // label gives x = 160 + 30 + 5 = 195.
                    int x = 160 + GameMain.fontNormal.stringWidth(list.owner.items[2]) / 2 + 5;
                    int y = 72 + (f - list.getScrollOffset()) * 19;
                    ImageUtil.drawImage(g, list.owner.volumeOn, x, y, Graphics.TOP | Graphics.LEFT);
                    // The clip width grows 5 px per volume step, so volume 3 reveals 15 px of the
                    // second image over the first. The clip is reset to the full 320x240 screen
                    // afterwards so later drawing is not cut off.
                    g.setClip(x + 9, y + 1, GameMain.volume * 5, 20);
                    ImageUtil.drawImage(g, list.owner.volumeOff, x + 9, y + 1, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, 320, 240);
                }
            }
        }
    }

    public final void onShown() 
    {
        
    }

    public final void keyPressed(int i) 
    {
        // Up and down keep selectedItem equal to the list's current selection.
        if(Keys.isDown(i))
        {
            //move cursor down
            selectedItem = menu.moveDown();
        }
        else if(Keys.isUp(i))
        {
            //move cursor up
            selectedItem = menu.moveUp();
        }
        else if(Keys.isFire(i))
        {
            switch(selectedItem)
            {
                // Each screen case creates its GameMain screen only once and then reuses it;
                // effect 16 is the two-image slide to the left in ScreenTransition.
                case 0://start
                    if(GameMain.modeSelect == null)
                        GameMain.modeSelect = new ModeSelectScreen();
                    GameCanvas.setScreen(GameMain.modeSelect);
                    ScreenTransition.setEffect((byte) 16);
                    return;
                case 1://inst
                    if(GameMain.instructions == null)
                        GameMain.instructions = new StageScreen();
                    GameCanvas.setScreen(GameMain.instructions);
                    ScreenTransition.setEffect((byte) 16);
                    return;
                case 2://snd
                    // Flips the flag and the label together. Failures from starting or stopping
                    // the music are ignored so the toggle still takes effect, and the menu stays
                    // shown.
                    GameMain.soundEnabled = !GameMain.soundEnabled;
                    items[2] = GameMain.soundEnabled ? "Sound On" : "Sound Off";
                    if(GameMain.soundEnabled)
                    {
                        try
                        {
                            GameMain.bgMusic.play();
                            
                        } catch (Exception err)
                        {
                            
                        }
                    } else
                    {
                        try
                        {
                            GameMain.bgMusic.stop();
                        } catch(Exception err)
                        {
                            
                        }
                    }
                    break;
                case 3://topScore
                    if(GameMain.topScore == null)
                        GameMain.topScore = new TopScoreScreen();
                    GameCanvas.setScreen(GameMain.topScore);
                    ScreenTransition.setEffect((byte) 16);
                    return;
                case 4://LB
                    if(GameMain.scoreForm == null)
                        GameMain.scoreForm = new ScoreSubmitForm();
                    // Resets the score form and asks it for scores before the leaderboard screen
                    // is shown.
                    GameMain.scoreForm.reset((byte) 0);
                    GameMain.scoreForm.requestScores();
                    if(GameMain.leaderboard == null)
                        GameMain.leaderboard = new LeaderboardScreen();
                    GameCanvas.setScreen(GameMain.leaderboard);
                    ScreenTransition.setEffect((byte) 16);
                    return;
                case 5://about
                    if(GameMain.about == null)
                        GameMain.about = new AboutScreen();
                    GameCanvas.setScreen(GameMain.about);
                    ScreenTransition.setEffect((byte) 16);
                    return;
                case 6://Exit
                    AppMIDlet.quit();
                    break;
            }
        } else if(Keys.isLeft(i)) //volume control
        {
            // Left and right act only on the sound row; the volume is clamped to 0..5 and passed
            // to the music player as is.
            if (selectedItem == 2) 
            {
                GameMain.volume = (GameMain.volume > 0) ? GameMain.volume -= 1 : GameMain.volume;
                GameMain.bgMusic.setVolume((GameMain.volume));
            }
        } else if(Keys.isRight(i))
        {
            if (selectedItem == 2)
            {
                GameMain.volume = (GameMain.volume < 5) ? GameMain.volume += 1 : GameMain.volume;
                GameMain.bgMusic.setVolume((GameMain.volume));
            }
        }
    }

    public final void keyReleased(int i) 
    {
        
    }
}
