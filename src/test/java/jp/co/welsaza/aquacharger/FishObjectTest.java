/*
 * Plain JUnit tests of FishObject.FishUpdata. A fish turns at either side edge, and its animation
 * frame moves on by elapsed time, one step per call, and loops. The fish built from FishData(15,
 * 1) also takes a new height whenever it turns.
 */
package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FishObjectTest {

    @Test
    public void turnsAtEitherEdge() {
        // The fish sits just inside the left edge with a small step, so one update is expected to
        // cross the edge and flip mDirection.
        FishObject fish = new FishObject(new FishData(0, 1));
        fish.mSwimX = 0.01f;
        fish.mDirection = true;
        fish.mDrawX = -5.995f;
        fish.FishUpdata(0);
        assertFalse(fish.mDirection);
        // A second update must not flip it back while the fish is still near that edge.
        fish.FishUpdata(0);
        assertFalse(fish.mDirection);

        fish.mDrawX = 5.995f;
        fish.FishUpdata(0);
        assertTrue(fish.mDirection);
    }

    @Test
    public void animationCarriesLeftoverTimeTakesOneStepAnUpdateAndLoops() {
        FishData angelfish = new FishData(0, 1);
        FishObject fish = new FishObject(angelfish);
        fish.mArrayPos = 0;
        fish.mFrameTime = 200;
        fish.mElapsedTime = 0;

        // With 200 ms frames, 450 ms gives only one step, to frame 1, and keeps 250 ms instead of
        // taking two steps.
        fish.FishUpdata(450);
        assertEquals(1, fish.mArrayPos);
        assertEquals(250, fish.mElapsedTime);
        assertEquals(angelfish.mAnimeNum[1], fish.mAnimeNum);
        // The 250 ms left over passes 200 by itself, so another step is taken and 50 ms remain.
        fish.FishUpdata(0);
        assertEquals(2, fish.mArrayPos);
        assertEquals(50, fish.mElapsedTime);
        // 50 + 150 reaches exactly 200 ms, and the frame is still expected to stay at 2.
        fish.FishUpdata(150);
        assertEquals(2, fish.mArrayPos);

        // From the last index, one more step wraps around to 0.
        fish.mArrayPos = angelfish.mAnimeNum.length - 1;
        fish.FishUpdata(1);
        assertEquals(0, fish.mArrayPos);
    }

    @Test
    public void penguinGetsANewHeightAtEachTurn() {
        FishObject penguin = new FishObject(new FishData(15, 1));
        penguin.mDirection = true;
        penguin.mDrawX = -5.99f;
        float height = penguin.mDrawY;
        penguin.FishUpdata(0);
        assertFalse(penguin.mDirection);
        assertNotEquals(height, penguin.mDrawY, 0f);
        // The new height is expected to lie in the range from -3.5 up to, but not including, 3.5.
        assertTrue(penguin.mDrawY >= -3.5f && penguin.mDrawY < 3.5f);
    }
}
