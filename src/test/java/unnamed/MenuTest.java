/*
 * Walks the main menu of the one running MIDlet, in name order. Each test starts with the cursor
 * where the last one left it, so the DOWN counts step through rows 1 (instructions), 2 (sound), 3
 * (top score), 5 (about) and 6 (exit). a_ must run first because only it sees the splash screen.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import main.AppMIDlet;
import main.GameMain;
import main.Tips;

/** The main menu's jobs, in menu order, from one start of the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends MidletTest {
    @Test
    public void a_startGoesFromSplashThroughSoundQuestionToMenu() throws Exception {
        assertTrue(current() instanceof SplashScreen);
        MenuScreen menu = toMenu();
        // toMenu answers the sound question with #, which turns sound on.
        assertTrue(GameMain.soundEnabled);
        assertEquals("Sound On", menu.items[2]);
        // Music starts as soon as the menu is reached with sound on.
        assertEquals(Player.STARTED, ((Player) field(GameMain.bgMusic, "player")).getState());
    }

    @Test
    public void b_instructionsShowFourPagesWithTheDemoTruck() throws Exception {
        press(GameMain.menu, DOWN);
        press(GameMain.menu, FIRE);
        StageScreen stage = GameMain.instructions;
        waitFor(() -> current() == stage);
        assertTrue(stage.info[0].startsWith("Press (4) or (6)"));
        Game demo = (Game) field(stage, "truck");
        // The demo truck is expected to climb an up-slope (contact 1) and tilt its body with it.
        waitFor(() -> demo.physics.contact == 1 && demo.pose > 0);
        for (int page = 1; page < 4; page++) {
            press(stage, POUND);
            // Each # shows the next tip page; after page 3 it wraps back to page 0.
            assertTrue(stage.info[0].startsWith(Tips.TIPS[page].substring(0, 10)));
        }
        press(stage, POUND);
        assertTrue(stage.info[0].startsWith("Press (4) or (6)"));
        press(stage, STAR);
        assertSame(GameMain.menu, current());
    }

    @Test
    public void c_soundRowSwitchesMusicAndSetsVolume() throws Exception {
        MenuScreen menu = GameMain.menu;
        press(menu, DOWN);
        press(menu, FIRE);
        assertFalse(GameMain.soundEnabled);
        assertEquals("Sound Off", menu.items[2]);
        // Stopping a started player leaves it PREFETCHED, and the next FIRE starts it again.
        assertEquals(Player.PREFETCHED, ((Player) field(GameMain.bgMusic, "player")).getState());
        press(menu, FIRE);
        assertEquals(Player.STARTED, ((Player) field(GameMain.bgMusic, "player")).getState());
        press(menu, LEFT);
        press(menu, LEFT);
        // LEFT and RIGHT on the sound row change the volume within 0..5: two LEFT presses reach 0
        // here, and six RIGHT presses from 0 stop at 5.
        assertEquals(0, GameMain.volume);
        for (int i = 0; i < 6; i++) {
            press(menu, RIGHT);
        }
        assertEquals(5, GameMain.volume);
    }

    @Test
    public void d_topScoreOfANewStoreIsEmpty() throws Exception {
        press(GameMain.menu, DOWN);
        press(GameMain.menu, FIRE);
        assertSame(GameMain.topScore, current());
        // A fresh record store gives five zero scores.
        assertArrayEquals(new int[5], GameMain.saveStore.loadScores());
        press(GameMain.topScore, STAR);
        assertSame(GameMain.menu, current());
    }

    @Test
    public void e_aboutScrollsAndGoesBack() throws Exception {
        press(GameMain.menu, DOWN);
        press(GameMain.menu, DOWN);
        press(GameMain.menu, FIRE);
        AboutScreen about = GameMain.about;
        assertSame(about, current());
        AboutList list = (AboutList) field(about, "list");
        // There are more lines than rows, so one DOWN can scroll by one.
        assertTrue(about.lines.length > list.visibleRows);
        press(about, DOWN);
        assertEquals(1, list.getScrollOffset());
        press(about, UP);
        assertEquals(0, list.getScrollOffset());
        press(about, STAR);
        assertSame(GameMain.menu, current());
    }

    @Test
    public void z_exitEndsTheMidlet() throws Exception {
        press(GameMain.menu, DOWN);
        press(GameMain.menu, FIRE);
        // Exit sets the game's stopped flag, and the MIDlet is no longer current.
        assertEquals(Boolean.TRUE, field(AppMIDlet.game, "stopped"));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof AppMIDlet);
    }
}
