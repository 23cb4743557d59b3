/*
 * Slope, in hundredths, of a line from the start point to a fixed baseline y of 217, clamped to
 * 10..500 in magnitude; offsetFor scales it by distance from endX.
 */
package unnamed;

public final class LinearRamp {
	public int startX;
	public int startY;
	public int endX;
	public int baseY;
	public int slope;

	public final int offsetFor(int input) {
		return this.slope * (input - this.endX) / 100;
	}

	public LinearRamp(int startX, int startY, int endX, int endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.baseY = 217;
		// Example: start (0, 117) with endX 200 gives slope 50, so offsetFor(100) is -50.
		this.slope = 100 * (this.baseY - startY) / (endX - startX);
		if (Math.abs(this.slope) < 10) {
			this.slope = this.slope < 0 ? -10 : 10;
		}
		if (Math.abs(this.slope) > 500) {
			this.slope = this.slope < 0 ? -500 : 500;
		}
	}
}
