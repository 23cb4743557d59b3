/*
 * Startup sequence driven by a phase number. Phase 0 shows the logo while a progress bar grows 3
 * pixels per update up to 160. Phase 1 shows a sound prompt and waits for a key that sets
 * GameMain.soundEnabled. Phase 2 shows an intro picture, starts the background music once, and one
 * of five action keys moves to the menu. Each phase change clears image, so paint loads the next
 * picture on its next call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.Painter;

/**
 * 启动画面
 */
public final class SplashScreen extends Screen
{

  /** 加载进度 */
  private int progress;
  /**
   * phase is static and so shared by every instance; load and unload reset it to 0.
   */
  private static int phase = 0;
  private Image image;

  public final void load()
  {
    image = ImageUtil.loadImage("/logo.png");
    progress = 0;
    phase = 0;

  }

  public final void unload()
  {
    image = null;
    progress = 0;
    phase = 0;
  }

  public final void update()
  {
    switch (phase)
    {
      //logo与进度条
      case 0:
        // The bar fills in 54 updates: 53 reach 159, the 54th gives 162, which is clamped to 160.
        progress += 3;
        if (progress > 160)
        {
          progress = 160;
          image = null;
          phase=1;
        }
        break;
      case 1: //声音选择
        
        break;
      case 2: //介绍界面


        // progress serves as a one-shot flag here: it is 0 after the sound choice and 1 after the
        // first pass, so play() is tried only once.
        if (progress == 0)
        {
          if (GameMain.soundEnabled && GameMain.bgMusic != null) //开启音效且有背景音乐时播放
          {
            GameMain.bgMusic.setVolume(GameMain.volume);//设置背景音量
            try
            {
              GameMain.bgMusic.play();
            }
            catch (Exception ex)
            {

            }
          }
          progress++;
        }
        break;

    }
  }

  public final void paint(Graphics g)
  {
    Painter.fillScreen(g,0xffffff);//使用白色填充背景

    switch (phase)
    {
      case 0:
        ImageUtil.drawImage(g,image, 160, 120, Graphics.HCENTER|Graphics.VCENTER);//居中

        //进度条尺寸
        final int barMaxWidth=160;
        // (320 - 160) >> 1 = 80 centres the bar. The fill starts one pixel inside the outline and
        // is at most 160 wide.
        final int x=(320 - barMaxWidth)>>1;
        final int y=192;
        final int barHeight=8;

        g.setColor(0);//黑色
        //绘制外框
        g.drawRect(x,y, barMaxWidth,barHeight);
        //填充进度条
        g.setColor(0xff0000);
        g.fillRect(x+1,y+1,progress,barHeight-1);

        break;
      case 1:
        // image was cleared when the phase changed, so the prompt picture loads on the first paint
        // of phase 1 and is kept afterwards.
        if (image == null)
          image = ImageUtil.loadImage("/sound.png");
        ImageUtil.drawImage(g,image, 160, 120, Graphics.HCENTER|Graphics.VCENTER);
        Painter.drawBottomBar(g, GameMain.fontNormal, 0, "No(*)", "", "Yes(#)");
        break;
      case 2:
          if (image == null)
            image = ImageUtil.loadImage("/intro.png");
          ImageUtil.drawImage(g, image, 0, 0, Graphics.TOP|Graphics.LEFT);
        break;

    }
  }

  public final void onShown()
  {
  }

  public final void keyPressed(int param)
  {
    switch (phase)
    {
      case 0:
        break;
      case 1:
    	//选择是否开启声音
        if (Keys.isBack(param) || Keys.isStart(param))
        {
          GameMain.soundEnabled = false;
          image = null;
          phase=2;
          progress = 0;
        }
        else if (Keys.isSelect(param) || Keys.isEnd(param))
        {
          GameMain.soundEnabled = true;
          image = null;
          phase=2;
          progress = 0;
        }
        break;
        //进入菜单
      case 2:
        if (Keys.isFire(param) ||
            Keys.isBack(param) ||
            Keys.isStart(param) ||
            Keys.isSelect(param) ||
            Keys.isEnd(param)
            )
        {
          if(GameMain.menu==null)
          {
        	GameMain.menu=new MenuScreen();
          }
          GameCanvas.switchScreen(GameMain.menu, (byte) 8);
        }
        break;

    }
  }

  public final void keyReleased(int param)
  {
  }
}
