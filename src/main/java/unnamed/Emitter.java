/*
 * Settings for one particle emitter: its number, life range, origin and velocity boxes, and the
 * child spawn rules it fires.
 */
package unnamed;

final class Emitter {
	byte number;
	int minLife;
	int maxLife;
	Vec2 originMin;
	Vec2 originMax;
	Vec2 velocityMin = new Vec2();

	Vec2 velocityMax = new Vec2();

	int spread;

	Spawn[] spawns;

	int spawnCount;

	/**
	 * Replaces any earlier spawn list with spawnCount fresh entries; zero gives an emitter whose
	 * particles burst into nothing.
	 */
	public final void allocate(int spawnCount) {
		this.spawns = new Spawn[spawnCount];
		for (int i = 0; i < this.spawns.length; i++) {
			this.spawns[i] = new Spawn();
		}
		this.spawnCount = spawnCount;
	}

	public Emitter() {
		this.originMin = new Vec2();
		this.originMax = new Vec2();
	}
}
