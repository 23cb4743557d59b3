package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.Painter;

/**
 * 关于界面
 */
public final class AboutScreen extends Screen
{
  private Image background; //背景图片
  private AboutList list;  //滚动列表
  String[] lines;  //每行文字

  public final void load()
  {
    background = ImageUtil.loadImage("/mbg.png");//背景图片

    //把文字按宽度260分行
    String text =
        "About Blowfin| |Did you know that fugu is a fatal delicacy? Now experience the same heart pounding but yet deliciously prepared menu of games @www.blowfin.example |What r u waiting for? |Get hooked!";
    lines = TextUtil.wrapText(text, 260, GameMain.fontNormal);

    list = new AboutList(this, lines.length, 7);
    

  }

  public final void unload()
  {
    background = null;
    lines = null;
    list = null;
  }

  public final void update()
  {
  }

  public final void paint(Graphics g)
  {
    ImageUtil.drawImage(g, background, 0, 0, Graphics.TOP | Graphics.LEFT);//背景图片放在左上角
 
    //绘制可见的行，第一行居中作为标题
    if (list.owner.lines != null)
    {
      // Rows run from the scroll offset to seven past it, stopping at the last line. Each row sits
      // 16 pixels below the one before, since the difference is shifted left by 4. With offset 2,
      // row 3 lands at y 74 + 16 = 90.
      for (int row = list.getScrollOffset(); row < list.getScrollOffset() + list.visibleRows && row < list.owner.lines.length; row++)
      {
        if (row == 0)
        {
          // Row 0 is reached only when the scroll offset is 0, so the centred heading scrolls away
          // with the text.
          GameMain.fontNormal.drawString(g, list.owner.lines[row].trim(), 160, 74 + (row - list.getScrollOffset() << 4), Graphics.TOP | Graphics.HCENTER);
        }
        else
        {
          GameMain.fontNormal.drawString(g, list.owner.lines[row].trim(), 30, 74 + (row - list.getScrollOffset() << 4), Graphics.TOP | Graphics.LEFT);
        }
      }
    }
    Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Menu(*)", "", "");


  }

  public final void onShown()
  {
  }

  public final void keyPressed(int keyCode)
  {
    if (Keys.isDown(keyCode))
    {
    	list.scrollDown();
    }
    else if (Keys.isUp(keyCode))
    {
    	list.scrollUp();
    }
    else if (Keys.isBack(keyCode) || Keys.isStart(keyCode))//返回菜单
    {
      if (GameMain.menu == null)
      {
        GameMain.menu = new MenuScreen();
      }
      // The menu is created once and reused on later visits; the transition effect is set after
      // the screen switch.
      GameCanvas.setScreen(GameMain.menu);
      ScreenTransition.setEffect((byte)15);
    }
  }

  public final void keyReleased(int keyCode)
  {
  }
}
