/*
 * Static drawing helpers fixed to a 320×240 screen: one fills the whole screen with a colour, the
 * other draws a black footer with left, centred and right labels.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.Font;

public final class Painter
{

  public static void drawBottomBar(Graphics g,Font font,int color,String left,String string,String right)
  {
    // Nothing is drawn for a null font. With a 16-pixel font the bar covers y 224 to 239, and the
    // middle label starts at 160 minus half its width.
    if(font!=null)
    {
      g.setColor(0);//黑色
      g.fillRect(0, 240-font.getHeight(), 320, font.getHeight());

      //left
      font.drawString(g, left, 0, 240-font.getHeight(),Graphics.TOP|Graphics.LEFT);
      //right
      font.drawString(g, right, 320-font.stringWidth(right), 240-font.getHeight(),Graphics.TOP|Graphics.LEFT);
      //middle
      font.drawString(g, string, 160-font.stringWidth(string)/2, 240-font.getHeight(), Graphics.TOP|Graphics.LEFT);
    }
  }
  
  //使用给定的颜色填充全屏幕
  public static void fillScreen(Graphics g,int color)
  {
    g.setColor(color);
    //注意，此处尺寸是按照320*240得来的
	  g.fillRect(0,0,320,240);
    
  }

  private Painter()
  {
  }
}
