/*
 * Random helpers returning inclusive ranges with bounds given in either order.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {
	private static Random random = new Random();

	/**
	 * Masking clears the sign bit so the remainder is non-negative; randomInt(5, 10) yields 5 plus
	 * 0..5.
	 */
	public static int randomInt(int a, int b) {
		if (a > b) {
			return b + (random.nextInt() & 0x7FFFFFFF) % (a - b + 1);
		}
		return a + (random.nextInt() & 0x7FFFFFFF) % (b - a + 1);
	}

	public static Vec2 randomVector(Vec2 min, Vec2 max) {
		int minX = Math.min(min.x, max.x);
		int maxX = Math.max(min.x, max.x);
		int randomX = randomInt(minX, maxX);
		int minY = Math.min(min.y, max.y);
		int maxY = Math.max(min.y, max.y);
		int randomY = randomInt(minY, maxY);
		return new Vec2(randomX, randomY);
	}

	private RandomUtil() {
	}
}
