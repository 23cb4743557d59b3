package unnamed;

public class LaneSet {
    Vec2 laneA;
    Vec2 laneB;
    Vec2 laneC;
    Vec2 laneD;
    int index;

    public LaneSet() {
        laneA = new Vec2();
        laneB = new Vec2();
        laneC = new Vec2();
        laneD = new Vec2();
        // index starts at 1, not 0.
        index = 1;
    }
}
