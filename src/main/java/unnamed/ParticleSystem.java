/*
 * Fixed-size particle pool driven by numbered emitters. The constructor calls initialize so a
 * subclass can set the pool and emitter counts, allocates both arrays, then calls configure to
 * fill emitter settings, so initialize must not touch the arrays. emit writes particles into a
 * ring buffer. updateParticles moves them and, on expiry, records the source emitter in
 * activeEmitter before onExpire, and burst reads that field.
 */
package unnamed;

public abstract class ParticleSystem {
	ObstacleLaneSet[] particles;
	int particleCount;
	Emitter[] emitters;
	int emitterCount;
	private int nextParticle;

	public abstract void initialize();

	public abstract void configure();

	/**
	 * emitterId is an emitter's 1-based number. The slot cursor wraps, overwriting the oldest slot
	 * whether or not it is alive. With an origin particle, the child starts at its position with
	 * its velocity plus a random offset; without one, position and velocity come from the
	 * emitter's boxes.
	 */
	public final void emit(byte emitterId, int amount, ObstacleLaneSet origin) {
		for (int n = 0; n < amount; n++) {
			Emitter em = this.emitters[emitterId - 1];
			ObstacleLaneSet obs = this.particles[this.nextParticle];
			obs.life = RandomUtil.randomInt(em.minLife, em.maxLife);
			obs.acceleration = RandomUtil.randomVector(em.velocityMin, em.velocityMax);
			if (origin != null) {
				obs.position.x = origin.position.x;
				obs.position.y = origin.position.y;
				obs.velocity.reset();
				obs.velocity.add(origin.velocity);
				obs.velocity.add(RandomUtil.randomVector(em.velocityMin, em.velocityMax));
			} else {
				obs.position = RandomUtil.randomVector(em.originMin, em.originMax);
				obs.velocity = RandomUtil.randomVector(em.velocityMin, em.velocityMax);
			}

			obs.emitter = em.number;

			obs.forceScale = 1;
			// Overwrites the random acceleration set above, so every particle falls under the
			// shared downward vector.
			obs.acceleration = Constants.down;
			obs.force.reset();
			this.nextParticle++;
			this.nextParticle %= this.particleCount;
		}
	}

	public abstract void onExpire(int particleIndex);

	private int activeEmitter;

	/**
	 * Valid only right after updateParticles sets activeEmitter, that is, from inside onExpire.
	 */
	public final void burst(int particleIndex) {
		for (int s = 0; s < this.emitters[this.activeEmitter].spawnCount; s++) {
			emit(this.emitters[this.activeEmitter].spawns[s].type, this.emitters[this.activeEmitter].spawns[s].count, this.particles[particleIndex]);
		}
	}

	public final void updateParticles(int dt) {
		for (int n = 0; n < this.particleCount; n++) {
			// An emitter number of zero marks a free slot.
			if (this.particles[n].emitter <= 0) {
				continue;
			}

			ObstacleLaneSet pt = this.particles[n];
			int ticks = 1;

			// move by the velocity, then accelerate the velocity
			if (ticks > 0) {
				pt.position.addScaled(pt.velocity, ticks);
				Vec2 acceleratedVelocity = new Vec2(pt.acceleration);
				acceleratedVelocity.addScaled(pt.force, pt.forceScale);
				pt.velocity.addScaled(acceleratedVelocity, ticks);
				pt.force.reset();
			}

			pt.life -= ticks;

			// A life of L survives L+1 updates, since it dies only below zero; the slot is freed
			// before onExpire, so a burst may reuse it.
			boolean dead = pt.life < 0;
			if (dead) {
				this.activeEmitter = this.particles[n].emitter - 1;
				this.particles[n].emitter = 0;
				onExpire(n);
			}
		}
	}

	public ParticleSystem() {
		initialize();
		this.particles = new ObstacleLaneSet[this.particleCount];
		for (int i = 0; i < this.particles.length; i++) {
			this.particles[i] = new ObstacleLaneSet();
		}
		this.emitters = new Emitter[this.emitterCount];
		for (int j = 0; j < this.emitters.length; j++) {
			this.emitters[j] = new Emitter();
		}
		configure();
	}
}
