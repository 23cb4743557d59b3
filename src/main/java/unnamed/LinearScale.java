package unnamed;

public final class LinearScale
{
	public int startX;
	public int baseY;		// always 217
	public int endX;
	public int endY;
	public int slope;		// slope scaled by 100

	// vertical offset at x relative to startX
	public final int offsetFor(int x)
	{
		// Integer division truncates toward zero; slope 250 at x = startX + 3 gives 750 / 100 = 7.
		return slope * (x - startX) / 100;
	}

	/**
	 * Divides by endX - startX, so equal x values throw ArithmeticException.
	 */
	public LinearScale(int startX, int unused, int endX, int endY)
	{
		// Note: the second parameter is ignored, baseY is fixed
		this.startX = startX;
		this.baseY = 217;
		this.endX = endX;
		this.endY = endY;

		// slope = 100 * (endY - baseY) / (endX - startX)
		this.slope = 100 * (this.endY - 217) / (this.endX - this.startX);

		// Minimum slope clamp (prevent nearly flat)
		if (Math.abs(this.slope) < 10)
		{
			// A computed slope of 0 counts as non-negative and becomes 10.
			this.slope = (this.slope < 0) ? -10 : 10;
		}

		// Maximum slope clamp (prevent too steep)
		if (Math.abs(this.slope) > 500)
		{
			this.slope = (this.slope < 0) ? -500 : 500;
		}
	}
}
