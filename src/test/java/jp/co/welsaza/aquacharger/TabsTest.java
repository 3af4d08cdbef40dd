/*
 * Exercises each settings tab through the open and tab helpers from SettingTabActivityTest.
 * RecordingGL's TexImageShadow is registered so that rendering records the colour of every
 * texture. Values set in a tab are persisted only when another tab is chosen. The tests therefore
 * switch tabs before they reopen the screen or read SharedPreferences. Preferences are read from
 * the file named by GenericSettingActivity.SETTING_FILENAME. The general-settings test then
 * renders a GLAquaCharger frame and checks that the saved fish count and water colour reach the GL
 * calls.
 */
package jp.co.welsaza.aquacharger;

import static jp.co.welsaza.aquacharger.SettingTabActivityTest.open;
import static jp.co.welsaza.aquacharger.SettingTabActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGL.TexImageShadow.class)
public class TabsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This is the same file and mode the settings activities use, so the fish test can read back
     * what the list saved.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
    }

    @Test
    public void aboutShowsTheVersion() {
        TextView version = tab(open(), 0).findViewById(R.id.version_text);
        // Expects the version label text followed directly by "1.0", with no separator.
        assertEquals(app.getString(R.string.version) + "1.0", version.getText().toString());
    }

    private static void assertOffers(Spinner spinner, String... entries) {
        SpinnerAdapter adapter = spinner.getAdapter();
        // The counts are compared first, so extra adapter entries fail instead of passing on a
        // matching prefix.
        assertEquals(entries.length, adapter.getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], adapter.getItem(i));
        }
    }

    @Test
    public void generalSettingsAreSavedOnLeavingShownAgainAndReadByTheirUsers() {
        SettingTabActivity settings = open();
        GenericSettingActivity general = (GenericSettingActivity) tab(settings, 1);
        Spinner count = general.findViewById(R.id.fish_count_spinner);
        Spinner water = general.findViewById(R.id.water_color_spinner);
        CheckBox backlight = general.findViewById(R.id.brightness_check);
        CheckBox autoStart = general.findViewById(R.id.auto_start);
        assertOffers(count, "5", "10", "20", "30");
        assertOffers(water, "Automatic", "Morning", "Noon", "Evening", "Night");
        // The defaults are index 1, which offers "10" fish, and auto-start switched on.
        assertEquals(1, count.getSelectedItemPosition());
        assertTrue(autoStart.isChecked());

        count.setSelection(0);
        water.setSelection(4);
        backlight.setChecked(true);
        autoStart.setChecked(false);
        // Leaving the tab saves them; the preview reads the backlight.
        assertTrue(tab(settings, 4).findViewById(R.id.GLView01).getKeepScreenOn());

        // A freshly built settings screen must show the saved choices, not the defaults.
        general = (GenericSettingActivity) tab(open(), 1);
        assertEquals(0, ((Spinner) general.findViewById(R.id.fish_count_spinner)).getSelectedItemPosition());
        assertEquals(4, ((Spinner) general.findViewById(R.id.water_color_spinner)).getSelectedItemPosition());
        assertTrue(((CheckBox) general.findViewById(R.id.brightness_check)).isChecked());
        assertFalse(((CheckBox) general.findViewById(R.id.auto_start)).isChecked());

        RecordingGL gl = RecordingGL.render(new GLAquaCharger(false, app), 1);
        // Count index 0 means 5 fish, so the frame binds 6 textures: the wallpaper and then 5
        // fish.
        assertEquals(6, gl.boundColours().size());
        int night = app.getResources().getColor(R.color.water_color_night);
        // Entry 2 is the water colour. Masking with 0xFF keeps the blue byte of the ARGB colour,
        // and dividing by 255 gives the GL float, so 0xFF becomes 1.0.
        assertEquals((night & 0xFF) / 255f, gl.colours().get(2)[2], 1e-6);

        // With auto-start off, plugging in the charger starts nothing.
        assertNull(AquaChargerTest.plugIn(app));
    }

    @Test
    public void fishRowsAnimateToggleOnTapAndAreSavedOnLeaving() throws Exception {
        SettingTabActivity settings = open();
        FishListActivity fish = (FishListActivity) tab(settings, 3);
        ListView list = fish.findViewById(R.id.ListView01);
        // There are 16 fish in all, but the loop covers only the rows laid out as children. Rows 0
        // to 2 start checked.
        assertEquals(16, list.getAdapter().getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView image = row.findViewById(R.id.ImageView01);
            assertEquals(FishListActivity.FISH_DATA[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(i <= 2, ((CheckBox) row.findViewById(R.id.CheckBox01)).isChecked());
        }

        // Choosing the tab restarts the rows' animations every 100 ms.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int running = 0;
        for (AnimationDrawable animation : FishListActivity.frameAnimation) {
            if (animation != null) {
                assertTrue(animation.isRunning());
                running++;
            }
        }
        // Only non-null animations are counted, and their number must equal the number of laid-out
        // rows.
        assertEquals(list.getChildCount(), running);

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Row 0 was checked and becomes unchecked; row 3 was unchecked and becomes checked. This
        // leaves rows 1, 2 and 3 checked.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.CheckBox01)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(3).findViewById(R.id.CheckBox01)).isChecked());
        // Leaving the fish tab saves the rows, so afterwards exactly fish_1, fish_2 and fish_3 are
        // stored as true.
        tab(settings, 4);
        for (int i = 0; i < 16; i++) {
            assertEquals("fish_" + i, i == 1 || i == 2 || i == 3, settings().getBoolean("fish_" + i, false));
        }
    }

    @Test
    public void previewZoomHidesTheTabBarUntilATouch() {
        SettingTabActivity settings = open();
        // The flag is static, so it is reset here to keep a value from another test out of this
        // one.
        AquaPreviewActivity.mFullScreen = false;
        AquaPreviewActivity preview = (AquaPreviewActivity) tab(settings, 4);
        assertFalse(preview.findViewById(R.id.GLView01).getKeepScreenOn());
        View zoom = preview.findViewById(R.id.ImageButton01);

        zoom.performClick();
        // Zooming collapses the tab bar to height 0, hides the zoom button and shows the zoom
        // toast.
        assertEquals(0, settings.getTabWidget().getLayoutParams().height);
        assertEquals(View.GONE, zoom.getVisibility());
        assertEquals(app.getString(R.string.aqua_preview_zoom), ShadowToast.getTextOfLatestToast());

        View screen = settings.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A touch at the centre of the window restores the tab bar to WRAP_CONTENT and shows the
        // zoom button again.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, settings.getTabWidget().getLayoutParams().height);
        assertEquals(View.VISIBLE, zoom.getVisibility());
    }
}
