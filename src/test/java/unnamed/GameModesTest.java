/*
 * Plays each game mode through the running MIDlet only by key presses, and checks where each run
 * ends, what it unlocks and what it saves. The tests run in name order because each one goes on
 * from the screens and saved state the last one left: b_ drives the level that a_ unlocks, and z_
 * ends the MIDlet, so it must sort last. Each run goes from the menu through mode and truck
 * choice, waits out the countdown, forces an ending by setting fields directly, and returns to the
 * menu.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import main.AppMIDlet;
import main.GameMain;

/** Each mode played from the menu to its ending, and the pause menu, from one start of the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameModesTest extends MidletTest {
    /** Start Game, then the mode list row and, for challenges, the challenge row. */
    private static void chooseMode(boolean race, int challenge) throws Exception {
        // The menu only exists once the splash has been passed, which happens when this class runs
        // before any other that gets there.
        if (GameMain.menu == null) {
            toMenu();
        }
        press(GameMain.menu, FIRE);
        if (race) {
            press(GameMain.modeSelect, DOWN);
        }
        // The first # confirms the mode list row; the DOWN presses that follow move within the
        // challenge rows.
        press(GameMain.modeSelect, POUND);
        for (int i = 0; i < challenge; i++) {
            press(GameMain.modeSelect, DOWN);
        }
    }

    /** Picks the truck and waits out the countdown. */
    private static GameScene drive() throws Exception {
        press(GameMain.modeSelect, POUND);
        press(GameMain.truckSelect, POUND);
        // Phase 1 is the driving phase after the countdown.
        waitFor(() -> current() == GameMain.scene && GameScene.phase == 1);
        return GameMain.scene;
    }

    private static void toResultAndMenu(int endState) throws Exception {
        // In these tests, phase 3 is a won run and phase 4 a lost one.
        waitFor(() -> GameScene.phase == endState && current() instanceof ResultScreen);
        press(GameMain.result, STAR);
        assertSame(GameMain.menu, current());
    }

    private static int finishX() throws Exception {
        // Read through the class, so field returns the static value.
        return (Integer) field(GameScene.class, "finishX");
    }

    @Test
    public void a_challengeOneCollectsCoinsAndItsWinUnlocksChallengeTwoForGood() throws Exception {
        // With one level unlocked, this choice brings up an Alert reading "It's locked!"; keys
        // only reach the game again once the display is back on the game canvas.
        chooseMode(false, 1);
        assertEquals("It's locked!", ((Alert) AppMIDlet.display.getCurrent()).getString());
        waitFor(() -> AppMIDlet.display.getCurrent() == AppMIDlet.game);
        GameScene scene = drive();
        Game truck = (Game) field(scene, "track");
        // The first spawned item is taken to be a coin, and the truck is moved onto it, with its
        // bottom 30 pixels below the coin's y.
        Bonus coin = (Bonus) LayoutBuilder.spawnedItems.elementAt(0);
        truck.physics.x = coin.x;
        truck.physics.y = coin.y + 30;
        // the frame thread marks the coin, then scores it and counts the bonus down
        waitFor(() -> !coin.active && GameScene.score >= 10
                && field(scene, "coinsLeft").equals(100 - GameScene.score / 10));

        // The test expects this score to end the challenge as a win.
        GameScene.score = 1000;
        toResultAndMenu(3);
        assertEquals(2, ModeSelectScreen.unlockedLevels);

        // a restart reads the unlock back from the record store
        java.lang.reflect.Field keys = SaveStore.class.getDeclaredField("keys");
        keys.setAccessible(true);
        keys.set(null, null);
        ModeSelectScreen.unlockedLevels = 1;
        AppMIDlet.game.initialize();
        toMenu();
        assertEquals(2, ModeSelectScreen.unlockedLevels);
    }

    @Test
    public void b_challengeTwoCrushesCarsAndItsWinUnlocksChallengeThree() throws Exception {
        chooseMode(false, 1);
        GameScene scene = drive();
        Game truck = (Game) field(scene, "track");
        Obstacle car = null;
        // Takes the first car among the track's obstacles.
        for (Obstacle o : (Obstacle[]) field(scene, "obstacles")) {
            if (car == null && o instanceof CarObstacle) {
                car = o;
            }
        }
        // The raw key is held down, not just pressed and released, until the crush is counted: one
        // car gives score 10 and leaves 29 of 30.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(UP);
        truck.physics.x = car.upSlope.startX + 20;
        waitFor(() -> GameScene.score == 10 && field(scene, "carsLeft").equals(29));
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(UP);
        // State 1 is a car that has been crushed once.
        assertEquals(1, ((CarObstacle) car).state);

        GameScene.score = 300;
        toResultAndMenu(3);
        assertEquals(3, ModeSelectScreen.unlockedLevels);
    }

    @Test
    public void c_challengeThreeEndsAtTheCourseEndOnTimeOutAndWithoutLives() throws Exception {
        // Row 2 is the third challenge, unlocked by b_. Three runs follow: passing the course end
        // wins, while running out of time or out of lives loses.
        chooseMode(false, 2);
        Game truck = (Game) field(drive(), "track");
        truck.physics.x = finishX() + 1;
        toResultAndMenu(3);

        chooseMode(false, 2);
        drive();
        // Moving the start two minutes earlier makes the run's clock pass its limit on the next
        // frame.
        GameScene.startTime -= 120000;
        toResultAndMenu(4);

        chooseMode(false, 2);
        truck = (Game) field(drive(), "track");
        truck.lives = 0;
        toResultAndMenu(4);
    }

    @Test
    public void d_pauseMenuRestartsResumesAndReturnsToMenu() throws Exception {
        chooseMode(false, 0);
        GameScene scene = drive();
        // * opens the pause menu (phase 5); its rows are resume, restart, back to menu and exit.
        press(scene, STAR);
        assertEquals(5, GameScene.phase);
        press(scene, DOWN);
        press(scene, FIRE);
        // Restart goes back to the countdown (phase 0) before driving again.
        assertEquals(0, GameScene.phase);
        waitFor(() -> GameScene.phase == 1);
        long started = GameScene.startTime;
        press(scene, STAR);
        press(scene, UP);
        Thread.sleep(300);
        press(scene, FIRE);
        assertEquals(1, GameScene.phase);
        // Resuming moves the start time on by at least the 300 ms spent paused, so pausing does
        // not count toward the run's time.
        assertTrue(GameScene.startTime >= started + 300);
        press(scene, STAR);
        press(scene, DOWN);
        press(scene, DOWN);
        press(scene, FIRE);
        assertSame(GameMain.menu, current());
    }

    @Test
    public void e_raceCountsThreeLapsOffersSubmitAndItsTimeGoesToTopScore() throws Exception {
        chooseMode(true, 0);
        // The race has its own extra # on the mode screen before the truck choice.
        press(GameMain.modeSelect, POUND);
        press(GameMain.truckSelect, RIGHT);
        waitFor(() -> !(Boolean) field(GameMain.truckSelect, "sliding"));
        // The sliding animation must end first, or the # may not take the truck chosen by RIGHT.
        press(GameMain.truckSelect, POUND);
        waitFor(() -> current() == GameMain.scene && GameScene.phase == 1);
        GameScene scene = GameMain.scene;
        // Confirms that RIGHT moved the choice to truck 1.
        assertEquals(1, GameScene.trackIdA);
        Game truck = (Game) field(scene, "track");
        Game rival = (Game) field(scene, "trackB");
        // Waits until the computer truck has started driving.
        waitFor(() -> rival.physics.x > 100);
        for (int lap = 2; lap <= 3; lap++) {
            truck.physics.x = finishX() + 1;
            final int next = lap;
            // Each crossing counts a lap and puts the truck back before the finish line. After two
            // forced crossings the count is 3 and the race is still running; the third crossing
            // ends it.
            waitFor(() -> (Integer) field(scene, "laps") == next && truck.physics.x < finishX());
        }
        assertEquals(1, GameScene.phase);
        truck.physics.x = finishX() + 1;
        waitFor(() -> current() == GameMain.result);
        assertTrue(ResultScreen.canSubmit);
        int score = GameMain.saveStore.loadScores()[0];
        // The saved race score is expected between 501 and 600.
        assertTrue(score > 500 && score <= 600);
        press(GameMain.result, POUND);
        waitFor(() -> AppMIDlet.display.getCurrent() == GameMain.scoreForm);
        // The score form is left without submitting by setting the canvas back directly.
        AppMIDlet.display.setCurrent(AppMIDlet.game);
        waitFor(() -> AppMIDlet.display.getCurrent() == AppMIDlet.game);
        press(GameMain.result, STAR);
        for (int i = 0; i < 3; i++) {
            press(GameMain.menu, DOWN);
        }
        press(GameMain.menu, FIRE);
        assertSame(GameMain.topScore, current());
        press(GameMain.topScore, STAR);
        // Puts the menu cursor back on the top row, where later chooseMode calls press FIRE.
        for (int i = 0; i < 3; i++) {
            press(GameMain.menu, UP);
        }
    }

    /** Whether the game's frame loop draws a frame in 300 ms, once a frame already begun is done. */
    private static boolean framesRun() throws Exception {
        // The first wait lets a frame already begun finish, so only frames drawn after it can
        // change lastTime.
        Thread.sleep(200);
        long frame = (Long) field(GameCanvas.class, "lastTime");
        Thread.sleep(300);
        return frame != (Long) field(GameCanvas.class, "lastTime");
    }

    @Test
    public void f_platformPauseIdlesTheGameAndItsResumeRunsItAgain() throws Exception {
        // The game's own pause is checked first, then the platform's pauseApp and startApp, which
        // reach the MIDlet through MicroEmulator.
        AppMIDlet.game.pause();
        assertFalse(framesRun());
        AppMIDlet.game.resume();
        assertTrue(framesRun());
        MIDletBridge.getMIDletAccess().pauseApp();
        assertFalse(framesRun());
        MIDletBridge.getMIDletAccess().startApp();
        assertTrue(framesRun());
    }

    @Test
    public void z_pauseMenuExitEndsTheMidlet() throws Exception {
        chooseMode(false, 0);
        GameScene scene = drive();
        press(scene, STAR);
        for (int i = 0; i < 3; i++) {
            press(scene, DOWN);
        }
        press(scene, FIRE);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof AppMIDlet);
    }
}
