/*
 * Shows an info alert for 2.5 seconds, after which the display goes back to the AppMIDlet.game
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import main.AppMIDlet;

public final class AlertUtil {
    public static synchronized void show(String title, String message) {
        Alert alert = new Alert(title, message, null, AlertType.INFO);
        alert.setTimeout(2500);
        AppMIDlet.display.setCurrent(alert, AppMIDlet.game);
    }

    private AlertUtil() {
    }
}
