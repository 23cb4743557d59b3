/*
 * Runs the game as a MIDlet. The constructor records the instance and the display. The first
 * startApp creates, starts and shows the GameMain canvas, then loads the layouts. Later startApp
 * calls resume that same canvas. pauseApp pauses it, and quit goes through destroyApp(true) to
 * shut the game down and notify the platform.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.LayoutParser;

public class AppMIDlet extends MIDlet
{
  private static AppMIDlet instance;
  public static GameMain game;
  public static Display display;

  public AppMIDlet()
  {
	super();
	instance = this;
	display = Display.getDisplay(this);
    
  }

  protected void startApp()
  {
 
    // game being null marks the first start; pauseApp relies on startApp having run first.
    if(game == null)
    {
      game = new GameMain();
      game.start();
      display.setCurrent(game);
      LayoutParser.load();
    }
    else
    {
      game.resume();
    }
  }

  protected void pauseApp()
  {
    game.pause();
  }

  protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
  {
    // A conditional destroy request does nothing and throws nothing, so the MIDlet keeps running.
    if (unconditional)
    {
      game.shutdown();
      notifyDestroyed();
    }
  }


  // 退出并销毁MIDlet
  public static void quit()
  {
    try
    {
      // This needs the constructor to have set instance; the declared state-change exception is
      // caught and dropped.
      instance.destroyApp(true);
    }
    catch (MIDletStateChangeException ex)
    {
   
    }
  }
}
