/*
 * Form that takes a player's name and email and, on a background thread, either submits the static
 * score to a high-score server or fetches the top five entries into static name and score tables.
 * mode selects the job for run: OK sets 1 and submits, requestScores sets 0 and fetches. Both jobs
 * report the outcome through alerts. Fetched text is split into records by "~~", and each record
 * into fields whose second and third are the name and score.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.AppMIDlet;

public final class ScoreSubmitForm extends Form implements Runnable,
		CommandListener {
	private Command okCommand = new Command("OK", Command.SCREEN, 1),
			cancelCommand;

	/**
	 * Static, shared across instances; setScore fills it before submit builds the query.
	 */
	private static String score = "";

	private TextField nameField;
	private TextField emailField;

	/**
	 * Job selector read by run: 0 fetches scores, 1 submits.
	 */
	private byte mode = 0;
	public static void setScore(int sc) {
		score = String.valueOf(sc);
	}

	/**
	 * The argument is ignored; this only sets fetch mode.
	 */
	public final void reset(byte data) {
		mode = 0;
	}

	private static String player = "";
	private static boolean isNotEmpty(String str) {
		if (str == null || str.equals("")) {
			return false;
		}
		return true;
	}

	private static String email = "";
	private static String[] names = null;
	private static String[] scores = null;

	/**
	 * Both fields must be non-empty or OK does nothing. Characters that would split or join query
	 * parameters become underscores, so "a b&c" turns into "a_b_c".
	 */
	public final void commandAction(Command c, Displayable arg1) {
		if (c == okCommand) {
			if (!isNotEmpty(nameField.getString())
					|| !isNotEmpty(emailField.getString())) {
				return;
			}
			String p = nameField.getString();
			p = p.replace('&', '_');
			p = p.replace('=', '_');
			p = p.replace(' ', '_');
			p = p.replace('|', '_');
			player = p;

			p = emailField.getString();

			p = p.replace('&', '_');
			p = p.replace('=', '_');
			p = p.replace(' ', '_');
			p = p.replace('|', '_');
			email = p;

			// mode is set before the thread starts so run picks submit; the game screen returns at
			// once while the request runs.
			Thread t = new Thread(this);
			mode = 1;
			AppMIDlet.display.setCurrent(AppMIDlet.game);
			t.start();
		} else if (c == cancelCommand) {
			AppMIDlet.display.setCurrent(AppMIDlet.game);
		}
	}

	private InputStream is;

	/**
	 * Builds the query by plain concatenation of the replaced values; the response is read to the
	 * end, and any exception becomes a failure alert.
	 */
	private synchronized void submit() {
		String url = "http://www.scoreserver.example/score/scoresubmission.asp?game="
				+ "MonsterTruck7"
				+ "&name="
				+ player
				+ "&score="
				+ score + "&email=" + email;
		String res = "";
		HttpConnection hcon = null;
		int ch;
		try {
			hcon = (HttpConnection) Connector.open(url);
			is = hcon.openInputStream();
			while ((ch = is.read()) != -1) {
				res += (char) ch;
			}
			AlertUtil.show("TIPS", "Submit success!");
		} catch (Exception e) {
			AlertUtil.show("ALERT", "Can Not Connect The Server! Please Try Again!");
		} finally {
			if (hcon != null) {
				try {
					if (is != null) {
						is.close();
					}
					hcon.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * With a known content length it reads exactly that many bytes, otherwise to end of stream;
	 * each byte becomes one char.
	 */
	private synchronized void fetchScores() {

		String url = "http://www.scoreserver.example/score/globalhighscore1.asp?game="
				+ "MonsterTruck7" + "&top=5";

		HttpConnection hcon = null;
		String TAG = "";
		try {
			hcon = (HttpConnection) Connector.open(url);
			is = hcon.openInputStream();
			String conType = hcon.getType();
			int length = (int) hcon.getLength();
			int code = hcon.getResponseCode();
			if (length > 0) {
				byte[] data = new byte[length];
				new DataInputStream(is).readFully(data);
				for (int i = 0; i < data.length; i++) {
					TAG += (char) data[i];
				}
			} else {
				int ch;
				while ((ch = is.read()) != -1) {
					TAG += (char) ch;
				}
			}
			parseScores(TAG);
		} catch (Exception e) {
			AlertUtil.show("ALERT", "Can Not Connect The Server!");
		} finally {

			try {
				if (is != null) {
					is.close();
				}
				if (hcon != null) {
					hcon.close();
				}
			} catch (Exception e1) {

			}

		}
	}

	/**
	 * Fills at most the first five table rows; a record with fewer than three fields leaves its
	 * row at the default.
	 */
	private void parseScores(String s) {

		String[] records = TextUtil.split(s, "~~");

		String score = "";
		for (int i = 0; i < records.length; i++) {
			if (i < 5) {
				System.out.println("=" + records[i]);
				String[] res = splitRecord(records[i]);
				if (res.length >= 3) {
					System.out.println("name=" + res[1]);
					getNames()[i] = res[1];
					score = res[2];
					System.out.println("score=" + res[2]);
					getScores()[i] = score;
				}
			} else {
				break;
			}
		}

	}

	/**
	 * Lazily builds five placeholder rows shown until a fetch fills them.
	 */
	public static String[] getNames() {
		if (names == null) {
			names = new String[5];
			for (int i = 0; i < names.length; i++) {
				names[i] = "---";
			}
		}
		return names;
	}

	public static String[] getScores() {
		if (scores == null) {
			scores = new String[5];
			for (int i = 0; i < scores.length; i++) {
				scores[i] = "0";
			}
		}
		return scores;
	}

	/**
	 * mode is set before start so run fetches.
	 */
	public final void requestScores() {
		Thread t = new Thread(this);
		mode = 0;
		t.start();
	}

	/**
	 * Runs on the thread started by commandAction or requestScores.
	 */
	public final void run() {

		switch (mode) {
		case 0:
			fetchScores();
			break;
		case 1:
			submit();
			break;
		}
	}

	public ScoreSubmitForm() {
		super("Submit your score");

		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		nameField = new TextField("Your name:", "", 10, TextField.ANY);
		emailField = new TextField("Your email:", "", 30, TextField.ANY);

		this.addCommand(okCommand);
		this.addCommand(cancelCommand);
		this.append(nameField);
		this.append(emailField);
		this.setCommandListener(this);
	}

	private static final String SEPARATOR[] = new String[] { ".", ",", "-" };

	/**
	 * Cuts at the first '.', then the first ',', then discards through the first '-', and keeps
	 * any remainder as the last field. "1.Bob,1200" gives ["1", "Bob", "1200"]; a missing
	 * separator just yields fewer fields.
	 */
	private static String[] splitRecord(String input) {

		StringBuffer inBuffer = new StringBuffer(input);

		Vector vector = new Vector();
		int currentIndex = 0;

		if (inBuffer.toString().indexOf(SEPARATOR[0]) != -1) {
			vector.addElement(inBuffer.toString().substring(currentIndex,
					inBuffer.toString().indexOf(SEPARATOR[0])));
			inBuffer.delete(currentIndex, inBuffer.toString().indexOf(
					SEPARATOR[0])
					+ 1);
		}
		if (inBuffer.toString().indexOf(SEPARATOR[1]) != -1) {
			vector.addElement(inBuffer.toString().substring(currentIndex,
					inBuffer.toString().indexOf(SEPARATOR[1])));
			inBuffer.delete(currentIndex, inBuffer.toString().indexOf(
					SEPARATOR[1])
					+ 1);
		}
		if (inBuffer.toString().indexOf(SEPARATOR[2]) != -1) {
			inBuffer.delete(currentIndex, inBuffer.toString().indexOf(
					SEPARATOR[2])
					+ 1);
		}
		if (inBuffer.length() != 0) {
			vector.addElement(inBuffer.toString());
		}

		String[] results = new String[vector.size()];
		vector.copyInto(results);

		for (int i = 0; i < results.length; i++) {
			System.out.println("res =" + results[i]);
		}
		return results;
	}

}
