package unnamed;

/**
 * Adds the number of the emitter that made it (0 once dead) and its life left to the four vectors.
 */
final class ObstacleLaneSet extends LaneSet {
    byte emitter;
    int life;
}
