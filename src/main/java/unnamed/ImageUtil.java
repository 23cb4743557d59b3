/*
 * Image helpers that tolerate failure: loadImage returns null when the resource can't be read,
 * drawImage skips a null image, and the size getters report 1 for null, so callers keep working
 * without the picture.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图片加载与绘制工具
 */
public final class ImageUtil
{
  private static boolean loaded = false;

  public static Image loadImage(String path)
  {
    Image img = null;
    try
    {
      img = Image.createImage(path);
      new StringBuffer("load image ").append(path).append(" success!").toString();
    }
    catch (IOException e)
    {
      new StringBuffer("load image ").append(path).append(" ...failed").toString();
    }
    return img;
  }

  public static void drawImage(Graphics g,Image img,int x,int y,int anchor)
  {
    if(img!=null)
    g.drawImage(img, x, y, anchor);
  }

  public static int getWidth(Image img)
  {
    return img != null ? img.getWidth(): 1;
  }
  public static int getHeight(Image img)
  {
    return img != null ? img.getHeight() : 1;
  }

  private ImageUtil()
  {
  }
}
