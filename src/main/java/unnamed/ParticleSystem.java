package unnamed;

public abstract class ParticleSystem {
	ObstacleLaneSet[] particles;
	int particleCount;
	Emitter[] emitters;
	int emitterCount;
	private int nextParticle;

	public abstract void initialize();

	public abstract void configure();

	public final void emit(byte emitterId, int amount, ObstacleLaneSet origin) {
		for (int n = 0; n < amount; n++) {
			Emitter em = this.emitters[emitterId - 1];
			ObstacleLaneSet obs = this.particles[this.nextParticle];
			obs.laneIndex = RandomUtil.randomInt(em.minDelay, em.maxDelay);
			obs.laneC = RandomUtil.randomVector(em.velocityMin, em.velocityMax);
			if (origin != null) {
				obs.laneA.x = origin.laneA.x;
				obs.laneA.y = origin.laneA.y;
				obs.laneB.reset();
				obs.laneB.add(origin.laneB);
				obs.laneB.add(RandomUtil.randomVector(em.velocityMin, em.velocityMax));
			} else {
				obs.laneA = RandomUtil.randomVector(em.originMin, em.originMax);
				obs.laneB = RandomUtil.randomVector(em.velocityMin, em.velocityMax);
			}

			obs.kind = em.lifetime;

			obs.index = 1;
			obs.laneC = Constants.down;
			obs.laneD.reset();
			this.nextParticle++;
			this.nextParticle %= this.particleCount;
		}
	}

	public abstract void onTick(int particleIndex);

	private int activeEmitter;

	public final void burst(int particleIndex) {
		for (int s = 0; s < this.emitters[this.activeEmitter].spawnCount; s++) {
			emit(this.emitters[this.activeEmitter].spawns[s].type, this.emitters[this.activeEmitter].spawns[s].count, this.particles[particleIndex]);
		}
	}

	public final void updateParticles(int dt) {
		for (int n = 0; n < this.particleCount; n++) {
			if (this.particles[n].kind <= 0) {
				continue;
			}

			ObstacleLaneSet pt = this.particles[n];
			int ticks = 1;
			ObstacleLaneSet ptRef = pt;
			int t = ticks;

			// move by the velocity, then accelerate the velocity
			if (t > 0) {
				pt.laneA.addScaled(pt.laneB, t);
				Vec2 acceleratedVelocity = new Vec2(pt.laneC);
				acceleratedVelocity.addScaled(pt.laneD, pt.index);
				pt.laneB.addScaled(acceleratedVelocity, t);
				pt.laneD.reset();
			}

			ptRef.laneIndex -= ticks;

			boolean dead = ptRef.laneIndex < 0;
			if (dead) {
				this.activeEmitter = (int) this.particles[n].kind - 1;
				this.particles[n].kind = 0;
				onTick(n);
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
