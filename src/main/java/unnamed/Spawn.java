/*
 * Spawn rule: the 1-based emitter number to fire and how many particles.
 */
package unnamed;

final class Spawn {
	byte type;
	int count;
}
