package main;

/**
 * 提示信息
 */
public final class Tips
{
/** 提示用的信息 */
  public static final String[] TIPS=
    {
        "Press (4) or (6) to control your speed",
        "Press (2) or (8) to control your truck once in the air",
        "Collect as many gold coins for more points",
        "Press (2) to Crush as you can"
    };
}
