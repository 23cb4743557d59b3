package unnamed;

public final class LinearRamp {
	public int minValue;
	public int startValue;
	public int maxValue;
	public int baseline;
	public int slope;

	public final int offsetFor(int input) {
		return this.slope * (input - this.maxValue) / 100;
	}

	public LinearRamp(int minValue, int startValue, int maxValue, int extra) {
		this.minValue = minValue;
		this.startValue = startValue;
		this.maxValue = maxValue;
		this.baseline = 217;
		this.slope = 100 * (this.baseline - startValue) / (maxValue - minValue);
		if (Math.abs(this.slope) < 10) {
			this.slope = this.slope < 0 ? -10 : 10;
		}
		if (Math.abs(this.slope) > 500) {
			this.slope = this.slope < 0 ? -500 : 500;
		}
	}
}
