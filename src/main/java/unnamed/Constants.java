/*
 * Shared unit vector (0, 1) that particle code uses as every particle's downward acceleration.
 */
package unnamed;

public final class Constants {
	public static final Vec2 down = new Vec2(0, 1);
}
