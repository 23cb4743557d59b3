/*
 * Integer truck motion against one obstacle at a time, with speeds in hundredths of a pixel per
 * frame. Each update moves by speed/100 and snaps y to the slope in contact. It then classifies
 * the new contact: up slope, down slope, launched off a slope, falling, landing bounce or flat
 * ground. Last, it changes horizontal speed from the brake and accelerate keys for that contact.
 * lastContact carries each frame's result into the next call, which is how launches and landings
 * are detected, so update must run once per frame in order.
 */
package unnamed;

/**
 * 游戏物理模拟，卡车的坐标和速度都在此计算。
 * 
 */
public final class TruckPhysics {
	//卡车在屏幕中的位置
	public int x;
	/**
	 * y + height is the truck's base, so on flat ground y equals 217 - height.
	 */
	public int y;
	//卡车的速度（乘以100）
	public int speedX;
	public int speedY;
	public int height;

	/**
	 * Copy of speedX taken at the end of each update.
	 */
	public int lastSpeedX;
	/**
	 * 上一帧的接触状态
	 */
	private byte lastContact;
	/**
	 * 接触状态：0:地面, 1:上坡, 2:下坡, 3:空中
	 */
	public byte contact;


	/** 加速 */
	private int accelFast;
	private int accelSlow;

	/** 制动及速度范围 */
	private int brake;
	public int maxSpeed;
	private int minSpeed;
	private int grip;

	/** 反弹系数 */
	private int bounce;

	/**
	 * 按卡车类型初始化性能参数
	 */
	public TruckPhysics(byte type) {
		// maxSpeed and minSpeed are whole pixels per frame and are scaled by 100 when used as
		// limits, so type 0 caps speed at 1000 forward and -800 backward. Any type other than 0 to
		// 2 leaves every parameter 0.
		lastContact = 0;
		contact = 0;

		switch (type) {
		case 0:
			brake = 25;
			accelFast = 15;
			accelSlow = 150;
			maxSpeed = 10;
			minSpeed = 8;
			grip = 300;
			bounce = 80;
			break;
		case 1:
			brake = 15;
			accelFast = 10;
			accelSlow = 100;
			maxSpeed = 12;
			minSpeed = 10;
			grip = 300;
			bounce = 100;
			break;
		case 2:
			brake = 20;
			accelFast = 15;
			accelSlow = 200;
			maxSpeed = 12;
			minSpeed = 10;
			grip = 300;
			bounce = 80;
		}

	}

	/** 每帧更新卡车的位置、速度和接触状态 */
	public final void update(Obstacle obstacle, int terrainType,
			boolean airborne, boolean brakePressed, boolean accelPressed) {
		LinearScale upSlope = obstacle.upSlope;
		LinearRamp downSlope = obstacle.downSlope;


		//按速度移动
		this.x += speedX / 100;
		this.y += speedY / 100;


		//贴合当前接触的坡面
		switch (contact) {
		case 1:
			this.y = ((217 + upSlope.offsetFor(x)) - height);
			break;
		case 2:
			this.y = ((217 + downSlope.offsetFor(x)) - height);
			break;
		}

		//不低于地面
		if (this.y > 217 - height) {
			this.y = 217 - height;
		}

		//检测新的接触状态
		byte obstacleType = obstacle.type;
		// The tests run in order: up slope, down slope, launch off either slope, airborne, landing
		// bounce, ground; the first match wins. The slope x ranges exclude their endpoints.
		if ((this.x > upSlope.startX && this.x < upSlope.endX)
				&& this.y >= (217 + upSlope.offsetFor(this.x))
						- (this.height)) {
			this.contact = 1;
			// speedY 100 keeps a push of 1 pixel per frame downward while on a slope.
			this.speedY = 100;

			// A landing from the air onto hump types 0 to 2 while moving forward faster than 100
			// cuts speedX by terrainType. terrainType 0 takes 800 to 480, type 3 keeps 800, and an
			// unlisted type reverses it to -400.
			if (this.speedX > 100 && (obstacleType == 0 || obstacleType == 1 || obstacleType == 2)
					&& this.lastContact == 3) {
				switch (terrainType) {
				default:
					this.speedX = -this.speedX * 5 / 10;
					break;

				case 0: // '\0'
					this.speedX = this.speedX * 6 / 10;
					break;

				case 1: // '\001'
					this.speedX = this.speedX * 7 / 10;
					break;

				case 2: // '\002'
				case 4: // '\004'
					this.speedX = this.speedX * 9 / 10;
					break;

				case 3: // '\003'
					break;

				case 5: // '\005'
					this.speedX = this.speedX * 8 / 10;
					break;
				}
				switch (obstacleType) {
				default:
					break;

				case 0: // '\0'
					// A landing within the last 10, 15 or 20 pixels of the up slope, by obstacle
					// type, cuts speed to two thirds, so 480 becomes 320.
					if (this.x > upSlope.endX - 10)
						this.speedX = 2 * this.speedX / 3;
					break;

				case 1: // '\001'
					if (this.x > upSlope.endX - 15)
						this.speedX = 2 * this.speedX / 3;
					break;

				case 2: // '\002'
					if (this.x > upSlope.endX - 20)
						this.speedX = 2 * this.speedX / 3;
					break;
				}
			}
		} else if (this.x > downSlope.startX && this.x < downSlope.endX
				&& this.y >= (217 + downSlope.offsetFor(this.x))
						- (this.height)) {
			this.contact = 2;
			this.speedY = 100;
			// The backward landing on the down slope mirrors this with its own terrainType cases;
			// terrainType 0 turns -600 into -360.
			if (this.speedX < -100 && (obstacleType == 0 || obstacleType == 1 || obstacleType == 2)
					&& this.lastContact == 3) {
				switch (terrainType) {
				default:
					this.speedX = -this.speedX * 5 / 10;
					break;

				case 0: // '\0'
					this.speedX = this.speedX * 6 / 10;
					break;

				case 20: // '\024'
				case 22: // '\026'
					this.speedX = this.speedX * 9 / 10;
					break;

				case 21: // '\025'
					break;

				case 19: // '\023'
					this.speedX = this.speedX * 8 / 10;
					break;

				case 23: // '\027'
					this.speedX = this.speedX * 7 / 10;
					break;
				}
				switch (obstacleType) {
				default:
					break;

				case 0: // '\0'
					if (this.x < downSlope.startX + 10)
						this.speedX = 2 * this.speedX / 3;
					break;

				case 1: // '\001'
					if (this.x < downSlope.startX + 15)
						this.speedX = 2 * this.speedX / 3;
					break;

				case 2: // '\002'
					if (this.x < downSlope.startX + 20)
						this.speedX = 2 * this.speedX / 3;
					break;
				}
			}
		} else if (this.lastContact == 1
				&& this.y - this.height <= Math.min(upSlope.baseY,
						upSlope.endY)
				&& Math.abs(this.speedX) > this.grip
				&& Math.abs(upSlope.slope) > 30) {
			this.contact = 3;
			//计算反弹后的竖直速度
			this.speedY = -Math.abs(this.speedX) * this.bounce / 100;

		} else if (this.lastContact == 2
				&& this.y - this.height <= Math.min(downSlope.startY,
						downSlope.baseY)
				&& Math.abs(this.speedX) > this.grip
				&& Math.abs(downSlope.slope) > 30) {
			//计算反弹后的竖直速度
			this.contact = 3;
			this.speedY = -Math.abs(this.speedX) * this.bounce / 100;

		} else if (this.y < 217 - this.height) {
			// Gravity adds 100 to speedY each airborne frame, one more pixel per frame downward.
			this.contact = 3;
			//模拟重力加速度
			this.speedY = this.speedY + 100;
		} else if (this.lastContact == 3 && Math.abs(this.speedY) > 300) {
			// Reaching the ground from the air faster than 300 rebounds with speedY negated and
			// divided by 3, 4 or 5 by terrainType; 900 on terrainType 2 becomes -225, and the
			// truck stays airborne.
			switch (terrainType) {
			default:
				this.speedY = -this.speedY / 5;
				break;

			case 0: // '\0'
			case 1: // '\001'
			case 23: // '\027'
				this.speedY = -this.speedY / 3;
				break;

			case 2: // '\002'
			case 3: // '\003'
			case 4: // '\004'
			case 5: // '\005'
				this.speedY = -this.speedY / 4;
				break;
			}
			this.contact = 3;
		} else {
			//在地面上
			this.speedY = 100;
			this.contact = 0;
		}

		//速度大小的控制
		switch (contact) {
		case 0:
			//减速
			if (brakePressed) {
				this.speedX -= this.brake;
				if (this.speedX < -this.minSpeed * 100) {
					this.speedX = -this.minSpeed * 100;
				}
			}
			//加速
			if (accelPressed) {
				this.speedX += this.brake;
				if (this.speedX > this.maxSpeed * 100) {
					this.speedX = this.maxSpeed * 100;
				}
			}
			if (!brakePressed && !accelPressed) {
				if (this.speedX > 10) {
					this.speedX -= 10;
				} else if (this.speedX < -10) {
					this.speedX += 10;
				}
			}
			break;

		case 1:
			// On the up slope brake subtracts accelSlow and accelerate adds accelFast. Coasting on
			// the ground with a slope steeper than 50 loses 5 + |slope/20|, so slope 60 costs 8
			// per frame.
			if (brakePressed) {
				this.speedX -= this.accelSlow;
				if (this.speedX < -this.minSpeed * 100) {
					this.speedX = -this.minSpeed * 100;
				}
			}
			if (accelPressed) {
				this.speedX += this.accelFast;
				if (this.speedX > this.maxSpeed * 100) {
					this.speedX = this.maxSpeed * 100;
				}
			}
			if (!brakePressed && !accelPressed && !airborne) {
				if (Math.abs(upSlope.slope) > 50) {
					this.speedX = (this.speedX - 5)
							- Math.abs(upSlope.slope / 20);
				}
			}
			break;

		case 2:
			// On the down slope the two rates swap, and coasting gains the same amount the up
			// slope takes away.
			if (brakePressed) {
				this.speedX -= this.accelFast;
				if (this.speedX < -this.minSpeed * 100) {
					this.speedX = -this.minSpeed * 100;
				}
			}
			if (accelPressed) {
				this.speedX += this.accelSlow;
				if (this.speedX > this.maxSpeed * 100) {
					this.speedX = this.maxSpeed * 100;
				}
			}
			if (!brakePressed && !accelPressed && !airborne) {
				if (Math.abs(upSlope.slope) > 50) {
					this.speedX = (this.speedX + 5)
							+ Math.abs(upSlope.slope / 20);
				}
			}

			break;
		}

		// Stored last, so the next call's launch and landing tests compare against this frame's
		// contact.
		this.lastSpeedX = this.speedX;
		this.lastContact = contact;
	}
}
