package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTabActivityTest {

    @Test
    public void startsWithFiveTabsEachItsOwnChildActivity() {
        SettingTabActivity activity = Robolectric.buildActivity(SettingTabActivity.class).setup().get();
        TabHost host = activity.getTabHost();
        Class<?>[] expected = {AboutActivity.class, GenericSettingActivity.class,
                BackgroundSettingActivity.class, FishListActivity.class, AquaPreviewActivity.class};

        assertEquals(5, activity.getTabWidget().getTabCount());
        for (int i = 0; i < expected.length; i++) {
            host.setCurrentTab(i);
            assertEquals(expected[i], activity.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }
}
