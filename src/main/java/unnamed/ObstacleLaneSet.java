package unnamed;

/**
 * Adds a kind and a lane index to the four lane points.
 */
final class ObstacleLaneSet extends LaneSet {
    byte kind;
    int laneIndex;
}
