package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Field extends ParticleSystem
{	
	public int color;

	public final void initialize()
	{
		// Up to 32 particles from a single emitter; configure() indexes emitters[0], so
		// emitterCount must stay at least 1.
		this.particleCount = 32;
		this.emitterCount = 1;
	}

	public final void configure()
	{
		this.emitters[0].number = 1;
		this.emitters[0].allocate(0);

		this.emitters[0].minLife = 15;
		this.emitters[0].maxLife = 20;

		this.emitters[0].velocityMin = new Vec2(0, -10);
		this.emitters[0].velocityMax = new Vec2(10, 5);
		this.emitters[0].spread = 1;
		// Origin range collapses to one point, so every particle starts at the same spot until
		// setPosition moves it.
		this.emitters[0].originMin = new Vec2(160, 160);
		this.emitters[0].originMax = new Vec2(160, 160);
	}

	public final void setPosition(int x, int y)
	{
		this.emitters[0].originMin = new Vec2(x, y);
		this.emitters[0].originMax = new Vec2(x, y);
	}

	public final void drawParticles(Graphics g)
	{
		for (int i = 0; i < this.particles.length; i++)
		{
			if (this.particles[i].emitter == 0) continue;

			// particles shrink from 3 to 1 pixels as their life runs out
			g.setColor(this.color);
			// Life above 20 draws 3x3, 11 to 20 draw 2x2, 10 or less draw 1x1; the left-most test
			// must stay the highest bound.
			if (this.particles[i].life > 20)
			{
				g.fillRect(this.particles[i].position.x, this.particles[i].position.y, 3, 3);
			}
			else if (this.particles[i].life > 10)
			{
				g.fillRect(this.particles[i].position.x, this.particles[i].position.y, 2, 2);
			}
			else
			{
				g.fillRect(this.particles[i].position.x, this.particles[i].position.y, 1, 1);
			}
		}
	}

	public final void onExpire(int particleIndex)
	{
		this.burst(particleIndex);
	}
}
