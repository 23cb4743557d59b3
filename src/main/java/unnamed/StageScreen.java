package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.Painter;
import main.Tips;

public final class StageScreen extends Screen {
	private Image ip;

	private static byte sn = 0;
	private Game lg;
	private Obstacle highlight;

	private Obstacle[] obstacles;

	private int BASE_X = 70;
	private int finishX = 0;
	private SubMenu submenu;
	private int count;
	private FloatingText font;

	String[] info;

	private void prepareInfo() {
		info = TextUtil.wrapText(Tips.texts[sn], 260, GameMain.fontNormal);
		submenu = new SubMenu(this, info.length, 7);
	}

	private void startStage() {
		prepareInfo();
		switch (sn) {
		case 0:
			obstacles = LayoutBuilder.buildSingle(100);
			finishX = LayoutBuilder.endPos + 640;
			highlight = obstacles[0];
			lg.player.x = 50;

			break;
		case 1:
			obstacles = LayoutBuilder.buildSingle(100);
			finishX = LayoutBuilder.endPos + 640;
			highlight = obstacles[0];
			lg.player.x = 50;

			break;
		case 2:
			LayoutBuilder.queue = new Vector();
			obstacles = LayoutBuilder.buildDefaultDuo(100);
			finishX = LayoutBuilder.endPos + 640;
			highlight = obstacles[0];
			if (font == null)
				font = new FloatingText();
			lg.player.x = 50;

			break;
		case 3:
			obstacles = LayoutBuilder.buildDefaultTrio(100);
			finishX = LayoutBuilder.endPos + 640;
			highlight = obstacles[0];
			Obstacle2.loadFrames();
			lg.player.x = 50;

			break;
		}

	}

	public final void paint(Graphics g) {

		ImageUtil.drawImage(g, ip, 0, 0, 20);
		GameMain.fontNormal.drawString(g, "Instruction", 160, 72, 17);
		g.setClip(20, 0, 280, 240);
		Bonus b;
		switch (sn) {
		case 0:
		case 1:
			g.translate(BASE_X - lg.player.x, -30);

			for (int i = 0; i < obstacles.length; i++) {
				if (obstacles[i].isVisible(BASE_X, lg.player.x))
					obstacles[i].paint(g);
				obstacles[i].update();
			}
			lg.paint(g);
			g.translate(-BASE_X + lg.player.x, 30);
			// restart the demo run once it passes the end
			if (lg.player.x > finishX) {
				lg.player.x = -finishX;
			}
			break;
		case 2:
			g.translate(BASE_X - lg.player.x, -30);

			for (int i = 0; i < obstacles.length; i++) {
				if (obstacles[i].isVisible(BASE_X, lg.player.x))
					obstacles[i].paint(g);
				obstacles[i].update();
			}
			if (font != null) {
				font.update();
				font.color = 16776960;
				font.paint(g);
			}
			for (int i = 0; i < LayoutBuilder.queue.size(); i++) {
				b = (Bonus) LayoutBuilder.queue.elementAt(i);
				if (b.isOnScreen(BASE_X, lg.player.x)) {
					b.draw(g, count / 5 % 4);
					if (b.collidesWith(lg)) {
						b.active = false;
						font.show(b.x + 10, b.y - 20, 4);
					}
				}
			}
			lg.paint(g);
			g.translate(-BASE_X + lg.player.x, 30);
			if (lg.player.x > finishX) {
				lg.player.x = -finishX;
			}
			break;
		case 3:
			g.translate(BASE_X - lg.player.x, -30);

			for (int i = 0; i < obstacles.length; i++) {
				if (obstacles[i].isVisible(BASE_X, lg.player.x))
					obstacles[i].paint(g);
				obstacles[i].update();
			}
			lg.paint(g);
			g.translate(-BASE_X + lg.player.x, 30);
			if (lg.player.x > finishX) {
				lg.player.x = -finishX;
			}
			break;
		}
		g.setClip(0, 0, 320, 240);
		// instruction text rows currently scrolled into view
		for (int i = submenu.firstRow(); i < submenu.firstRow() + submenu.rows && i < submenu.owner.info.length; i++) {
			GameMain.fontNormal.drawString(g, submenu.owner.info[i].trim(), 160, 74 + (i - submenu.firstRow() << 4) + 120, 17);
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
			sn++;
			sn %= 4;
			startStage();
		}

	}

	public final void keyReleased(int key2) {

	}

	public final void update() {

		for (int i = 0; i < obstacles.length; i++) {
			if (obstacles[i].contains(lg.player.x)) {
				highlight = obstacles[i];
				highlight.collide(lg);
				break;
			}
		}
		lg.step(highlight);
		count++;
	}

	public final void load() {

		ip = ImageUtil.loadImage("/mbg.png");
		sn = 0;
		Game.loadResources();
		MovingObstacle.loadFrames();
		lg = new Game((byte) 0, true);
		lg.demo = true;
		startStage();
	}

	public final void unload() {
		font = null;
		ip = null;
		submenu = null;
		info = null;
		MovingObstacle.frames = null;
		Obstacle2.frames = null;
		Game.releaseResources();
		lg = null;
		highlight = null;
		obstacles = null;
	}

	public final void onShown() {

	}

}
