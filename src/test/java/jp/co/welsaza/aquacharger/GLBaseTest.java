/*
 * Robolectric test of GLBase's frame timing at GLAquaCharger.FPS_NUM frames a second, using a
 * subclass that only counts update and draw calls. When a frame comes late, GLBase catches up with
 * extra updates before one draw, but it does not catch up on the first frame after
 * onSurfaceChanged.
 */
package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GLBaseTest {

    /** Counts the updates and draws GLBase asks for, at GLAquaCharger's 20 frames a second. */
    static class CountingRenderer extends GLBase {
        int updates;
        int draws;

        CountingRenderer() {
            super(GLAquaCharger.FPS_NUM, true);
        }

        @Override public void update() { updates++; }
        @Override public void draw(GL10 gl) { draws++; }
        @Override public void onTouchDown(float x, float y) { }
        @Override public void onTouchMove(float x, float y) { }
        @Override public void onTouchUp(float x, float y) { }
    }

    @Test
    public void lateFrameRunsExtraUpdatesWithoutDrawingButNotRightAfterASurfaceChange() {
        CountingRenderer renderer = new CountingRenderer();
        RecordingGL gl = RecordingGL.render(renderer, 1);
        // The first frame runs a single update.
        assertEquals(1, renderer.updates);

        // 200 ms is four frames of 50 ms: three updates are caught up, then one frame is drawn.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        gl.frames(renderer, 1);
        // 1 earlier update, plus 3 caught up, plus 1 for this frame gives 5 updates; draws go from
        // 1 to 2.
        assertEquals(5, renderer.updates);
        assertEquals(2, renderer.draws);

        // After a surface change, the same 200 ms delay adds just one update and one draw.
        renderer.onSurfaceChanged(gl.gl, 320, 480);
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        gl.frames(renderer, 1);
        assertEquals(6, renderer.updates);
        assertEquals(3, renderer.draws);
    }
}
