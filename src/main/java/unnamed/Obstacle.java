/*
 * Terrain hump made of a rising LinearScale and a falling LinearRamp. Its span runs from
 * upSlope.startX to downSlope.endX, which width, contains and isVisible measure. Subclasses supply
 * per-frame update, paint and collision. create maps a number to preset sizes: 0 to 2 build
 * MovingObstacles, 3 and 4 build CarObstacles, and any other number falls back to the small ramp.
 * type keeps that number, and TruckPhysics reads it when damping a landing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 地形障碍物基类
 */
public abstract class Obstacle {
	public abstract void update();

	public abstract void paint(Graphics g);

	public abstract boolean collide(Game game);

	/**
	 * 障碍物的宽度
	 */
	public final int width() {
		return downSlope.endX - upSlope.startX;
	}

	/**
	 * 某点是否在障碍物范围内
	 */
	public final boolean contains(int x) {
		// Both ends are inclusive, so an x equal to upSlope.startX or downSlope.endX counts as
		// inside.
		if (x >= upSlope.startX && x <= downSlope.endX) {
			return true;
		}
		return false;
	}

	/**
	 * 障碍物是否出现在屏幕上
	 */
	public final boolean isVisible(int distance,int screenWidth) {
		// Visible when the span overlaps a 320-pixel window starting at screenWidth minus
		// distance. With distance 200 and screenWidth 0 the window is -200 to 120, so a hump
		// ending at -201 is hidden.
		if (downSlope.endX >= -distance + screenWidth
				&& upSlope.startX <= -distance + screenWidth + 320) {
			return true;
		}
		return false;
	}

	/**
	 * 上坡和下坡的边界
	 */
	public LinearScale upSlope;
	public LinearRamp downSlope;
	public byte type;


	// ----------------------------------------------------------------------------
	//
	// Factory Methods
	//
	// ----------------------------------------------------------------------------

	/**
	 * 创建小坡
	 */
	private static CarObstacle createRamp(int x) {

		// Every shape is measured up from the ground line at y 217; this ramp rises 5 pixels over
		// 45 and falls back over 45.
		LinearScale upSlope = new LinearScale(x, 217, x + 45, 217 - 5);
		LinearRamp downSlope = new LinearRamp(x + 45, 217 - 5, x + 45 + 45, 217);
		CarObstacle ramp = new CarObstacle(upSlope, downSlope, (byte) 4);

		return ramp;
	}

	/**
	 * 根据编号创建地形障碍物
	 */

	public static Obstacle create(int x, int obstacleNumber) {
		switch (obstacleNumber) {

		case 0: // '\0'
		{

			// Cases 0 to 2 grow taller: peaks are 35, 60 and 75 pixels above y 217. Case 2's fall
			// (100) is shorter than its rise (110).
			LinearScale upSlope = new LinearScale(x, 217,
					x + 75, 217 - 35);
			LinearRamp downSlope = new LinearRamp(x + 75, 217 - 35, x + 75
					+ 75, 217);
			MovingObstacle movingObstacle = new MovingObstacle(upSlope,
					downSlope, (byte) 0);

			return movingObstacle;
		}

		case 1: // '\001'
		{

			LinearScale upSlope = new LinearScale(x, 217,
					x + 90, 217 - 60);
			LinearRamp downSlope = new LinearRamp(x + 90, 217 - 60, x + 90
					+ 90, 217);
			MovingObstacle movingObstacle = new MovingObstacle(upSlope,
					downSlope, (byte) 1);
			return movingObstacle;
		}

		case 2: // '\002'
		{

			LinearScale upSlope = new LinearScale(x, 217,
					x + 110, 217 - 75);
			LinearRamp downSlope = new LinearRamp(x + 110, 217 - 75, x + 110
					+ 100, 217);
			MovingObstacle movingObstacle = new MovingObstacle(upSlope,
					downSlope, (byte) 2);
			return movingObstacle;
		}

		case 3: // '\003'
		{

			LinearScale upSlope = new LinearScale(x, 217,
					x + 50, 217 - 5);
			LinearRamp downSlope = new LinearRamp(x + 50, 217 - 5, x + 50 + 50,
					217);
			CarObstacle obstacle = new CarObstacle(upSlope,
					downSlope, (byte) 3);
			return obstacle;
		}

		case 4: // '\004'
			return createRamp(x);

		}
		// Any number without a case gets the same small ramp as case 4.
		return createRamp(x);
	}

	public Obstacle(LinearScale upSlope, LinearRamp downSlope, byte b) {
		type = b;
		this.upSlope = upSlope;
		this.downSlope = downSlope;
	}
}
