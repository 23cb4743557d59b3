/*
 * Truck choice screen: three truck images sit 320 px apart in a row, and the left and right keys
 * slide the row by one place, with arrows showing which way more trucks lie. update moves the
 * slide 24 px per frame, and keyPressed ignores keys until the slide stops. Select records the
 * chosen truck and the other two in GameScene, creates the game scene if it does not exist yet,
 * and switches to it with transition effect 8; back returns to the mode select screen. load must
 * run before paint, which reads the images and positions.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.Painter;

public final class TruckSelectScreen extends Screen
{
    private boolean sliding;
    private boolean slidingLeft;
    private int truckIndex;
    private Image background;
    private Image[] truckImages;
    private int[] truckX;
    /**
     * Horizontal shift added to every truck's x; slideTarget holds the value of this shift where
     * the last slide ended.
     */
    private int slideOffset;
    private int slideTarget;
    private Image arrowLeft;
    private Image arrowRight;
    private final String[] truckFiles={"/rcar.png", "/gcar.png", "/bcar.png"};
    
    public final void load()
    {
        sliding = false;
        slidingLeft = false;
        truckIndex = 0;
        background = ImageUtil.loadImage( "/mbg.png");
        
        slideOffset = 0;
        
        truckImages = new Image[3];
        for(int i = 0; i < truckImages.length; i++)
        {
            truckImages[i] = ImageUtil.loadImage(truckFiles[i]);
        }
        
        // Truck centres sit 320 px apart, so only the current truck is near the screen centre.
        this.truckX = new int[] { 160, 480, 800 };
        
        arrowLeft = ImageUtil.loadImage("/arr-l.png");
        arrowRight = ImageUtil.loadImage("/arr-r.png");
    }
    
    public final void unload()
    {
        sliding = false;
        slidingLeft = false;
        truckIndex = 0;
        slideOffset = 0;
        slideTarget = 0;
        
        background = null;
        truckImages = null;
        truckX = null;
        
        arrowLeft = null;
        arrowRight = null;
    }
    
    public final void update()
    {
        //scroll truck images
        if(sliding)
        {
            // A slide stops after 13 frames, because 13 * 24 = 312 is the first distance at or
            // beyond 310; the end point becomes the next target.
            if(Math.abs(slideOffset - slideTarget) >= 310)
            {
                sliding = false;
                slideTarget = slideOffset;
                return;
            } else
            {
                // slidingLeft moves the row left, bringing the next truck in from the right.
                slideOffset += slidingLeft ? -24 : 24;
            }
        }
    }
    
    public final void paint(Graphics g)
    {
        //paint background
        g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        //draw headline txt
        GameMain.fontNormal.drawString(g, "Choose Truck", 160, 80, Graphics.HCENTER | Graphics.TOP);
        
        //paint the cars
        g.setClip(44, 0, 235, 240);
        // The clip set just above hides the neighbouring trucks outside x 44..278.
        for (int i = 0; i < truckImages.length; i++) {
            g.drawImage(truckImages[i], slideOffset + truckX[i], 110, Graphics.HCENTER | Graphics.TOP);
        }
        g.setClip(0, 0, 320, 240);
       
        //paint the arrow images
        g.setColor(0xff0000);
        // Arrows appear only toward trucks that exist: just the right arrow at the first truck,
        // just the left arrow at the last.
        if(truckIndex == 0)
        {
            ImageUtil.drawImage(g, arrowRight, 270, 110, Graphics.LEFT | Graphics.TOP);
        }
        else if(truckIndex == 1)
        {
            ImageUtil.drawImage(g, arrowLeft, 50, 110, Graphics.LEFT | Graphics.TOP);
            ImageUtil.drawImage(g, arrowRight, 270, 110, Graphics.LEFT | Graphics.TOP);
        }
        else if(truckIndex == 2)
        {
            ImageUtil.drawImage(g, arrowLeft, 50, 110, Graphics.LEFT | Graphics.TOP);
        }
        
        //paint bottom bar
        Painter.drawBottomBar(g, GameMain.fontNormal, 0, "Back(*)", "", "Select(#)");
    }
    
    public final void onShown()
    {
        
    }
    
    public final void keyPressed(int i)
    {
        // Keys do nothing mid-slide, which keeps truckIndex in step with the row's position.
        if(sliding)
        {
            return;
        }
        
        if(Keys.isLeft(i))
        {
            // The index stays within 0..2; raising it slides the row left.
            if(this.truckIndex > 0)
            {
                this.truckIndex--;
                this.sliding = true;
                this.slidingLeft = false;
            }
        } else if(Keys.isRight(i))
        {
            if(this.truckIndex < 2)
            {
                this.truckIndex++;
                this.sliding = true;
                this.slidingLeft = true;
            }
        } else if(Keys.isBack(i))
        {
            GameCanvas.setScreen(GameMain.modeSelect);
        } else if(Keys.isSelect(i))
        {
            //start game
            if (GameMain.scene == null) 
            {
                GameMain.scene = new GameScene();
            }
            
            ScreenTransition.setEffect((byte) 8);
            //select the chosen truck and assign the other two
            GameScene.trackIdA = (byte) truckIndex;
            
            // The other two ids are assigned in ascending order, so each truck appears exactly
            // once among A, B and C.
            switch(GameScene.trackIdA)
            {
                case 0: //A is red
                    GameScene.trackIdB = 1;
                    GameScene.trackIdC = 2;
                    
                    break;
                case 1: //A is green
                    GameScene.trackIdB = 0;
                    GameScene.trackIdC = 2;
                    
                    break;
                case 2: //A is blue
                    GameScene.trackIdB = 0;
                    GameScene.trackIdC = 1;
                    
                    break;
            }
            
            GameCanvas.setScreen(GameMain.scene);
            
            return;
        }
    }
    
    public final void keyReleased(int i)
    {
        
    }
}
