/*
 * Wraps an MMAPI Player made from a bundled resource, realized and set to loop without end, and
 * maps the game's volume 0..5 onto the player's 0..100 level.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Background music: a player that loops the resource, with the game's volume 0..5.
 */
public final class Music {
	private Player player;
	private VolumeControl volumeControl;

	public static Music load(String path, String type) throws Exception {
		Music music = new Music();
		music.player = Manager.createPlayer(Music.class.getResourceAsStream(path), type);
		music.player.realize();
		// A loop count of -1 repeats the track until stop is called.
		music.player.setLoopCount(-1);
		music.volumeControl = (VolumeControl) music.player.getControl("VolumeControl");
		return music;
	}

	public final void setVolume(int volume) {
		// getControl gives null where the player has no volume control, and then volume changes
		// are ignored.
		if (volumeControl != null) {
			// For example, 5 gives level 100, 3 gives 60 and 0 mutes.
			volumeControl.setLevel(volume * 20);
		}
	}

	public final void play() throws MediaException {
		player.start();
	}

	public final void stop() throws MediaException {
		player.stop();
	}
}
