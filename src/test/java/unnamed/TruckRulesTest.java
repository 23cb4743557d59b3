/*
 * Steps single trucks and obstacles frame by frame, without screens, to check landing, crashing,
 * leaving a slope and crushing cars. It extends MidletTest, so the MIDlet is running and its
 * resources are available first.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The truck's landing and crash, and crushing a car, stepped frame by frame. */
public class TruckRulesTest extends MidletTest {
    private final Obstacle flat = Obstacle.create(5000, 4);

    @Before
    public void loadTrucks() {
        // The Game constructor takes its body image from the loaded images, which unloadAssets can
        // clear, so they are loaded again before each test.
        Game.loadAssets();
    }

    private static void fall(Game truck, Obstacle ground, int frames) {
        // Stops as soon as the truck crashes, so no crash frames are stepped here.
        for (int i = 0; i < frames && truck.state == 0; i++) {
            truck.step(ground);
        }
    }

    @Test
    public void landingTurnedOverCrashesOnceAndTheTruckStandsLevelAgain() {
        // A computer-driven truck levels itself in the air one pose a frame, so pose 4 reaches 0
        // before it lands and it keeps all 3 lives.
        Game rival = new Game((byte) 1, true);
        rival.physics.y = 120;
        rival.pose = 4;
        fall(rival, flat, 40);
        assertEquals(0, rival.pose);
        assertEquals(3, rival.lives);

        Game truck = new Game((byte) 0, false);
        truck.physics.y = 120;
        truck.step(flat);
        truck.up = true;
        // Each frame with up held in the air turns the pose by one 15-degree step: eight frames
        // give pose 8.
        for (int i = 0; i < 8; i++) {
            truck.step(flat);
        }
        assertTrue(truck.spinning);
        assertEquals(8, truck.pose);
        truck.up = false;
        // Pose 8 lies within 6..18, so the landing crashes: state 1 and one life lost.
        fall(truck, flat, 40);
        assertEquals(1, truck.state);
        assertEquals(2, truck.lives);
        // The crash advances a frame every even tick and ends after its seventh; 14 steps hold
        // exactly 7 even ticks.
        for (int i = 0; i < 14; i++) {
            truck.step(flat);
        }
        assertEquals(0, truck.state);
        assertEquals(0, truck.pose);
        assertEquals(2, truck.lives);
    }

    /** Drives a truck left up a down-slope, coasting, until it leaves the top; gives its vertical speed then. */
    private static int leaveTopOfDownSlope(Obstacle mound, int speedX) {
        Game truck = new Game((byte) 0, false);
        // Sets the truck 12 pixels past the slope's start, on its surface, moving left.
        truck.physics.x = mound.downSlope.startX + 12;
        truck.physics.y = 217 + mound.downSlope.offsetFor(truck.physics.x);
        truck.physics.speedX = speedX;
        truck.step(mound);
        for (int i = 0; i < 20 && truck.physics.contact == 2; i++) {
            truck.step(mound);
        }
        assertEquals(3, truck.physics.contact);
        return truck.physics.speedY;
    }

    @Test
    public void leavingTheTopOfADownSlopeThrowsOnlyAFastTruckIntoTheAir() {
        Obstacle mound = Obstacle.create(1000, 2);
        // A positive vertical speed means the truck is moving down in screen space, while a
        // negative one throws it up.
        assertTrue(leaveTopOfDownSlope(mound, -250) > 0);
        assertTrue(leaveTopOfDownSlope(mound, -900) < 0);
    }

    @Test
    public void holdingTwoCrushesACarAndASecondCrushDestroysIt() {
        CarObstacle car = (CarObstacle) Obstacle.create(1000, 3);
        Game truck = new Game((byte) 0, false);
        truck.physics.x = car.upSlope.startX + 10;
        truck.step(car);
        // Without up held, the truck does not crush the car.
        assertFalse(car.collide(truck));
        truck.up = true;
        truck.step(car);
        assertTrue(car.collide(truck));
        assertEquals(1, car.state);
        for (int i = 0; i < 10; i++) {
            // Ten updates take the crushed car on to state 2.
            car.update();
        }
        assertEquals(2, car.state);
        assertTrue(car.collide(truck));
        assertEquals(3, car.state);
        // The truck counts two crushes.
        assertEquals(2, truck.destroyedCount);
    }
}
