package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One truck on the track: its keys, its pose in 24 turns of 15 degrees (1..5 nose up, 19..23 nose
 * down), its lives and crash, and its sprites. TruckPhysics moves it.
 */
final class Game {
	static Image[] crashImages;
	private static Image[] bodyImages;
	/** Marker colours of the red, green and blue trucks. */
	private static final int[] COLORS = {0xFF0000, 0x00C000, 0x0000FF};
	/** Slopes (scaled by 100) halfway between the tangents of two poses. */
	private static final int[] SLOPE_STEPS = {13, 41, 77, 130, 241};
	/**
	 * Worked out once when the class loads. For pose 0 the first wheel sits at 25 - 24 = 1 across
	 * and 26 + 25 = 51 down.
	 */
	private static final int[][] FIRST_WHEEL = wheelOffsets(-24);
	private static final int[][] SECOND_WHEEL = wheelOffsets(24);

	TruckPhysics physics;
	int lives;
	/** 0 driving, 1 crashed. */
	byte state;
	boolean left, right, up, down;
	boolean ghost, demo;
	boolean spinning;
	int tick;
	int pose;
	int destroyedCount;
	boolean chanceHit, sureHit;
	Sprite playerSprite;
	SpriteLayer firstWheel, secondWheel;
	private byte type;
	private boolean computerDriven;
	private CrashAnimation crash;

	public Game(byte type, boolean computerDriven) {
		this.type = type;
		this.computerDriven = computerDriven;
		// The pose is the frame index, so each body image must hold 24 frames of 78x78.
		playerSprite = new Sprite(bodyImages[type], 78, 78);
		firstWheel = new SpriteLayer(this, 0);
		secondWheel = new SpriteLayer(this, 1);
		crash = new CrashAnimation(this);
		reset();
	}

	public static void loadAssets() {
		bodyImages = new Image[3];
		for (int i = 0; i < bodyImages.length; i++) {
			bodyImages[i] = ImageUtil.loadImage("/truck/t" + i + ".png");
		}
	}

	/**
	 * loadAssets must run again before another Game is built.
	 */
	public static void unloadAssets() {
		bodyImages = null;
		crashImages = null;
	}

	static int[][] firstWheelOffsets() {
		return FIRST_WHEEL;
	}

	static int[][] secondWheelOffsets() {
		return SECOND_WHEEL;
	}

	/**
	 * x ([0]) and y ([1]) of a wheel's top-left from the body's top-left for each pose; the wheel
	 * sits dx from the body centre and 25 below it, turned with the body.
	 */
	private static int[][] wheelOffsets(int dx) {
		int[][] offsets = new int[2][24];
		for (int pose = 0; pose < 24; pose++) {
			double angle = Math.toRadians(pose * 15);
			offsets[0][pose] = 25 + (int) (dx * Math.cos(angle) + 25 * Math.sin(angle));
			offsets[1][pose] = 26 + (int) (25 * Math.cos(angle) - dx * Math.sin(angle));
		}
		return offsets;
	}

	public final void reset() {
		physics = new TruckPhysics(type);
		physics.y = 217;
		lives = 3;
		state = 0;
		pose = 0;
		tick = 0;
		crash.index = 0;
		left = right = up = down = spinning = false;
	}

	/** Speed as a percentage of top speed. */
	public final int getSpeed() {
		return Math.abs(physics.speedX) / physics.maxSpeed;
	}

	/** Once a frame, with the obstacle under the truck. */
	public final void step(Obstacle o) {
		tick++;
		if (state != 0) {
			// a crash frame every two ticks; after the seventh the truck stands level again
			if (tick % 2 == 0 && ++crash.index == 7) {
				crash.index = 0;
				pose = 0;
				state = 0;
			}
			return;
		}
		if (computerDriven) {
			right = true;
		}
		// Taken before update, because update moves contact and y. A landing shows as in the air
		// before and not after.
		boolean wasInAir = physics.contact == 3 && physics.y < 217;
		physics.update(o, pose, wasInAir, left, right);
		if (physics.contact == 3 && physics.y < 217) {
			// In the air, up and down turn the truck 15 degrees a frame. The computer's truck
			// turns back to level one pose a frame the short way, e.g. 22, 23, 0.
			spinning = up || down;
			if (up) {
				pose = (pose + 1) % 24;
			} else if (down) {
				// Adding 23 instead of subtracting 1 keeps the pose in 0..23; e.g. 0 becomes 23.
				pose = (pose + 23) % 24;
			} else if (computerDriven && pose != 0) {
				pose = pose < 12 ? pose - 1 : (pose + 1) % 24;
			}
		} else if (wasInAir && pose >= 6 && pose <= 18) {
			lives--;
			state = 1;
			physics.speedX = 0;
			left = right = up = down = spinning = false;
		} else {
			spinning = false;
			if (physics.contact == 1) {
				pose = slopePose(o.upSlope.slope);
			} else if (physics.contact == 2) {
				// A down slope mirrors the pose; e.g. slopePose 2 gives 22, and 0 stays 0.
				pose = (24 - slopePose(o.downSlope.slope)) % 24;
			} else {
				pose = 0;
			}
		}
		sureHit = up;
		chanceHit = !up && physics.speedX != 0;
	}

	/**
	 * Counts how many steps |slope| exceeds, at most 5; e.g. slope 100 passes 13, 41 and 77 and
	 * gives pose 3.
	 */
	private static int slopePose(int slope) {
		int pose = 0;
		while (pose < 5 && Math.abs(slope) > SLOPE_STEPS[pose]) {
			pose++;
		}
		return pose;
	}

	public final void paint(Graphics g) {
		if (state != 0) {
			ImageUtil.drawImage(g, crashImages[crash.index], physics.x, physics.y, Graphics.BOTTOM | Graphics.HCENTER);
			return;
		}
		// the body's 78x78 frame stands centred on the truck's x, its bottom on the truck's y
		int left = physics.x - 39;
		int top = physics.y - 78;
		playerSprite.setFrame(pose);
		playerSprite.setPosition(left, top);
		firstWheel.setPosition(left, top);
		secondWheel.setPosition(left, top);
		playerSprite.paint(g);
		firstWheel.paintAnimation(g);
		secondWheel.paintAnimation(g);
	}

	/** This truck's marker of progress along the track, in screen space. */
	public final void paintAt(Graphics g, int trackLength) {
		g.setColor(COLORS[type]);
		// Maps the track onto a 272 pixel bar from x 20; x equal to trackLength gives 292.
		// trackLength must not be 0.
		g.fillRect(20 + physics.x * 272 / trackLength, 48, 8, 8);
	}
}
