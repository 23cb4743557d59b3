/*
 * Turns key codes into game actions for the scene code. Up, down, left, right and fire go through
 * the device's game-action mapping via getGameAction, while start, back, end and select compare
 * raw key codes. back answers the same as start, and select the same as end. paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas is used only to turn key codes into game actions.
 */
public final class KeyMapCanvas extends Canvas implements KeyHandler {

	protected final void paint(Graphics g) {}
    
	public final boolean isUp(int keyCode) {
        // getGameAction follows the device's own key layout, so these tests hold across handsets
        // with different codes.
        int action = getGameAction(keyCode);
        if (action == Canvas.UP) return true;
        else return false;
    }
	
    public final boolean isDown(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == Canvas.DOWN) return true;
        else return false;
    }
    
    public final boolean isFire(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == Canvas.FIRE) return true;
        else return false;
    }
    
	public final boolean isLeft(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == Canvas.LEFT) return true;
        else return false;
    }

    /**
     * Back shares its keys with isStart.
     */
    public final boolean isBack(int keyCode) {
		
        return isStart(keyCode);
    }
    
    public final boolean isRight(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == Canvas.RIGHT) return true;
        else return false;
    }
    
    /**
     * Select shares its keys with isEnd.
     */
    public final boolean isSelect(int keyCode) {
		
		return isEnd(keyCode);
    }
    
	public final boolean isEnd(int keyCode) {
		if (keyCode == 35 || keyCode == 113) //"#" and "q" keys.
		{
        	return true;
        }
        else return false;
	}
    
    public final boolean isStart(int keyCode) {
		// Raw codes only, without getGameAction, so these two keys count as start on any device.
		if (keyCode == 42 || keyCode == 97)
        {
        	return true;
        }
        else return false;
	}      
}
