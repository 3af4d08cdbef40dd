/*
 * Robolectric tests of what plugging in the charger does. A power-connected broadcast starts
 * AquaChargerActivity in a new task unless auto_start is saved as false. The started screen then
 * loads its banner, follows the backlight setting and closes on back.
 */
package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AquaChargerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Plugs the charger in; returns the activity that started, if any. */
    static Intent plugIn(Application app) {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Idling the main looper delivers the broadcast to its receiver before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void autoStart(boolean on) {
        // commit writes synchronously, so the value is in place before the next broadcast.
        app.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE).edit()
                .putBoolean("auto_start", on).commit();
    }

    @Test
    public void chargingStartsTheChargerScreenInANewTaskWhenAutoStartIsUnsetOrOn() {
        // The first pass runs with auto_start unset and the second with it set to true; both must
        // start the screen.
        for (int i = 0; i < 2; i++) {
            Intent started = plugIn(app);
            assertEquals(AquaChargerActivity.class.getName(), started.getComponent().getClassName());
            // The start comes from a broadcast receiver, not an activity, so the intent must carry
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            autoStart(true);
        }
    }

    @Test
    public void chargingStartsNothingWhenAutoStartIsOff() {
        autoStart(false);
        assertNull(plugIn(app));
    }

    @Test
    public void chargerScreenLoadsItsBannerKeepsTheScreenOnAndClosesOnBack() {
        app.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE).edit()
                .putBoolean("backlight", true).commit();
        // Building the activity from the broadcast's own intent runs onCreate, where the banner
        // loads, and onResume, where backlight is read.
        AquaChargerActivity charger = Robolectric.buildActivity(AquaChargerActivity.class, plugIn(app)).setup().get();

        assertEquals(cmDougaActivity.AD_ID_BANNER, ((TextView) charger.findViewById(R.id.adproxy)).getText().toString());
        assertTrue(charger.findViewById(R.id.GLView01).getKeepScreenOn());
        assertTrue(charger.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(charger.isFinishing());
    }
}
