/*
 * Key mapping contract: each method reports whether a raw key code means that game action, so
 * screens test actions instead of device codes.
 */
package unnamed;

/**
 * 按键判断接口
 * 
 */
public interface KeyHandler {

	public boolean isLeft(int keyCode);

	public boolean isRight(int keyCode);

	public boolean isUp(int keyCode);

	public boolean isDown(int keyCode);

	public boolean isFire(int keyCode);

	public boolean isBack(int keyCode);

	public boolean isSelect(int keyCode);

	public boolean isStart(int keyCode);

	public boolean isEnd(int keyCode);
}
