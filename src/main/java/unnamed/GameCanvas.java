/*
 * Runs the game loop: a background thread asks for a repaint about every 60 ms, and paint hands
 * drawing to the shared static current Screen, through a 320x240 offscreen image when buffering is
 * on. Key events reach the current screen only while its state is 0. switchScreen paints the old
 * and new screens into previousFrame and currentFrame and sets a transition effect, while
 * setScreen swaps screens without those snapshots; both unload the old screen before loading the
 * new one. start calls initialize before the thread begins, and shutdown ends the loop after its
 * current pass.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameCanvas extends Canvas implements Runnable
{

	private boolean useBuffer;
	private Image buffer;
	private Graphics bufferGraphics;
	private boolean paused;
	private boolean stopped;
	/**
	 * Shared by all instances; while null, paint draws nothing and key events are dropped.
	 */
	private static Screen current;
	private static Thread gameThread;
	static Image currentFrame;
	static Image previousFrame;
	private static long frameStart;
	private static long lastTime;
	private static long frameTime;
	private static long sleepTime;
	private static int fps;
	private static long fpsElapsed;
	private long lastFpsSample;
	
	public final void start()
	{
		this.initialize();
		gameThread = new Thread(this);
		gameThread.start();
	}
	
	public final void shutdown()
	{
		this.stopped = true;
		current = null;
	}
	
	public final void pause()
	{
		this.paused = true;
	}
	
	public final void resume()
	{
		this.paused = false;
	}
	
	protected void paint(Graphics graphics)
	{
		if (current == null)
		{
			return;
		}
		if (this.useBuffer)
		{
			current.render(this.bufferGraphics);
			graphics.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			return;
		}
		current.render(graphics);
	}
	
	public void keyPressed(int keyCode)
	{
		Screen screen = current;
		if (screen == null)
		{
			return;
		}
		switch (screen.state)
		{
			case 0:
				screen.keyPressed(keyCode);
				break;
			default:
				break;
		}
	}

	public void keyReleased(int keyCode)
	{
		Screen screen = current;
		if (screen == null)
		{
			return;
		}
		switch (screen.state)
		{
			case 0:
				screen.keyReleased(keyCode);
				break;
			default:
				break;
		}
	}
	
	public static void switchScreen(Screen screen, byte screenEffect)
	{
		if (screen == null)
		{
			return;
		}
		if (screen == current)
		{
			return;
		}
		if (current != null)
		{
			// The old screen is painted into a fresh image before unload, so its last frame
			// outlives it for the transition.
			previousFrame = Image.createImage(320, 240);
			current.paint(previousFrame.getGraphics());
			current.unload();
			System.gc();
			screen.load();
			// State 1 makes keyPressed and keyReleased drop input for this screen; a first screen,
			// with no current one, keeps whatever state it had.
			screen.state = 1;
		}
		else
		{
			screen.load();
		}
		currentFrame = Image.createImage(320, 240);
		screen.paint(currentFrame.getGraphics());
		ScreenTransition.setEffect(screenEffect);
		// Assigned last, so paint never reaches the new screen before it is loaded and
		// snapshotted.
		current = screen;
	}
	
	public static void setScreen(Screen screen)
	{
		if (screen == null)
		{
			return;
		}
		if (screen == current)
		{
			return;
		}
		// Dropping both snapshots leaves no images behind for a transition.
		previousFrame = null;
		currentFrame = null;
		if (current != null)
		{
			current.unload();
		}
		System.gc();
		screen.load();
		current = screen;
	}

	public void run()
	{
		this.serviceRepaints();
		this.repaint();
		lastTime = System.currentTimeMillis();
		do
		{
			if (!this.paused)
			{
				frameStart = System.currentTimeMillis();
				this.repaint();
				lastTime = System.currentTimeMillis();
				frameTime = lastTime - frameStart;
				// The frame budget is 60 ms: a 15 ms repaint leaves 45 ms of sleep, while a 55 ms
				// one leaves 5, which the floor below raises to 10.
				final long sleepTimeRemaining = 60L - frameTime;
				sleepTime = sleepTimeRemaining;
				if (this.lastFpsSample == 0L)
				{
					this.lastFpsSample = System.currentTimeMillis();
				}
				// The counter restarts each time more than 1000 ms has piled up, and the overshoot
				// is carried over; on the first pass the sample was just taken, so almost nothing
				// is added.
				fpsElapsed += System.currentTimeMillis() - this.lastFpsSample;
				this.lastFpsSample = System.currentTimeMillis();
				if (fpsElapsed > 1000L)
				{
					fpsElapsed -= 1000L;
					fps = 0;
				}
				++fps;
				if (sleepTimeRemaining < 10L)
				{
					sleepTime = 10L;
				}
				try
				{
					Thread.sleep(sleepTime);
				}
				catch (InterruptedException ex2) { }
			}
			else
			{
				// While paused, nothing is repainted, but the loop still wakes every 60 ms to
				// check stopped.
				try
				{
					Thread.sleep(60L);
				}
				catch (InterruptedException ex) { }
			}
		}
		while (!this.stopped);
	}
	
	public abstract void initialize();
	
	protected GameCanvas()
	{
		this.useBuffer = true;
		if (this.useBuffer)
		{
			this.buffer = Image.createImage(320, 240);
			this.bufferGraphics = this.buffer.getGraphics();
		}
		this.setFullScreenMode(true);
	}
}
