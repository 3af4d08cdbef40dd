/*
 * Starts the app from its package launch intent and steps through every tab of the settings
 * screen. It then opens the charger screen from the plug-in intent, saving a PNG of each screen.
 * open turns an intent's component class name into an activity built through setup. save idles the
 * main looper, draws the window's decor view into an ARGB bitmap and writes it out. A tab at index
 * 2 is saved as "tab2-" followed by its tag.
 */
package jp.co.welsaza.aquacharger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app as a user does and saves each screen as a PNG under
 * target/screens. Not a test: the plain test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast requires the launcher activity to be SettingTabActivity; any other launcher
        // throws ClassCastException here.
        SettingTabActivity settings = (SettingTabActivity) open(launch);
        TabHost host = settings.getTabHost();
        for (int i = 0; i < host.getTabWidget().getTabCount(); i++) {
            host.setCurrentTab(i);
            save(settings, "tab" + i + "-" + host.getCurrentTabTag());
        }

        // Plugging in the charger starts the charger screen.
        save(open(AquaChargerTest.plugIn(app)), "charger");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since the class is loaded by the name that
        // getComponent returns.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws IOException {
        // Idling first lets queued layout and posted work finish, so the view has a size and
        // current content before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens under the working directory. A false result, which an
        // existing directory also gives, is not treated as an error.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
