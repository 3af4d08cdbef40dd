/*
 * Tests the settings screen under Robolectric. open builds the tab activity through setup, and tab
 * switches tabs as a user would, then idles the main looper before reading back the current child
 * activity. The first test walks all five tabs and checks the class of each child. The second
 * checks the options menu and answers the app-list confirmation dialog both ways. It then follows
 * the About item into a CreditActivity, checking its two tabs and that back finishes it. TabsTest
 * imports open and tab as its own helpers.
 */
package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTabActivityTest {

    /**
     * setup runs the activity through create, start and resume, so the tab host and its first
     * child exist when it returns.
     */
    static SettingTabActivity open() {
        return Robolectric.buildActivity(SettingTabActivity.class).setup().get();
    }

    /** Chooses a tab as a user does; returns its child activity. */
    static Activity tab(SettingTabActivity settings, int index) {
        settings.getTabHost().setCurrentTab(index);
        // Idling runs the main-thread work queued by the switch, so the child read on the next
        // line belongs to the tab just chosen.
        shadowOf(Looper.getMainLooper()).idle();
        return settings.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void startsWithFiveTabsEachItsOwnChildActivity() {
        SettingTabActivity activity = open();
        Class<?>[] expected = {AboutActivity.class, GenericSettingActivity.class,
                BackgroundSettingActivity.class, FishListActivity.class, AquaPreviewActivity.class};

        // The count is checked before the loop, so a sixth tab fails here rather than going
        // unvisited.
        assertEquals(5, activity.getTabWidget().getTabCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], tab(activity, i).getClass());
        }
    }

    /**
     * Clicks Menu_Item_None and expects the newest alert dialog to carry the dialogtext_all
     * message. It then presses the given button and idles, so an activity started by that click is
     * already recorded when the caller checks.
     */
    private static void answerAppList(SettingTabActivity settings, int button) {
        assertTrue(shadowOf((Activity) settings).clickMenuItem(SettingTabActivity.Menu_Item_None));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.dialogtext_all), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuAsksBeforeOpeningTheAppListAndOpensTheCredits() {
        SettingTabActivity settings = open();
        Menu menu = shadowOf((Activity) settings).getOptionsMenu();
        assertEquals(2, menu.size());
        assertEquals(settings.getString(R.string.menu_app_list), menu.getItem(0).getTitle().toString());
        assertEquals(settings.getString(R.string.menu_about), menu.getItem(1).getTitle().toString());

        answerAppList(settings, DialogInterface.BUTTON_NEGATIVE);
        // Declining must start nothing. Accepting must start a VIEW intent on app_link.
        assertNull(shadowOf((Activity) settings).getNextStartedActivity());
        answerAppList(settings, DialogInterface.BUTTON_POSITIVE);
        Intent link = shadowOf((Activity) settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.app_link)), link.getData());
        // The flags are compared for equality, so any flag set besides NO_HISTORY fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, link.getFlags());

        shadowOf((Activity) settings).clickMenuItem(SettingTabActivity.Menu_Item_One);
        Intent about = shadowOf((Activity) settings).getNextStartedActivity();
        // The intent started by the About item is passed to buildActivity, so CreditActivity
        // receives exactly what the settings screen sent.
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class, about).setup().get();
        TabHost tabs = credit.findViewById(android.R.id.tabhost);
        String[] titles = {credit.getString(R.string.Update_Title_Tab1), credit.getString(R.string.Update_Title_Tab2)};
        String[] texts = {credit.getString(R.string.Update_Scroll_Tab1), credit.getString(R.string.Update_Scroll_Tab2)};
        assertEquals(2, tabs.getTabWidget().getTabCount());
        for (int i = 0; i < 2; i++) {
            // The tab is selected first because getCurrentView returns the content of the selected
            // tab only.
            tabs.setCurrentTab(i);
            TextView title = tabs.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
            assertEquals(titles[i], title.getText().toString());
            assertEquals(texts[i], ((TextView) tabs.getCurrentView()).getText().toString());
        }
        // Back is passed straight to onKeyDown, and finishing is confirmed through isFinishing.
        credit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(credit.isFinishing());
    }
}
