/*
 * Appends Bonus pickups to the given vector in fixed shapes. The vertical triple uses rows 107,
 * 137 and 167, and the horizontal triple sits on row 97; both are spaced 30 apart. The other
 * shapes are placed around the given centre.
 */
package unnamed;

import java.util.Vector;

final class SpawnPatterns
{
	public static void addVerticalTriple(Vector bonuses, int x, int baseY)
	{
		bonuses.addElement(new Bonus(x, 107));
		bonuses.addElement(new Bonus(x, 137));
		bonuses.addElement(new Bonus(x, 167));
	}

	public static void addHorizontalTriple(Vector bonuses, int centerX, int y)
	{
		bonuses.addElement(new Bonus(centerX - 30, 97));
		bonuses.addElement(new Bonus(centerX, 97));
		bonuses.addElement(new Bonus(centerX + 30, 97));
	}

	public static void addFourCorners(Vector bonuses, int centerX, int centerY)
	{
		// The corners are 15 px from the centre in each direction, so the four pickups form a 30
		// px square.
		bonuses.addElement(new Bonus(centerX - 15, centerY - 15));
		bonuses.addElement(new Bonus(centerX - 15, centerY + 15));
		bonuses.addElement(new Bonus(centerX + 15, centerY - 15));
		bonuses.addElement(new Bonus(centerX + 15, centerY + 15));
	}

	public static void addSixGrid(Vector bonuses, int centerX, int centerY)
	{
		// The pickups are added column by column: three columns 30 apart, each holding two rows 30
		// apart.
		bonuses.addElement(new Bonus(centerX - 30, centerY - 15));
		bonuses.addElement(new Bonus(centerX - 30, centerY + 15));

		bonuses.addElement(new Bonus(centerX, centerY - 15));
		bonuses.addElement(new Bonus(centerX, centerY + 15));

		bonuses.addElement(new Bonus(centerX + 30, centerY - 15));
		bonuses.addElement(new Bonus(centerX + 30, centerY + 15));
	}
}
