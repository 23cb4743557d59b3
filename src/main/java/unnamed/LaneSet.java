package unnamed;

/**
 * Holds four 2-D vectors for position, velocity, acceleration and force, plus a force scale; the
 * constructor creates all four vectors.
 */
public class LaneSet {
    Vec2 position;
    Vec2 velocity;
    Vec2 acceleration;
    Vec2 force;
    int forceScale;

    public LaneSet() {
        position = new Vec2();
        velocity = new Vec2();
        acceleration = new Vec2();
        force = new Vec2();
        // forceScale starts at 1, not 0.
        forceScale = 1;
    }
}
