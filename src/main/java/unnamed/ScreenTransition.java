/*
 * Screen-to-screen transition effects, drawn one frame per call: drawTransition paints parts of
 * the two screen images for the current effect and step, and returns true once the effect has
 * finished. Shared static state holds the step, which counts down from 16 through 0, and the
 * effect number. setEffect picks the next effect; when an effect ends, advanceStep resets the step
 * and picks a random effect from 0..16, so a caller that wants a given effect must call setEffect
 * again before each transition. Most effects paint growing clipped pieces of oldScreen until it
 * fills the screen, while effects 15 and 16 slide the two images across each other.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScreenTransition
{
    /**
     * Counts from 16 down to 0 within one effect; 16 - step is the progress, 0 on the first frame
     * and 16 on the last.
     */
    private static int step = 16; //current step
    private static byte effect;//current effect
    /**
     * Number of effects randomizeEffect chooses among; the static block sets it to 17.
     */
    private static byte effectCount;
    private static Random random = new Random();
    
    private static void randomizeEffect() {
        Random rand = new Random();
        // The new effect index falls in 0..effectCount-1.
        effect = (byte) (Math.abs(rand.nextInt()) % effectCount);
    }
    
    public static void setEffect(byte effect) {
        ScreenTransition.effect = effect;
    }
    
    public static boolean drawTransition(Graphics g, Image oldScreen, Image newScreen) {
        switch(effect) {
            case 0:
                // Two strips from the left and right edges, each growing to 160 px: at step 0,
                // 320*16 >> 5 = 160, so together they cover the width.
                int size = 320 * (16 - step) >> 5;
                g.setClip(0, 0, size, 240);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(320 - size, 0, size, 240);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 1:
                // One centred strip growing to full width, 320*(16-step)/16; for example, step 8
                // gives 160 px starting at x 80.
                size = 320 * (16 - step) >> 4;
                g.setClip((160) - (size >> 1), 0, size, 240);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 2:
                // Vertical form of effect 0: top and bottom bands of up to 120 px each.
                size = 240 * (16 - step) >> 5;
                g.setClip(0, 0, 320, size);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 240 - size, 320, size);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 3:
                // One centred horizontal band growing to the full 240 px height.
                size = 240 * (16 - step) >> 4;
                g.setClip(0, (120) - (size >> 1), 320, size);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 4:
                size = 320 * (16 - step);
                // A centred vertical strip and a centred horizontal band of the same size, up to
                // 320. At full size the band starts at y = -40, which still covers the screen.
                size = halveRounded(size, 4);
                g.setClip((160) - (size >> 1), 0, size, 240);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, (120) - (size >> 1), 320, size);
                g.drawImage(oldScreen, 0, 0, 0);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 5:
                // Four corner rectangles, each growing to 160x120.
                size = 320 * (16 - step) >> 5;
                int sizeY = 240 * (16 - step) >> 5;
                g.setClip(0, 0, size, sizeY);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 240 - sizeY, size, sizeY);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(320 - size, 0, size, sizeY);
                g.drawImage(oldScreen, 0, 0, 0);
                g.setClip(320 - size, 240 - sizeY, size, sizeY);
                g.drawImage(oldScreen, 0, 0, 0);
                // This extra decrement moves the effect two steps per frame, so it ends after nine
                // frames instead of seventeen.
                step--;
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 6:
                // Eight horizontal bands, each ending at a multiple of 30 px and growing upward to
                // 30 px, so at step 0 they tile the full height.
                size = 240 * (16 - step) >> 7;
                for (int i = 1; i < 9; i++) {
                    g.setClip(0, 0 + (240 * i >> 3) - size, 320, size);
                    g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 7:
                // Column form of effect 6: eight strips ending at multiples of 40 px, each up to
                // 40 px wide.
                size = 320 * (16 - step) >> 7;
                for (int i = 1; i < 9; i++) {
                    g.setClip(0 + (320 * i >> 3) - size, 0, size, 240);
                    g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 8:
                int blockHeight = 0;
                int stripLength = 0;
                // stripWidth and blockHeight grow to 160 and 120 while stripLength shrinks from
                // 120 to 0; for example, step 15 gives blockHeight = halveRounded(240, 5) = 8.
                int stripWidth = 320 * (16 - step);
                stripWidth = halveRounded(stripWidth, 5);
                blockHeight = 240 * (16 - step);
                blockHeight = halveRounded(blockHeight, 5);
                stripLength = 240 * step;
                stripLength = halveRounded(stripLength, 5);
                // Four bands ending at y = 60, 120, 180 and 240, each blockHeight tall.
                for (int row = 1; row < 5; row++) 
                {
                    g.setClip(0, 0 + (240 * row >> 2) - blockHeight, 320, blockHeight);
                    g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }

                // Sixteen cells: cell >> 2 picks the column whose right edge is at 80, 160, 240 or
                // 320, and cell & 3 picks the 60 px row. Each cell grows leftward by stripWidth
                // and is stripLength tall.
                for (int cell = 0; cell < 16; cell++) 
                {
                    g.setClip(0 + (320 * (1 + (cell >> 2)) >> 2) - stripWidth, 0 + (cell & 3) * 60, stripWidth, stripLength);
                    g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }

                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 9:
                // Each cell grows from the top-left corner of its 80x60 square in a 4x4 grid until
                // it fills the square.
                int cellWidth = 320 * (16 - step);
                cellWidth = halveRounded(cellWidth, 6);
                int cellHeight = 240 * (16 - step);
                cellHeight = halveRounded(cellHeight, 6);
            
                // cell >> 2 is the column and cell & 3 the row.
                for (int cell = 0; cell < 16; cell++) {
                    g.setClip(0 + (320 * (cell >> 2) >> 2), 0 + (240 * (cell & 3) >> 2), cellWidth, cellHeight);
                    g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 10:
                // Top and bottom bands grow 7 px per step and side strips 10 px per step. At step
                // 0 the sides reach 160 px each and cover the screen, while the bands reach 112
                // px.
                g.setClip(0, 0, 320, 7 * (16 - step));
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 240 - 7 * (16 - step), 320, 7 * (16 - step));
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 10 * (16 - step), 240);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(320 - 10 * (16 - step), 0, 10 * (16 - step), 240);
                g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 11:
                int bandWidth = 40;
                // The band's x offset goes from 320 at step 16 to -320 at step 0, 40 px per step.
                // Each row is shifted right by its y, giving a diagonal 40 px band that moves
                // left.
                int offsetX = 0 + (step - 8) * bandWidth;
                if(step >= 8)
                {
                    // Rows run top-down while the band starts to the right; for example, step 12
                    // gives offsetX 160, and the loop stops at row 160, where x reaches 320.
                    for(int row = 0; row <= 240 && (offsetX + row) < 320; row++)
                    {
                        g.setClip(offsetX + row, row, bandWidth, 1);
                        g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                    }

                } else
                {
                    // Rows run bottom-up while the band starts left of the screen, stopping once a
                    // row would lie wholly left of x 0.
                    for(int row = 240; row >= 0 && (offsetX + row) > -bandWidth; row--)
                    {
                        g.setClip(offsetX + row, row, bandWidth, 1);
                        g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                    }

                }
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 12:
                g.setClip(0, 0, 320, 120);
                // The top half slides in from the right and the bottom half from the left, 20 px
                // per step, both reaching x = 0 at step 0.
                g.drawImage(oldScreen, 320 - ((16 - step) * 320 >> 4), 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 120, 320, 120);
                g.drawImage(oldScreen, (0 + (((16 - step) * 320) >> 4)) - 320 , 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 13:
                // Same as effect 12, but with three 80 px bands moving in alternating directions.
                g.setClip(0, 0, 320, 80);
                g.drawImage(oldScreen, 320 - ((16 - step) * 320 >> 4), 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 80, 320, 80);
                g.drawImage(oldScreen, (0 + (((16 - step) * 320) >> 4)) - 320 , 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 160, 320, 80);
                g.drawImage(oldScreen, 320 - ((16 - step) * 320 >> 4), 0, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 14:
                // Tiles are 20x15 px: 320 and 240 each halved four times.
                int blockWidth = halveRounded(320, 4);
                blockHeight = halveRounded(240, 4);
                // Sixteen distinct random values out of 0..255 name tiles of a 16x16 grid, with t
                // >> 4 as the column and t & 15 as the row. A new random set is chosen on every
                // frame.
                int[] tiles = new int[16];
                int tileCount = 256;
                Vector vector = new Vector();
                for (int i = 0; i < tileCount; i++)
                    vector.addElement(new Integer(i));

                shuffleInto(tiles, vector);
                for (int i = 0; i < tiles.length; i++) {
                    g.setClip(0 + (tiles[i] >> 4) * blockWidth, 0 + (tiles[i] & 0xf) * blockHeight, blockWidth, blockHeight);
                    g.drawImage(oldScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 15:
                g.setColor(0);
                g.fillRect(0, 0, 320, 240);
                g.setClip(0, 0, 320, 240);
            
                // The offset grows quadratically as 2*(16-step)^2: step 4 gives 288 and step 3
                // gives 338, which is capped at 320.
                int progress = (16 - step) * 2 * (16 - step);
                if (progress >= 320)
                    progress = 320;
                
                // newScreen starts at x 0 and leaves to the right while oldScreen enters from the
                // left, filling the screen once the offset reaches the cap.
                g.drawImage(newScreen, progress, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(oldScreen, progress - 320, 0, Graphics.TOP | Graphics.LEFT);
                
                g.setClip(0, 0, 320, 240);
                return advanceStep();
            case 16:
                g.setColor(0);
                g.fillRect(0, 0, 320, 240);
                g.setClip(0, 0, 320, 240);
            
                int progress2 = (16 - step) * 2 * (16 - step);
                if (progress2 >= 320)
                    progress2 = 320;
                
                // Mirror of effect 15: newScreen leaves to the left while oldScreen enters from
                // the right.
                g.drawImage(newScreen, -(progress2), 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(oldScreen, 320 - progress2, 0, Graphics.TOP | Graphics.LEFT);
                
                g.setClip(0, 0, 320, 240);
                return advanceStep();
        }
        
        // Any effect number outside 0..16 finishes at once without changing step.
        return true;
    }
     
    /**
     * Returns true on the call that takes step below 0, which comes after frames drawn at steps 16
     * through 0, and prepares the next effect.
     */
    private static boolean advanceStep() {
        step--;
        if ( step < 0) {
            step = 16;
            randomizeEffect();
            return true;
        }
        
        return false;
    }

    static {
        //current step
        step = 16;
        
        //number of effects
        effectCount = 16 + 1;
        // Picks the effect used by the first transition unless setEffect overrides it.
        randomizeEffect();
    }
    
    /**
     * Fills args with distinct elements removed from random positions of vector and returns what
     * remains. vector must hold at least args.length elements, because once it is empty the
     * modulus divides by zero.
     */
    private static Vector shuffleInto(int[] args, Vector vector) {
            for (int i = 0; i < args.length; i++) 
            {
                int j = ((random.nextInt()) & 0x7fffffff) % vector.size();
                args[i] = ((Integer)vector.elementAt(j)).intValue();
                vector.removeElementAt(j);
            }

            return vector;
    }
    
    /** Halves n the given number of times, rounding odd values up. */
    private static int halveRounded(int n, int times)
    {
        // For example, 320 halved four times gives 160, 80, 40, 20; 240 halved five times gives
        // 120, 60, 30, 15, then 8 because 15 is odd.
        for(int i = 0; i < times; i++)
            if((n & 1) != 0)
                n = (n >> 1) + 1;
            else
                n = n >> 1;

        return n;
    }
}
