/*
 * A static front for key tests. The static initializer picks one KeyHandler from debugKey, and
 * every isX method forwards the key code to it. Values outside 0 to 2 fall back to GameKeys.
 */
package unnamed;

public abstract class Keys {
    /**
     * Chosen once when the class loads and never replaced.
     */
    private static final KeyHandler handler;
    //0 = GameKeys
    //1 = KeyClassifier
    //2 = KeyMapCanvas
    static private byte debugKey = 0;

    static {
        // This block runs after debugKey's initializer because it appears later in the class, so
        // it reads 0 and picks GameKeys.
        KeyHandler impl;
        switch (debugKey) {
            case 0:
                impl = new GameKeys();
                break;
            case 1:
                impl = new KeyClassifier();
                break;
            case 2:
                impl = new KeyMapCanvas();
                break;
            default:
                impl = new GameKeys();
                break;
        }
        handler = impl;
    }

    public static boolean isLeft(int keyCode) {
        return handler.isLeft(keyCode);
    }

    public static boolean isRight(int keyCode) {
        return handler.isRight(keyCode);
    }

    public static boolean isUp(int keyCode) {
        return handler.isUp(keyCode);
    }

    public static boolean isDown(int keyCode) {
        return handler.isDown(keyCode);
    }

    public static boolean isFire(int keyCode) {
        return handler.isFire(keyCode);
    }

    public static boolean isBack(int keyCode) {
        return handler.isBack(keyCode);
    }

    public static boolean isSelect(int keyCode) {
        return handler.isSelect(keyCode);
    }

    public static boolean isStart(int keyCode) {
        return handler.isStart(keyCode);
    }

    public static boolean isEnd(int keyCode) {
    	return handler.isEnd(keyCode);
	}
}
