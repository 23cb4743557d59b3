/*
 * Shares one running MIDlet among all test classes in a JVM, together with helpers that read
 * private fields by reflection, poll for a condition and press keys through MicroEmulator's
 * display access. The MIDlet's static state stays between tests and classes, so each test starts
 * wherever the previous one left the game.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import main.AppMIDlet;
import main.GameMain;

/** Starts the MIDlet once per test JVM in MicroEmulator's headless host, and presses its keys. */
public abstract class MidletTest {
    /**
     * The negative codes are the emulator's arrow and fire keys; 42 and 35 are the codes of * and
     * #.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, STAR = 42, POUND = 35;

    @BeforeClass
    public static void startMidlet() throws Exception {
        // A non-null game means an earlier class has already started the MIDlet.
        if (AppMIDlet.game == null) {
            Headless.main(new String[] {"--appclassloader", "system", "main.AppMIDlet"});
        }
        waitFor(() -> AppMIDlet.game != null && GameMain.fontRed != null);
    }

    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        // Walks up the superclasses until one declares the field, so inherited private fields are
        // found too.
        while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // A Class owner means a static field, which is read with a null instance.
        return f.get(owner instanceof Class ? null : owner);
    }

    static Screen current() throws Exception {
        return (Screen) field(GameCanvas.class, "current");
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            // Fails the test once 20 seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until screen is shown and takes keys, then presses and releases the key. */
    static void press(Screen screen, int key) throws Exception {
        // State 0 means the screen takes keys.
        waitFor(() -> current() == screen && screen.state == 0);
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
        // Gives the frame thread time to act on the key before the next step.
        Thread.sleep(150);
    }

    /** From the splash: sound on (#), then past the intro to the main menu. */
    static MenuScreen toMenu() throws Exception {
        while (current() != GameMain.menu) {
            // Keeps pressing # every 300 ms, which passes the splash, the sound question and the
            // intro, until the menu is current.
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(POUND);
            Thread.sleep(300);
        }
        return GameMain.menu;
    }
}
