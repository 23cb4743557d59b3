package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Displays a tip image centered on the screen.
 */
public final class TipView 
{
    private Image tip;
    private final String[] tipPaths = new String[]{
        "/tips/collected.png",
        "/tips/destroyed.png",
        "/tips/chall_win.png",
        "/tips/chall_over.png",
        "/tips/go_won.png",
        "/tips/go_lost.png"
    };
    
    private byte tipIndex = 0;
    
    /**
     * Sets the tip to the given tip number if it isn't already being displayed.
     * 
     * @param tip - the tip number, an index into tipPaths
     */
    public final void setTip(byte tip) 
    {
        // Skips a reload when the same tip is asked for again. The index is not range-checked
        // against tipPaths.
        if(tipIndex == tip)
            return;
        
        tipIndex = tip;
        
        // Drops the old image before loading the new one, so both are not held together.
        this.tip = null;
        this.tip = ImageUtil.loadImage(this.tipPaths[tipIndex]);
    }
    
    /**paint the tip image at the center of the screen*/
    public final void paint(Graphics g)
    {
        ImageUtil.drawImage(g, this.tip, 160, 120, Graphics.VCENTER | Graphics.HCENTER);
    }
    
    /**default constructor*/
    public TipView()
    {
        tipIndex = 0;
        this.tip = ImageUtil.loadImage(this.tipPaths[tipIndex]);
    }
}
