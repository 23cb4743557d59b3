package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * screen渲染基类
 */
public abstract class Screen extends Keys {
	public abstract void load();

	public abstract void unload();
	/** 逻辑算法的处理 */
	public abstract void update();
	/** 绘制 */
	public abstract void paint(Graphics g);
	/** 绘制后通知屏幕已显示 */
	public abstract void onShown();
	/** 按键按下 */
	public abstract void keyPressed(int keyCode);
	/** 按键释放 */
	public abstract void keyReleased(int keyCode);

	// ----------------------------------------------------------------------------
	//
	// Actual rendering code
	//
	// ----------------------------------------------------------------------------
	byte state;
	private boolean transitionDone;

	/**
	 * 状态0时更新并绘制屏幕，状态1时绘制切换效果
	 */
	public final void render(Graphics g) {
		// State 0 runs a normal frame: update, paint, then onShown. State 1 only draws the
		// transition between the two captured frames and goes back to state 0 once it reports
		// done.
		switch (state) {
		case 0:
			update();
			paint(g);
			// Let the screen know that it has been drawn.
			onShown();
			break;
		case 1:
			transitionDone = ScreenTransition.drawTransition(g, GameCanvas.currentFrame,
					GameCanvas.previousFrame);

			// Transition done? If so, next state.
			if (transitionDone) {
				state = 0;
			}
			break;
		}
	}
}
