/*
 * Robolectric tests of GLAquaCharger rendered through RecordingGL. They check which background
 * texture is bound first, which fish kinds are drawn and how many, and the water tint's colour and
 * fade. They also check the fallback when the chosen card image's file is gone and the timer
 * behind the automatic tint. Settings are written to the shared preferences before each renderer
 * is built. The assertions read the bound texture colours and the glColor calls of the recorded
 * frames.
 */
package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGL.TexImageShadow.class)
public class GLAquaChargerTest {

    /** Colours of the placeholder art: samples 1 and 3, and the springer fish. */
    static final int BACKGROUND1 = 0xFF0D47A1;
    static final int BACKGROUND3 = 0xFFC2B280;
    static final int SPRINGER = 0xFFCDDC39;

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences.Editor settings() {
        return app.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE).edit();
    }

    private RecordingGL render(int frames) {
        return RecordingGL.render(new GLAquaCharger(false, app), frames);
    }

    private static int count(List<Object[]> calls, String name) {
        int n = 0;
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void drawsTheChosenSampleOnlyTheEnabledFishAndTheChosenTint() {
        // background 2 picks the third sample, fish_5 is the only kind switched on, and
        // water_color 4 gives the night tint.
        settings().putInt("background", 2).putInt("fish_count", 2).putInt("water_color", 4)
                .putBoolean("fish_0", false).putBoolean("fish_1", false).putBoolean("fish_2", false)
                .putBoolean("fish_5", true).commit();

        RecordingGL gl = render(1);
        List<Integer> bound = gl.boundColours();
        // The 21 bound textures are the background followed by 20 fish, all of the one enabled
        // kind, which matches the 20 glScalef calls.
        assertEquals(21, bound.size());
        assertEquals(BACKGROUND3, (int) bound.get(0));
        for (int colour : bound.subList(1, bound.size())) {
            assertEquals(SPRINGER, colour);
        }
        assertEquals(20, count(gl.lastFrame(), "glScalef"));
        int night = app.getResources().getColor(R.color.water_color_night);
        // The third recorded colour is the water tint, and its blue must equal the night colour's.
        float[] water = gl.colours().get(2);
        assertEquals(Color.blue(night) / 255f, water[2], 1e-6);
    }

    @Test
    public void eachLayerFadesInThenStays() {
        settings().putInt("water_color", 4).commit();
        GLAquaCharger renderer = new GLAquaCharger(false, app);
        RecordingGL gl = RecordingGL.render(renderer, 1);
        for (float[] colour : gl.colours()) {
            // On the first frame every layer has an alpha of 0.01, the start of its fade-in.
            assertEquals(0.01f, colour[3], 1e-6);
        }

        // After 150 more frames the background and fish have full alpha and the tint has the night
        // colour's own alpha; one further frame changes none of them.
        gl.frames(renderer, 150);
        List<float[]> faded = gl.colours();
        gl.frames(renderer, 1);
        List<float[]> later = gl.colours();
        assertTrue(faded.get(0)[3] >= 1f && faded.get(1)[3] >= 1f);
        int night = app.getResources().getColor(R.color.water_color_night);
        assertEquals(Color.alpha(night) / 255f, faded.get(2)[3], 1e-6);
        for (int i = 0; i < 3; i++) {
            assertEquals(faded.get(i)[3], later.get(i)[3], 0f);
        }
    }

    @Test
    public void drawsTheChosenCardImageOrSample1WhenItsFileIsGone() throws Exception {
        File folder = CardImages.mount();
        String name = CardImages.add(app, Color.MAGENTA);
        // background 3 is also set, but with sd_flg true the card image is what gets drawn.
        settings().putBoolean("sd_flg", true).putString("sd_image", name).putInt("background", 3).commit();
        assertEquals(Color.MAGENTA, (int) render(1).boundColours().get(0));

        new File(folder, name).delete();
        // Once the file is gone, the first sample is drawn rather than the saved sample index 3.
        assertEquals(BACKGROUND1, (int) render(1).boundColours().get(0));
    }

    @Test
    public void drawsNoFishWhenNoKindIsOn() {
        settings().putBoolean("fish_0", false).putBoolean("fish_1", false).putBoolean("fish_2", false).commit();
        RecordingGL gl = render(2);
        // Only the background texture is bound, no glScalef is called, and two colours are
        // recorded instead of three.
        assertEquals(1, gl.boundColours().size());
        assertEquals(0, count(gl.lastFrame(), "glScalef"));
        assertEquals(2, gl.colours().size());
    }

    @Test
    public void aNewSurfaceStopsTheTintTimerOfTheLastOne() {
        settings().putInt("water_color", 0).commit();
        GLAquaCharger renderer = new GLAquaCharger(false, app);
        RecordingGL.render(renderer, 1);
        // timer is static, so the first surface's automatic tint timer is kept here before the
        // second render replaces it.
        Timer automatic = GLAquaCharger.timer;

        settings().putInt("water_color", 4).commit();
        RecordingGL.render(renderer, 1);
        // Scheduling on a cancelled Timer throws IllegalStateException, which is how the test sees
        // that the old timer was stopped.
        try {
            automatic.schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
            fail("the automatic tint timer still runs");
        } catch (IllegalStateException cancelled) {
        }
    }

    @Test
    public void automaticTintFollowsTheClock() throws Exception {
        // A time zone in which it is now 08:00:30.
        long day = 24 * 60 * 60 * 1000L;
        // offset is the shift from UTC that makes local time 08:00:30, folded into the range from
        // -12 h to +12 h for SimpleTimeZone. For example, at 02:00:00 UTC it is 6 h 0 min 30 s.
        long offset = Math.floorMod((8 * 3600 + 30) * 1000L - System.currentTimeMillis(), day);
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "at-eight"));
        RecordingGL gl;
        try {
            GLAquaCharger renderer = new GLAquaCharger(false, app);
            gl = RecordingGL.render(renderer, 1);
            // The tint is set from the renderer's timer, through the main looper.
            for (int i = 0; i < 200 && gl.colours().get(2)[2] == 0f; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                gl.frames(renderer, 1);
            }
        } finally {
            // The default zone is restored even if rendering throws, so other tests keep their
            // zone.
            TimeZone.setDefault(zone);
        }

        // 08:00 is halfway from the morning colour (05:00) to the noon colour (11:00).
        int morning = app.getResources().getColor(R.color.water_color);
        int noon = app.getResources().getColor(R.color.water_color_noon);
        float[] water = gl.colours().get(2);
        // Each channel mixes the two colours half and half and is truncated to an int before being
        // scaled to the 0 to 1 range.
        assertEquals((int) (Color.red(morning) * 0.5f + Color.red(noon) * 0.5f) / 255f, water[0], 1e-6);
        assertEquals((int) (Color.green(morning) * 0.5f + Color.green(noon) * 0.5f) / 255f, water[1], 1e-6);
        assertEquals((int) (Color.blue(morning) * 0.5f + Color.blue(noon) * 0.5f) / 255f, water[2], 1e-6);
    }
}
