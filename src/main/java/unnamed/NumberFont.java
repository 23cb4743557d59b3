/*
 * Draws non-negative integers from ten digit images loaded as prefix plus digit plus ".png",
 * laying digits left to right with a settable gap.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NumberFont {
	private Image[] digits = new Image[10];
	private int spacing;

	public NumberFont(String prefix) {
		for (int i = 0; i < 10; i++) {
			this.digits[i] = ImageUtil.loadImage(prefix + i + ".png");
		}
	}

	/**
	 * Negative values draw nothing. Only an anchor of exactly TOP|HCENTER centers the number; its
	 * width sum adds the gap after every digit, the last included, so the number sits half a gap
	 * left of centre. Any other anchor draws from x.
	 */
	public final void drawNumber(Graphics g, int amount, int x, int y, int anchor) {
		int origin;
		if (amount < 0) {
			return;
		}
		int[] digitList = toDigits(amount);
		int dx = spacing;
		int digitWidth = 0;
		if (anchor == (Graphics.TOP | Graphics.HCENTER)) {
			for (int i = 0; i < digitList.length; i++) {
				digitWidth += dx + (ImageUtil.getWidth(this.digits[digitList[i]]) );
			}
			origin = -digitWidth / 2;
		} else {
			origin = 0;
		}
		for (int i = 0; i < digitList.length; i++) {
			ImageUtil.drawImage(g, digits[digitList[i]], x + origin, y, Graphics.TOP | Graphics.LEFT);
			origin += ImageUtil.getWidth(digits[digitList[i]]) + spacing;
		}
	}

	public final void resetSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * Same rule as centering: each digit's image width plus the gap, so the gap counts once per
	 * digit.
	 */
	public final int getWidth(int amount) {
		if (amount < 0) {
			return 0;
		}
		int[] digitList = toDigits(amount);
		int total = 0;
		for (int i = 0; i < digitList.length; i++) {
			total += ImageUtil.getWidth(digits[digitList[i]]) + spacing;
		}
		return total;
	}

	/**
	 * Splits into most-significant-first digits by dividing each position down; 305 gives [3, 0,
	 * 5] and 0 gives [0].
	 */
	private static int[] toDigits(int amount) {
		int digitCount = 1;
		for (int n = amount; n / 10 != 0; n /= 10) {
			digitCount++;
		}
		int[] digits = new int[digitCount];
		for (int i = 0; i < digitCount; i++) {
			int n = amount;
			for (int j = i; j < digitCount - 1; j++) {
				n /= 10;
			}
			digits[i] = n % 10;
		}
		return digits;
	}

}
