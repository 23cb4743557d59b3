/*
 * Fireworks effect built on the particle base: one rocket emitter whose expiring particles burst
 * into chains of child emitters, drawn with seven preloaded images. The base constructor calls
 * initialize first to size the pools, then configure to wire the spawn chains. setOrigin later
 * moves the rocket's launch point. Each expiry found by the base update reaches onExpire, which
 * bursts the dying particle into the spawn list of the emitter it came from.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FireworksSystem extends ParticleSystem {
    private Image[] images;
    private byte[] imageIndex;

    /**
     * Runs from the base constructor before the pools exist, so it only sets counts and loads
     * images. Each pool slot gets a fixed image from 0 to 6, so a particle's look depends on its
     * slot, not on its emitter.
     */
    public final void initialize() {
        this.particleCount = 128;
        this.emitterCount = 4;
        this.imageIndex = new byte[this.particleCount];
        Random rand = new Random();
        for (int i = 0; i < this.imageIndex.length; i++) {
            this.imageIndex[i] = (byte) (Math.abs(rand.nextInt()) % 7);
        }
        this.images = new Image[7];
        for (int i = 0; i < this.images.length; i++) {
            this.images[i] = ImageUtil.loadImage("/fireworks/" + (i + 1) + ".png");
        }
    }

    /**
     * Moves only the rocket emitter; rockets emitted without an origin particle start from this
     * point.
     */
    public final void setOrigin(int x, int y) {
        this.emitters[0].originMin = new Vec2(x, y);
        this.emitters[0].originMax = new Vec2(x, y);
    }

    /**
     * Builds a chain by 1-based emitter numbers. Rockets (1) live 20 to 25 ticks, start rising 28
     * per tick, and burst into 5 of emitter 3, 5 of 4 and 4 of 2. Emitter 2 bursts into 2 of 4,
     * emitter 4 into 5 of 3, and emitter 3 spawns nothing, which ends the chain. Child velocity
     * boxes are offsets added to the parent's velocity.
     */
    public final void configure() {
        this.emitters[0].allocate(3);
        this.emitters[0].spawns[0].type = 3;
        this.emitters[0].spawns[0].count = 5;
        this.emitters[0].spawns[1].type = 4;
        this.emitters[0].spawns[1].count = 5;
        this.emitters[0].spawns[2].type = 2;
        this.emitters[0].spawns[2].count = 4;
        this.emitters[0].number = 1;
        this.emitters[0].minLife = 20;
        this.emitters[0].maxLife = 25;
        this.emitters[0].velocityMin = new Vec2(0, -28);
        this.emitters[0].velocityMax = new Vec2(0, -28);
        // Default launch point until setOrigin replaces it.
        this.emitters[0].originMin = new Vec2(160, 160);
        this.emitters[0].originMax = new Vec2(160, 160);
        this.emitters[0].spread = 1;
        this.emitters[1].allocate(1);
        this.emitters[1].spawns[0].type = 4;
        this.emitters[1].spawns[0].count = 2;
        this.emitters[1].number = 2;
        this.emitters[1].minLife = 5;
        this.emitters[1].maxLife = 10;
        this.emitters[1].velocityMin = new Vec2(-1, -6);
        this.emitters[1].velocityMax = new Vec2(1, -1);
        this.emitters[1].spread = 1;
        this.emitters[2].allocate(0);
        this.emitters[2].number = 3;
        this.emitters[2].minLife = 5;
        this.emitters[2].maxLife = 10;
        this.emitters[2].velocityMin = new Vec2(-7, -7);
        this.emitters[2].velocityMax = new Vec2(7, -1);
        this.emitters[2].spread = 1;
        this.emitters[3].allocate(1);
        this.emitters[3].spawns[0].type = 3;
        this.emitters[3].spawns[0].count = 5;
        this.emitters[3].number = 4;
        this.emitters[3].minLife = 5;
        this.emitters[3].maxLife = 10;
        this.emitters[3].velocityMin = new Vec2(-4, -4);
        this.emitters[3].velocityMax = new Vec2(4, -1);
        this.emitters[3].spread = 1;
    }

    /**
     * Slots with emitter 0 are free and skipped.
     */
    public final void paint(Graphics g) {
        for (int i = 0; i < this.particles.length; i++) {
            if (this.particles[i].emitter == 0) {
                continue;
            }
            ImageUtil.drawImage(g, this.images[this.imageIndex[i]], this.particles[i].position.x, this.particles[i].position.y, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * burst reads the emitter index that updateParticles stores just before this call.
     */
    public final void onExpire(int particleIndex) {
        burst(particleIndex);
    }
}
