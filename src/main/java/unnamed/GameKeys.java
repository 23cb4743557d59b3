/*
 * Maps raw key codes to game actions. Each direction, fire, back and select test accepts exactly
 * two codes, one negative and one positive. isStart and isEnd accept only a positive code.
 */
package unnamed;

public final class GameKeys implements KeyHandler
{
	public boolean isUp(int keyCode)
	{
		if(keyCode == -1 || keyCode == 50)
		{
			return true;
		}
		return false;
	}

	public boolean isDown(int keyCode)
	{
		if(keyCode == -2 || keyCode == 56)
		{
			return true;
		}
		return false;
	}

	public boolean isFire(int keyCode)
	{
		if(keyCode == -5 || keyCode == 53)
		{
			return true;
		}
		return false;
	}

	public boolean isLeft(int keyCode)
	{
		if(keyCode == -3 || keyCode == 52)
		{
			return true;
		}
		return false;
	}

	public boolean isBack(int keyCode)
	{
		if(keyCode == -6 || keyCode == 42)
		{
			return true;
		}
		return false;
	}

	public boolean isRight(int keyCode)
	{
		if(keyCode == -4 || keyCode == 54)
		{
			return true;
		}
		return false;
	}

	public boolean isSelect(int keyCode)
	{
		if(keyCode == -7 || keyCode == 35)
		{
			return true;
		}
		return false;
	}

	/**
	 * Also matches isSelect, so a caller testing both gets true for each.
	 */
	public boolean isEnd(int keyCode)
	{
		if(keyCode == 35)
		{
			return true;
		}
		return false;
	}

	/**
	 * 42 also passes isBack, so a caller testing both gets true for each.
	 */
	public boolean isStart(int keyCode)
	{
		if(keyCode == 42)
		{
			return true;
		}
		return false;
	}
}
