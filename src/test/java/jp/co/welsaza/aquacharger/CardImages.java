package jp.co.welsaza.aquacharger;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.welsaza.aquacharger.manager.Background;
import jp.co.welsaza.aquacharger.manager.MediaManager;

import org.robolectric.shadows.ShadowEnvironment;

/** Card images on a mounted external storage, for the tests. */
public class CardImages {

    /** Mounts external storage and empties the folder the app keeps its card images in. */
    static File mount() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // MediaManager keeps the folder of the first test that loaded it.
        Field field = MediaManager.class.getDeclaredField("PATH_SAVE_DIR");
        field.setAccessible(true);
        File folder = new File((String) field.get(null));
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder;
    }

    /** Adds a card image of one colour as the app does (file and path_tbl row); returns its name. */
    static String add(Context context, int colour) throws InterruptedException {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        Background background = new Background();
        background.setBackgroundBySd(bitmap, null);
        MediaManager.saveBitmapByPng(context, background);
        // Names are the time in milliseconds: the next one gets another.
        Thread.sleep(2);
        return background.getPath();
    }
}
