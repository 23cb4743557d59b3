/*
 * Builds the obstacle course for one run. buildSegments places obstacles left to right from x 250,
 * cycling through eleven fixed patterns, and moves an x cursor past each obstacle's width plus a
 * small gap. It returns every obstacle in one array. The SpawnPatterns helpers add item groups to
 * the static spawnedItems vector in the gaps, and specialObstacleCount tallies obstacles as they
 * are built. Both are reset when buildSegments starts, so they describe only the latest build. The
 * private builders and buildDefaultDuo write into whichever vector buildSegments last created.
 */
package unnamed;

import java.util.Vector;

/**
 * trackEnd is set when buildSegments finishes. specialObstacleCount adds up the type 3 and type 4
 * obstacles: for example, pattern 7 has types 2, 4, 4, 1 and 4, so it adds 3.
 */
public final class LayoutBuilder {   public static int trackEnd=0;    private static int specialObstacleCount = 0;    public static Vector spawnedItems;

    /**
     * A segmentCount of zero or less returns an empty array and sets trackEnd to 250.
     */
    public static Obstacle[] buildSegments(int segmentCount) {
        Obstacle[] obstacles;
        int x;
        int pattern;
        int built = 0;
        x = 250;
        pattern = 0;
        obstacles = null;
       specialObstacleCount = 0;
       spawnedItems = null;
      spawnedItems = new Vector();
        Vector vector = new Vector();
        // cycles through eleven fixed obstacle patterns
        while (built++ < segmentCount) {
            switch (pattern) {
                case 0: {
                    obstacles = LayoutBuilder.buildTrioShort(x);
                    break;
                }
                case 1: {
                    obstacles = LayoutBuilder.buildDuoLong(x);
                    break;
                }
                case 2: {
                    // In this pattern, the first obstacle fixes the cursor for the item grid. The
                    // array is then rebuilt so that it also holds the second obstacle.
                    obstacles = new Obstacle[]{Obstacle.create(x, 2)};
                    x += 10 + obstacles[0].width();
                    SpawnPatterns.addSixGrid(spawnedItems, x, 97);
                    obstacles = new Obstacle[]{obstacles[0], Obstacle.create(x, 1)};
                    break;
                }
                case 3: {
                    obstacles = LayoutBuilder.buildDuoWide(x);
                    break;
                }
                case 4: {
                    // One type 2 obstacle is followed by three type 0 obstacles, 15 apart. A six
                    // grid fills the first gap and vertical triples fill the next two, all at 137.
                    obstacles = new Obstacle[4];
                    obstacles[0] = Obstacle.create(x, 2);
                    x += 15 + obstacles[0].width();
                    SpawnPatterns.addSixGrid(spawnedItems, x, 137);
                    obstacles[1] = Obstacle.create(x, 0);
                    x += 15 + obstacles[1].width();
                    SpawnPatterns.addVerticalTriple(spawnedItems, x, 137);
                    obstacles[2] = Obstacle.create(x, 0);
                    x += 15 + obstacles[2].width();
                    SpawnPatterns.addVerticalTriple(spawnedItems, x, 137);
                    obstacles[3] = Obstacle.create(x, 0);
                    break;
                }
                case 5: {
                    obstacles = LayoutBuilder.buildTrioWide(x);
                    specialObstacleCount += 3;
                    break;
                }
                case 6: {
                    obstacles = new Obstacle[4];
                    obstacles[0] = Obstacle.create(x, 4);
                    x += 5 + obstacles[0].width();
                    obstacles[1] = Obstacle.create(x, 4);
                    x += 5 + obstacles[1].width();
                    obstacles[2] = Obstacle.create(x, 4);
                    x += 5 + obstacles[2].width();
                    obstacles[3] = Obstacle.create(x, 4);
                    specialObstacleCount += 4;
                    break;
                }
                case 7: {
                    obstacles = new Obstacle[5];
                    obstacles[0] = Obstacle.create(x, 2);
                    x += 10 + obstacles[0].width();
                    SpawnPatterns.addSixGrid(spawnedItems, x, 97);
                    obstacles[1] = Obstacle.create(x, 4);
                    x += 10 + obstacles[1].width();
                    obstacles[2] = Obstacle.create(x, 4);
                    x += 10 + obstacles[2].width();
                    obstacles[3] = Obstacle.create(x, 1);
                    x += 10 + obstacles[3].width();
                    SpawnPatterns.addFourCorners(spawnedItems, x, 97);
                    obstacles[4] = Obstacle.create(x, 4);
                    specialObstacleCount += 3;
                    break;
                }
                case 8: {
                    obstacles = new Obstacle[4];
                    obstacles[0] = Obstacle.create(x, 2);
                    x += 5 + obstacles[0].width();
                    SpawnPatterns.addFourCorners(spawnedItems, x, 97);
                    obstacles[1] = Obstacle.create(x, 4);
                    x += 5 + obstacles[1].width();
                    obstacles[2] = Obstacle.create(x, 4);
                    x += 5 + obstacles[2].width();
                    obstacles[3] = Obstacle.create(x, 4);
                    specialObstacleCount += 3;
                    break;
                }
                case 9: {
                    obstacles = new Obstacle[5];
                    obstacles[0] = Obstacle.create(x, 1);
                    x += 10 + obstacles[0].width();
                    SpawnPatterns.addFourCorners(spawnedItems, x, 97);
                    obstacles[1] = Obstacle.create(x, 3);
                    x += 10 + obstacles[1].width();
                    obstacles[2] = Obstacle.create(x, 1);
                    x += 5 + obstacles[2].width();
                    SpawnPatterns.addFourCorners(spawnedItems, x, 97);
                    obstacles[3] = Obstacle.create(x, 4);
                    // The last obstacle's x is advanced inside the call, so this pattern mixes
                    // gaps of 10 and 5.
                    obstacles[4] = Obstacle.create(x += 5 + obstacles[3].width(), 4);
                    specialObstacleCount += 3;
                    break;
                }
                case 10: {
                    obstacles = new Obstacle[7];
                    obstacles[0] = Obstacle.create(x, 0);
                    x += 5 + obstacles[0].width();
                    SpawnPatterns.addFourCorners(spawnedItems, x, 97);
                    obstacles[1] = Obstacle.create(x, 4);
                    x += 5 + obstacles[1].width();
                    obstacles[2] = Obstacle.create(x, 1);
                    x += 5 + obstacles[2].width();
                    // The three item groups in this pattern use heights of 97, 87 and 77 from gap
                    // to gap.
                    SpawnPatterns.addFourCorners(spawnedItems, x, 87);
                    obstacles[3] = Obstacle.create(x, 4);
                    x += 5 + obstacles[3].width();
                    obstacles[4] = Obstacle.create(x, 2);
                    x += 5 + obstacles[4].width();
                    SpawnPatterns.addFourCorners(spawnedItems, x, 77);
                    obstacles[5] = Obstacle.create(x, 4);
                    obstacles[6] = Obstacle.create(x += 5 + obstacles[5].width(), 4);
                    specialObstacleCount += 4;
                }
            }
            // After pattern 10 the cycle goes back to 0, so a segmentCount above 11 repeats the
            // patterns in order.
            pattern = (pattern + 1) % 11;
            int i;
            // x is reassigned on every pass, so only the last pass's random draw sets the gap. The
            // earlier draws still advance the generator. For example, if the last obstacle's
            // downSlope ends at 1000, the next pattern starts at 1150 plus that draw.
            for (i = 0; i < obstacles.length; ++i) {
                vector.addElement(obstacles[i]);
                // next pattern starts a random gap after the last obstacle
                x = obstacles[obstacles.length - 1].downSlope.endX + 150;
                x += RandomUtil2.nextBounded(150);
            }
        }
        // trackEnd is the x where a further pattern would have started.
        trackEnd= x;
        // The obstacles are copied in the order they were created, pattern by pattern, which is
        // left to right along the track.
        obstacles = new Obstacle[vector.size()];
        vector.copyInto(obstacles);
        return obstacles;
    }

    /**
     * Three type 0 obstacles, 5 apart, with a horizontal item triple at height 97 after each of
     * the first two. Starting at x 250 with width w, they sit at 250, 255+w and 260+2w.
     */
    private static Obstacle[] buildTrioShort(int x) {
        Obstacle[] obstacles = new Obstacle[3];
        int i = 0;
        while (i < obstacles.length) {
            obstacles[i] = Obstacle.create(x, 0);
            x += obstacles[i].width() + 5;
            if (i < 2) {
                SpawnPatterns.addHorizontalTriple(spawnedItems, x, 97);
            }
            ++i;
        }
        return obstacles;
    }

    /**
     * Two type 1 obstacles, 20 apart, with a single horizontal triple in the gap between them.
     */
    private static Obstacle[] buildDuoLong(int x) {
        Obstacle[] obstacles = new Obstacle[2];
        int i = 0;
        while (i < obstacles.length) {
            obstacles[i] = Obstacle.create(x, 1);
            x += obstacles[i].width() + 20;
            if (i == 0) {
                SpawnPatterns.addHorizontalTriple(spawnedItems, x, 97);
            }
            ++i;
        }
        return obstacles;
    }

    /**
     * A type 1 obstacle, then a type 0 obstacle 20 further on, with a six-item grid at height 97
     * between them.
     */
    private static Obstacle[] buildDuoWide(int x) {
        Obstacle[] obstacles = new Obstacle[2];
        obstacles[0] = Obstacle.create(x, 1);
        x += 20 + obstacles[0].width();
        SpawnPatterns.addSixGrid(spawnedItems, x, 97);
        obstacles[1] = Obstacle.create(x, 0);
        return obstacles;
    }

    /**
     * Three type 3 obstacles, 10 apart, with no items.
     */
    private static Obstacle[] buildTrioWide(int x) {
        Obstacle[] obstacles = new Obstacle[3];
        obstacles[0] = Obstacle.create(x, 3);
        x += 10 + obstacles[0].width();
        obstacles[1] = Obstacle.create(x, 3);
        x += 10 + obstacles[1].width();
        obstacles[2] = Obstacle.create(x, 3);
        return obstacles;
    }

    /**
     * Returns a single type 0 obstacle at x and adds no items.
     */
    public static Obstacle[] buildSingle(int x) {
        Obstacle[] obstacles = new Obstacle[1];
        int i = 0;
        while (i < obstacles.length) {
            obstacles[i] = Obstacle.create(x, 0);
            x += obstacles[i].width() + 20;
            ++i;
        }
        return obstacles;
    }

    /**
     * Builds at x 100 whatever x is passed, and adds the pattern's grid to spawnedItems.
     */
    public static Obstacle[] buildDefaultDuo(int x) {
        return LayoutBuilder.buildDuoWide(100);
    }

    /**
     * Builds at x 100 whatever x is passed. It adds no items and leaves specialObstacleCount
     * unchanged.
     */
    public static Obstacle[] buildDefaultTrio(int x) {
        return LayoutBuilder.buildTrioWide(100);
    }
}
