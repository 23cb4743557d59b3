/*
 * Starts the score server script as its own java process on a free local port and points the JVM's
 * HTTP proxy at it, so the game's score requests reach it whatever host they name. The first test
 * submits scores through the form and reads them back through the Global Scorecard; the second
 * kills the server and checks the failure alerts.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.AppMIDlet;
import main.GameMain;

/** Global Scorecard and score submission through ScoreSubmitForm, against stubs/ScoreServer.java. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreServerTest extends MidletTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system, and the socket is closed again so the
        // child process can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java",
                String.valueOf(port)).redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which it does after it has started, so
        // requests are not sent before it listens.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static void waitForAlert(String text) throws Exception {
        // The alert is seen first; keys only reach the game again once the display is back on the
        // game canvas.
        waitFor(() -> AppMIDlet.display.getCurrent() instanceof Alert
                && text.equals(((Alert) AppMIDlet.display.getCurrent()).getString()));
        waitFor(() -> AppMIDlet.display.getCurrent() == AppMIDlet.game);
    }

    /** Shows the form as ResultScreen does, fills it in and presses OK. */
    private static ScoreSubmitForm submit(int score, String name, String email) throws Exception {
        ScoreSubmitForm form = new ScoreSubmitForm();
        ScoreSubmitForm.setScore(score);
        AppMIDlet.display.setCurrent(form);
        waitFor(() -> AppMIDlet.display.getCurrent() == form);
        ((TextField) field(form, "nameField")).setString(name);
        ((TextField) field(form, "emailField")).setString(email);
        // OK is invoked directly on the form, without key presses.
        form.commandAction((Command) field(form, "okCommand"), form);
        return form;
    }

    @Test
    public void a_submittedScoresShowInGlobalScorecardBestFirst() throws Exception {
        MenuScreen menu = toMenu();
        ScoreSubmitForm form = submit(540, "", "ann@example.org");
        // With an empty name the form stays current and nothing is sent; Cancel then returns to
        // the game canvas.
        assertSame(form, AppMIDlet.display.getCurrent());
        form.commandAction((Command) field(form, "cancelCommand"), form);
        waitFor(() -> AppMIDlet.display.getCurrent() == AppMIDlet.game);
        submit(480, "bob", "bob@example.org");
        waitForAlert("Submit success!");
        submit(555, "ann", "ann@example.org");
        waitForAlert("Submit success!");

        for (int i = 0; i < 4; i++) {
            press(menu, DOWN);
        }
        press(menu, FIRE);
        assertSame(GameMain.leaderboard, current());
        // Scores are fetched in the background, so this waits until the second entry has arrived.
        waitFor(() -> "bob".equals(ScoreSubmitForm.getNames()[1]));
        // The best score comes first, and rows with no entry show "---" and "0".
        assertArrayEquals(new String[] {"ann", "bob", "---", "---", "---"}, ScoreSubmitForm.getNames());
        assertArrayEquals(new String[] {"555", "480", "0", "0", "0"}, ScoreSubmitForm.getScores());
        press(GameMain.leaderboard, STAR);
        assertSame(menu, current());
    }

    @Test
    public void b_withoutTheServerFetchAndSubmitSayTheyCanNotConnect() throws Exception {
        server.destroy();
        // Waiting for the process to end makes sure the port is closed before the next requests.
        server.waitFor();
        new ScoreSubmitForm().requestScores();
        waitForAlert("Can Not Connect The Server!");
        submit(500, "cy", "cy@example.org");
        waitForAlert("Can Not Connect The Server! Please Try Again!");
    }
}
