/*
 * Mutable integer 2D vector changed in place; the copy constructor takes the components, so later
 * edits to the source leave the copy alone.
 */
package unnamed;

public final class Vec2 {
    int x;
    int y;

    public final void add(Vec2 other) {
        x += other.x;
        y += other.y;
    }

    public final void addScaled(Vec2 other, int factor) {
        x += other.x * factor;
        y += other.y * factor;
    }

    public final void reset() {
        x = 0;
        y = 0;
    }

    public Vec2(Vec2 v) {
        x = v.x;
        y = v.y;
    }

    public Vec2(int startX, int startY) {
        x = startX;
        y = startY;
    }

    public Vec2() {
        x = 0;
        y = 0;
    }
}
