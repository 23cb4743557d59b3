/*
 * Draws non-negative random ints below a bound from one shared Random.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil2 
{
    private static Random random = new Random();
    
    public static int nextBounded(int i)
    {
        // A bound of 0 returns 0, so there is no division by zero.
        if(i == 0)
            return 0;
        else
            return (random.nextInt() & 0x7fffffff) % i;
    }
    
    private RandomUtil2() 
    {
        
    }
}
