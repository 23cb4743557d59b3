/*
 * Top-level canvas that keeps every screen, font, the music and the store in static fields, so
 * screens reach one another through this class. initialize loads the saved key-value pairs and
 * seeds or reads the unlocked mode count. It then loads the background music, shows the splash
 * screen and loads two bitmap fonts. Each loading step catches its own exceptions, so a missing
 * resource leaves its field null instead of stopping startup.
 */
package main;

import unnamed.AboutScreen;
import unnamed.Font;
import unnamed.GameCanvas;
import unnamed.GameScene;
import unnamed.LeaderboardScreen;
import unnamed.MenuScreen;
import unnamed.ModeSelectScreen;
import unnamed.Music;
import unnamed.ResultScreen;
import unnamed.SaveStore;
import unnamed.ScoreSubmitForm;
import unnamed.SplashScreen;
import unnamed.StageScreen;
import unnamed.TopScoreScreen;
import unnamed.TruckSelectScreen;

/**
 * game入口
 */
public final class GameMain extends GameCanvas {
	/** loading之类的屏幕 */
	private static SplashScreen splash;
	/** 游戏菜单屏幕 */
	public static MenuScreen menu;
	public static StageScreen instructions;

	public static TopScoreScreen topScore;

	public static LeaderboardScreen leaderboard;

	/** 关于屏幕 */
	public static AboutScreen about;

	public static ResultScreen result;

	/** 模式选择屏幕 */
	public static ModeSelectScreen modeSelect;

	/** 卡车选择界面 */
	public static TruckSelectScreen truckSelect;

	public static GameScene scene;

	public static ScoreSubmitForm scoreForm;

	// ----------------------------------------------------------------------------
	//
	// Global Variables
	//
	// ----------------------------------------------------------------------------
	/** 是否开启音效 */
	public static boolean soundEnabled;

	/** 音量大小 */
	public static int volume = 1;
	public static Font fontNormal;
	public static Font fontRed;

	/** 背景音乐 */
	public static Music bgMusic;
	public static SaveStore saveStore;

	public GameMain() {

	}

	public final void initialize() {
		saveStore = SaveStore.getInstance();

		// 装载存储数据
		try {
			saveStore.load();

			// A first run has no "mode" key, so "0" is stored. Otherwise the stored text becomes
			// ModeSelectScreen.unlockedLevels, and non-numeric text throws NumberFormatException,
			// which is caught below and leaves the field untouched.
			if (SaveStore.get("mode") == null)
				saveStore.put("mode", "0");
			else {
				ModeSelectScreen.unlockedLevels = Integer
						.parseInt(SaveStore.get("mode"));
			}
		} catch (Exception e) {
		}

		// 装载背景音乐
		try {
			bgMusic = Music.load("/sound/bg.mid", "audio/midi");
		} catch (Exception e) {
		}

		// splash screen
		splash = new SplashScreen();
		// The splash screen is set before the fonts load; drawBottomBar draws nothing while
		// fontNormal is still null.
		setScreen(splash);

		// 字体
		try {
			fontNormal = Font.loadFont("/font/16_0_Fugu.fnt", 16);
			fontRed = Font.loadFont("/font/red_16_Fugu.fnt", 16);
		} catch (Exception e) {
		}
	}

}
