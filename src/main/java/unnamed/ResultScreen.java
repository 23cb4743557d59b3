/*
 * Shows the end-of-race summary. load reads the elapsed race time in whole seconds and the score
 * from GameScene statics. paint draws the time as minutes, a dot and two-digit seconds, then the
 * centred score and a bottom bar that offers Submit only while canSubmit is set. The back key
 * returns to the menu screen, created on first use, and the select key opens the score form, but
 * only while canSubmit holds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameMain;
import main.Painter;

public final class ResultScreen extends Screen
{
	private Image		imgBg;
	private Image		imgRaceTime;
	private Image		imgScore;
	private Image		imgDot;
	private NumberFont numberFont;
	private static int	currentTime;
	private static int	stars;
	public static boolean canSubmit;
	public static int selectedLevel;
	
	public void load()
	{
		this.numberFont = new NumberFont("/panel/");
		this.imgBg = ImageUtil.loadImage("/mbg.png");
		this.imgDot = ImageUtil.loadImage("/panel/dot.png");
		this.imgRaceTime = ImageUtil.loadImage("/txt_racetime.png");
		this.imgScore = ImageUtil.loadImage("/txt_score.png");
		
		ImageUtil.loadImage("/txt_totalscore.png");
		ImageUtil.loadImage("/star1.png");
		ImageUtil.loadImage("/star.png");
		// The millisecond difference is divided by 1000, which drops any fraction: 65400 ms
		// becomes 65 s.
		currentTime = (int)(GameScene.currentTime - GameScene.startTime) / 1000;
		stars = GameScene.score;
	}
	
	public void unload()
	{
		this.imgScore = null;
		this.imgRaceTime = null;
		this.imgDot = null;
		this.imgBg = null;
		this.numberFont = null;
		// Both statics are cleared when leaving, so they must be set again before the next visit
		// for Submit to appear.
		canSubmit = false;
		selectedLevel = 0;
	}
	
	public void update() {}
	
	public void paint(Graphics graphics)
	{
		ImageUtil.drawImage(graphics, this.imgBg, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		ImageUtil.drawImage(graphics, this.imgRaceTime, 160, 83, Graphics.TOP | Graphics.HCENTER);
		// Minutes are right-aligned 3 pixels left of the dot at x 160 and seconds start at 163;
		// seconds are padded to two digits, so 65 s shows as 1 and 05.
		this.numberFont.drawNumber(graphics, currentTime / 60, 160 - this.numberFont.getWidth(currentTime / 60) - 3, 103, Graphics.TOP | Graphics.LEFT);
		ImageUtil.drawImage(graphics, this.imgDot, 160, 103, Graphics.TOP | Graphics.HCENTER);
		if (currentTime % 60 < 10)
		{
			this.numberFont.drawNumber(graphics, 0, 163, 103, Graphics.TOP | Graphics.LEFT);
			// The second digit is shifted right by the width NumberFont gives for the single digit
			// 7, so that it follows the padding 0.
			this.numberFont.drawNumber(graphics, currentTime % 60, 163 + this.numberFont.getWidth(7), 103, Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			this.numberFont.drawNumber(graphics, currentTime % 60, 163, 103, Graphics.TOP | Graphics.LEFT);
		}
		
		ImageUtil.drawImage(graphics, this.imgScore, 160, 129, Graphics.TOP | Graphics.HCENTER);
		this.numberFont.drawNumber(graphics, stars, 160, 149, Graphics.TOP | Graphics.HCENTER);
		
		if (canSubmit)
		{
			Painter.drawBottomBar(graphics, GameMain.fontNormal, 0, "Menu(*)", "", "Submit(#)");
		}
		else
		{
			Painter.drawBottomBar(graphics, GameMain.fontNormal, 0, "Menu(*)", "", "");
		}
	}
	
	public void onShown() {}
	
	public void keyPressed(int keyCode)
	{
		if (Keys.isBack(keyCode))
		{
			if(GameMain.menu == null)
			{
				GameMain.menu = new MenuScreen();
			}
			// setScreen makes no frame snapshots, and the effect is set only after the swap.
			GameCanvas.setScreen(GameMain.menu);
			ScreenTransition.setEffect((byte)15);
			return;
		}
		else if (canSubmit && Keys.isSelect(keyCode))
		{
			if (GameMain.scoreForm == null)
			{
				GameMain.scoreForm = new ScoreSubmitForm();
			}
			// The form gets selectedLevel, which unload resets to 0.
			ScoreSubmitForm.setScore(selectedLevel);
			AppMIDlet.display.setCurrent(GameMain.scoreForm);
			return;
		}
	}
	
	public void keyReleased(int k) {}
}
