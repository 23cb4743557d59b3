/*
 * Maps raw key codes to game actions, accepting each action's code in positive or negated form,
 * plus the ASCII digit of the matching keypad key for directions and fire ('2' up, '8' down, '4'
 * left, '6' right, '5' fire).
 */
package unnamed;

public final class KeyClassifier implements KeyHandler {
	public final boolean isUp(int code) {
		if (code == 1 || code == -1 || code == 50)
			return true;
		return false;
	}

	public final boolean isDown(int code) {
		if (code == 6 || code == -6 || code == 56)
			return true;
		return false;
	}

	public final boolean isFire(int code) {
		if (code == 20 || code == -20 || code == 53)
			return true;
		return false;
	}

	public final boolean isLeft(int code) {
		if (code == 2 || code == -2 || code == 52)
			return true;
		return false;
	}

	/**
	 * Back also answers true for the '*' codes accepted by isStart.
	 */
	public final boolean isBack(int code) {
		if (code == 21 || code == -21 || isStart(code))
			return true;
		return false;
	}

	public final boolean isRight(int code) {
		if (code == 5 || code == -5 || code == 54)
			return true;
		return false;
	}

	/**
	 * Select also answers true for the '#' codes accepted by isEnd.
	 */
	public final boolean isSelect(int code) {
		if (code == 22 || code == -22 || isEnd(code))
			return true;
		return false;
	}

	public final boolean isEnd(int code) {
		if (code == 35 || code == -35)
			return true;
		return false;
	}

	public final boolean isStart(int code) {
		if (code == 42 || code == -42)
			return true;
		return false;
	}
}
