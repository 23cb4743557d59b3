/*
 * Instruction screen that cycles four tips, each with wrapped text and a looping demo run of the
 * truck over a small obstacle track. load prepares assets and the demo truck, and startStage
 * builds the track for the current tip. update steps the truck against the obstacle it is over,
 * while paint both draws and advances obstacles, bonuses and sparks before drawing the scrolled
 * text. A select key moves to the next tip; a back or start key returns to the menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.Painter;
import main.Tips;

public final class StageScreen extends Screen {
	private Image background;

	/**
	 * Static, so the tip outlives an instance, but load resets it to the first tip.
	 */
	private static byte tipIndex = 0;
	private Game truck;
	private Obstacle currentObstacle;

	private Obstacle[] obstacles;

	/**
	 * Screen x at which the truck is drawn; paint shifts the world by BASE_X minus the truck's x.
	 */
	private int BASE_X = 70;
	private int finishX = 0;
	private SubMenu submenu;
	private int count;
	private Field sparks;

	String[] info;

	/**
	 * Wraps the current tip to 260 pixels and sizes the scroller to its line count.
	 */
	private void prepareInfo() {
		info = TextUtil.wrapText(Tips.TIPS[tipIndex], 260, GameMain.fontNormal);
		submenu = new SubMenu(this, info.length, 7);
	}

	/**
	 * Each case sets finishX 640 past the built track's end and puts the demo truck at x 50.
	 */
	private void startStage() {
		prepareInfo();
		switch (tipIndex) {
		case 0:
			obstacles = LayoutBuilder.buildSingle(100);
			finishX = LayoutBuilder.trackEnd + 640;
			currentObstacle = obstacles[0];
			truck.physics.x = 50;

			break;
		case 1:
			obstacles = LayoutBuilder.buildSingle(100);
			finishX = LayoutBuilder.trackEnd + 640;
			currentObstacle = obstacles[0];
			truck.physics.x = 50;

			break;
		case 2:
			// The shared bonus list starts empty before the duo layout is built; paint walks this
			// list for this tip only.
			LayoutBuilder.spawnedItems = new Vector();
			obstacles = LayoutBuilder.buildDefaultDuo(100);
			finishX = LayoutBuilder.trackEnd + 640;
			currentObstacle = obstacles[0];
			// Sparks are created once and kept across tip changes until unload.
			if (sparks == null)
				sparks = new Field();
			truck.physics.x = 50;

			break;
		case 3:
			obstacles = LayoutBuilder.buildDefaultTrio(100);
			finishX = LayoutBuilder.trackEnd + 640;
			currentObstacle = obstacles[0];
			CarObstacle.loadFrames();
			truck.physics.x = 50;

			break;
		}

	}

	public final void paint(Graphics g) {

		ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);
		GameMain.fontNormal.drawString(g, "Instruction", 160, 72, Graphics.TOP | Graphics.HCENTER);
		// Clips to a 280-wide band while the world is translated; the matching reverse translate
		// runs before the text is drawn.
		g.setClip(20, 0, 280, 240);
		Bonus b;
		switch (tipIndex) {
		case 0:
		case 1:
			g.translate(BASE_X - truck.physics.x, -30);

			for (int i = 0; i < obstacles.length; i++) {
				if (obstacles[i].isVisible(BASE_X, truck.physics.x))
					obstacles[i].paint(g);
				obstacles[i].update();
			}
			truck.paint(g);
			g.translate(-BASE_X + truck.physics.x, 30);
			// restart the demo run once it passes the end
			if (truck.physics.x > finishX) {
				// Sending x to minus finishX makes the truck cover twice finishX before the next
				// wrap; with finishX 1000 it restarts at -1000.
				truck.physics.x = -finishX;
			}
			break;
		case 2:
			g.translate(BASE_X - truck.physics.x, -30);

			for (int i = 0; i < obstacles.length; i++) {
				if (obstacles[i].isVisible(BASE_X, truck.physics.x))
					obstacles[i].paint(g);
				obstacles[i].update();
			}
			if (sparks != null) {
				sparks.updateParticles(1);
				sparks.color = 16776960;
				sparks.drawParticles(g);
			}
			for (int i = 0; i < LayoutBuilder.spawnedItems.size(); i++) {
				b = (Bonus) LayoutBuilder.spawnedItems.elementAt(i);
				if (b.isOnScreen(BASE_X, truck.physics.x)) {
					// The frame changes every five updates, cycling through four frames.
					b.draw(g, count / 5 % 4);
					// A hit deactivates the bonus and fires four sparks from emitter 1 just above
					// it; sparks exists here because this tip created it.
					if (b.collidesWith(truck)) {
						b.active = false;
						sparks.setPosition(b.x + 10, b.y - 20);
						sparks.emit((byte) 1, 4, null);
					}
				}
			}
			truck.paint(g);
			g.translate(-BASE_X + truck.physics.x, 30);
			if (truck.physics.x > finishX) {
				truck.physics.x = -finishX;
			}
			break;
		case 3:
			g.translate(BASE_X - truck.physics.x, -30);

			for (int i = 0; i < obstacles.length; i++) {
				if (obstacles[i].isVisible(BASE_X, truck.physics.x))
					obstacles[i].paint(g);
				obstacles[i].update();
			}
			truck.paint(g);
			g.translate(-BASE_X + truck.physics.x, 30);
			if (truck.physics.x > finishX) {
				truck.physics.x = -finishX;
			}
			break;
		}
		g.setClip(0, 0, 320, 240);
		// instruction text rows currently scrolled into view
		for (int i = submenu.getScrollOffset(); i < submenu.getScrollOffset() + submenu.visibleRows && i < submenu.owner.info.length; i++) {
			// Row y is 194 plus 16 per row below the scroll offset.
			GameMain.fontNormal.drawString(g, submenu.owner.info[i].trim(), 160, 74 + (i - submenu.getScrollOffset() << 4) + 120, Graphics.TOP | Graphics.HCENTER);
		}
		Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Menu(*)", "", "Next(#)");
	}

	public final void keyPressed(int key) {

		if (Keys.isBack(key) || Keys.isStart(key)) {

			if (GameMain.menu == null) {
				GameMain.menu = new MenuScreen();
			}
			GameCanvas.setScreen(GameMain.menu);
			ScreenTransition.setEffect((byte) 15);
		} else if (Keys.isSelect(key)) {
			// Wraps so the tip after the fourth is the first again.
			tipIndex++;
			tipIndex %= 4;
			startStage();
		}

	}

	public final void keyReleased(int key) {

	}

	/**
	 * The first obstacle containing the truck's x becomes current and collides with it; if none
	 * does, the previous one is kept for the physics step.
	 */
	public final void update() {

		for (int i = 0; i < obstacles.length; i++) {
			if (obstacles[i].contains(truck.physics.x)) {
				currentObstacle = obstacles[i];
				currentObstacle.collide(truck);
				break;
			}
		}
		truck.step(currentObstacle);
		count++;
	}

	/**
	 * Assets load before the truck is built, and startStage runs last because it positions that
	 * truck.
	 */
	public final void load() {

		background = ImageUtil.loadImage("/mbg.png");
		tipIndex = 0;
		Game.loadAssets();
		MovingObstacle.loadFrames();
		truck = new Game((byte) 0, true);
		truck.demo = true;
		startStage();
	}

	/**
	 * Drops images, frames and the track; load must run again before paint or update.
	 */
	public final void unload() {
		sparks = null;
		background = null;
		submenu = null;
		info = null;
		MovingObstacle.frames = null;
		CarObstacle.frames = null;
		Game.unloadAssets();
		truck = null;
		currentObstacle = null;
		obstacles = null;
	}

	public final void onShown() {

	}

}
