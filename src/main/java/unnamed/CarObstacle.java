/*
 * A car obstacle that the player can wreck, driven by a byte state. collide() reads the game's
 * physics and moves state 0 or 2 forward, update() runs the ten-tick timer of states 1 and 3, and
 * paint() picks an image and explosion sprites from state and timer. loadFrames() must run before
 * any instance paints, because paint indexes the frames table directly.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CarObstacle extends Obstacle {
    public static Image[] frames;

    public static void loadFrames() {
        // Names come from i/3 then i%3, giving six groups of three; for example, i = 7 loads
        // /obstacle/21.png.
        frames = new Image[18];
        for (int i = 0; i < frames.length; i++)
            frames[i] = ImageUtil.loadImage(new StringBuffer("/obstacle/")
                    .append(i / 3).append(i % 3).append(".png").toString());
    }

    /**
     * 0 is untouched, 1 is the first explosion, 2 follows it, 3 is the second explosion and 4 is
     * final; update only leaves states 1 and 3.
     */
    byte state;
    /**
     * Counts update ticks in states 1 and 3. It goes back to 0 when state 1 ends, but stays at 10
     * once state 3 ends.
     */
    private int timer;
    private byte variant;

    public final void update() {
        switch (state) {
            case 0:
                return;
            case 1:
                timer++;
                if (timer == 10) {
                    state = 2;
                    timer = 0;
                }
                break;
            case 2:
                return;
            case 3:
                if (++timer == 10) {
                    state = 4;
                    return;
                }
                break;
        }
    }

    public final void paint(Graphics g) {
        switch (state) {
            case 0:
                // The index is (type-3)*9 + variant*3 + k, with k 0 here, 1 in states 1 and 2, and
                // 2 in states 3 and 4. For example, type 4, variant 2 and state 2 give 9+6+1 = 16.
                // Only types 3 and 4 fall within the 18 frames. The image's bottom sits at y 217,
                // and explosions are centred on the slope's end point.
                ImageUtil.drawImage(g,
                        frames[(type - 3) * 9 + variant * 3],
                        upSlope.endX,
                        217,
                        Graphics.BOTTOM | Graphics.HCENTER);
                return;

            case 1:
                // Below timer 3 the image shows alone. From 3 to 15 an explosion is added whose
                // frame steps every three ticks; for example, timer 9 gives (9-3)/3 = 2.
                if (timer < 3) {
                    ImageUtil.drawImage(g,
                            frames[(type - 3) * 9 + variant * 3 + 1],
                            upSlope.endX,
                            217,
                            Graphics.BOTTOM | Graphics.HCENTER);
                    return;
                }
                if (timer <= 15) {
                    ImageUtil.drawImage(g,
                            frames[(type - 3) * 9 + variant * 3 + 1],
                            upSlope.endX,
                            217,
                            Graphics.BOTTOM | Graphics.HCENTER);

                    Explosion.drawExplosion(g,
                            upSlope.endX,
                            upSlope.endY,
                            ((timer - 3) / 3) % 5);
                    return;
                }
                break;

            case 2:
                ImageUtil.drawImage(g,
                        frames[(type - 3) * 9 + variant * 3 + 1],
                        upSlope.endX,
                        217,
                        Graphics.BOTTOM | Graphics.HCENTER);
                return;

            case 3:
                if (timer < 3) {
                    ImageUtil.drawImage(g,
                            frames[(type - 3) * 9 + variant * 3 + 2],
                            upSlope.endX,
                            217,
                            Graphics.BOTTOM | Graphics.HCENTER);
                    return;
                }
                if (timer <= 15) {
                    ImageUtil.drawImage(g,
                            frames[(type - 3) * 9 + variant * 3 + 2],
                            upSlope.endX,
                            217,
                            Graphics.BOTTOM | Graphics.HCENTER);
                    // Three explosions sit 25 pixels apart with frames offset from each other; at
                    // timer 6 they show frames 1, 3 and 2.
                    Explosion.drawExplosion(g,
                            upSlope.endX,
                            upSlope.endY,
                            ((timer - 3) / 3) % 5);
                    Explosion.drawExplosion(g,
                            upSlope.endX + 25,
                            upSlope.endY,
                            ((timer + 3) / 3) % 5);
                    Explosion.drawExplosion(g,
                            upSlope.endX - 25,
                            upSlope.endY,
                            (timer / 3) % 5);
                    return;
                }
                break;

            case 4:
                ImageUtil.drawImage(g,
                        frames[(type - 3) * 9 + variant * 3 + 2],
                        upSlope.endX,
                        217,
                        Graphics.BOTTOM | Graphics.HCENTER);
                break;
        }
    }

    public CarObstacle(LinearScale upSlope, LinearRamp downSlope, byte type) {
        super(upSlope, downSlope, type);
        state = 0;
        timer = 0;
        variant = (byte) RandomUtil2.nextBounded(3);
    }

    /**
     * Returns true only when this call changed the state. The game's destroyedCount rises whenever
     * the hit conditions hold, whatever the state.
     */
    public final boolean collide(Game game) {
        int px = game.physics.x;
        int py = game.physics.y;
        byte contact = game.physics.contact;
        int vel = game.physics.speedX;
        boolean result = false;

        // For contact 3 with y over 136 and speed of at least 350 in either direction over the
        // obstacle, state 0 or 2 jumps straight to 3.
        if (contact == 3 && py > 136) {
            if (contains(px) && Math.abs(vel) >= 350) {
                game.destroyedCount++;
                switch (state) {
                    case 0:
                        state = 3;
                        result = true;
                        break;
                    case 2:
                        state = 3;
                        result = true;
                        break;
                    default:
                        break;
                }
            }

        } else if (contact == 2 || contact == 1) {
            // The timer must be 0, which holds in states 0 and 2 but not after state 3 ends. With
            // chanceHit set, values 0 to 3 from nextBounded(5) count as a hit and any other value
            // misses.
            if (game.chanceHit && contains(px) && timer == 0) {
                switch (RandomUtil2.nextBounded(5)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        game.destroyedCount++;
                        switch (state) {
                            case 0:
                                state = 1;
                                result = true;
                                break;
                            case 2:
                                state = 3;
                                result = true;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } else if (contains(px) && game.sureHit && timer == 0) {
                game.destroyedCount++;
                switch (state) {
                    case 0:
                        state = 1;
                        result = true;
                        break;
                    case 2:
                        state = 3;
                        result = true;
                        break;
                    default:
                        break;
                }
            }
        }

        return result;
    }
}
