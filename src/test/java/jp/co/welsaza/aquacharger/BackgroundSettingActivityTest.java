/*
 * Robolectric tests of the background tab in the settings screen. They cover choosing a sample or
 * a card image, switching between the two lists, adding a cropped or picked image, refusing an
 * add, deleting by long press, and dropping entries whose files are gone. Each test opens the tab
 * through SettingTabActivityTest's helpers and acts on its Gallery and dialogs. It then checks the
 * saved preferences, the files in the card folder, the path_tbl rows or a rendered frame. Adding
 * and deleting run on a worker thread, so the tests wait by idling the main looper until a toast
 * appears or the list count changes.
 */
package jp.co.welsaza.aquacharger;

import static jp.co.welsaza.aquacharger.SettingTabActivityTest.open;
import static jp.co.welsaza.aquacharger.SettingTabActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import jp.co.welsaza.aquacharger.manager.MediaManager;
import jp.co.welsaza.aquacharger.manager.PathDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * RecordingGL's TexImageShadow lets a frame rendered by GLAquaCharger report the colours of its
 * bound textures through boundColours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGL.TexImageShadow.class)
public class BackgroundSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SettingTabActivity settings;
    private BackgroundSettingActivity background;
    private Gallery gallery;

    private SharedPreferences prefs() {
        return app.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
    }

    /** Opens the background tab, on the card images when {@code cards}. */
    private void openTab(boolean cards) {
        settings = open();
        // Index 2 of the tab host is the background tab; the cast fails if another tab is there.
        background = (BackgroundSettingActivity) tab(settings, 2);
        gallery = background.findViewById(R.id.galleryImage);
        // sdCardFlg is static, so it carries over from the last opened tab or test; one click on
        // the button flips it to the wanted list.
        if (cards != BackgroundSettingActivity.sdCardFlg) {
            button().performClick();
        }
    }

    private Button button() {
        return background.findViewById(R.id.sd_image);
    }

    private BackgroundImageBaseAdapter adapter() {
        return (BackgroundImageBaseAdapter) gallery.getAdapter();
    }

    private AlertDialog tapAdd() {
        // Position 0 of the card list is the add entry; tapping it either shows a dialog or starts
        // the picker.
        gallery.performItemClick(null, 0, 0);
        // When no new dialog appears, this still returns the last one shown, which lets a test see
        // that no dialog was created.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private ShadowActivity.IntentForResult picker() {
        // The picker is started from the tab host rather than from the tab, so its intent is read
        // from settings.
        return shadowOf((Activity) settings).getNextStartedActivityForResult();
    }

    /**
     * Hands the picker's result back as the tab host does (Robolectric's receiveResult skips
     * ActivityGroup), then waits for the worker thread's answer.
     */
    private void pick(Intent data) throws Exception {
        background.onActivityResult(picker().requestCode, Activity.RESULT_OK, data);
        waitForWorker();
    }

    private void waitForWorker() throws Exception {
        int toasts = ShadowToast.shownToastCount();
        int count = gallery.getCount();
        // The loop stops on a new toast, on a change in the list count, or after about 5 seconds
        // (500 passes of 10 ms). Each pass idles the main looper so that anything the worker posts
        // can run.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts && adapter().getCount() == count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs whatever the worker posted along with its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs anything the click posted before the test goes on to assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static int pathRows(Application app) {
        int rows = new PathDbManager(app).readTableData("SELECT ImageName FROM path_tbl;").getCount();
        // The static closeDb closes the database after the rows are counted.
        PathDbManager.closeDb();
        return rows;
    }

    @Test
    public void chosenSampleIsSavedOnLeavingAndDrawn() {
        openTab(false);
        // The sample list is expected to hold four images.
        assertEquals(4, gallery.getCount());
        gallery.setSelection(2);
        // Moving to tab 3 leaves the background tab, and that is when the choice is saved.
        tab(settings, 3);

        // IMAGE_FILENUM keeps the sample's position, and SD_IMAGE_FLG set to false marks the
        // choice as a sample.
        assertEquals(2, prefs().getInt(Const.IMAGE_FILENUM, -1));
        assertFalse(prefs().getBoolean(Const.SD_IMAGE_FLG, true));
        // One frame of the renderer should bind the third sample's texture first.
        RecordingGL gl = RecordingGL.render(new GLAquaCharger(false, app), 1);
        assertEquals(GLAquaChargerTest.BACKGROUND3, (int) gl.boundColours().get(0));
    }

    @Test
    public void buttonSwitchesToTheCardImagesAndBack() throws Exception {
        CardImages.mount();
        openTab(false);
        // On the card list the button offers to go back to the samples, and with no saved images
        // the add entry is the only item.
        button().performClick();
        assertEquals(app.getString(R.string.sample_image_button), button().getText().toString());
        assertEquals(1, gallery.getCount());
        // The add entry: the sd icon, a green plus.
        assertEquals(0xFF43A047, adapter().mImageList.get(0).getPixel(64, 64));

        button().performClick();
        assertEquals(app.getString(R.string.sd_image_button), button().getText().toString());
        assertEquals(4, gallery.getCount());
    }

    @Test
    public void addingAsksOnceThenSavesThePickedSquareImage() throws Exception {
        File folder = CardImages.mount();
        openTab(true);
        // The first tap shows the caution. Ticking CheckBox02 before OK is expected to stop it
        // from showing on later taps.
        AlertDialog caution = tapAdd();
        assertEquals(app.getString(R.string.dialog_caution), message(caution));
        ((CheckBox) shadowOf(caution).getView().findViewById(R.id.CheckBox02)).setChecked(true);
        click(caution, DialogInterface.BUTTON_POSITIVE);

        // The picker asks for a 1:1 crop of 256 by 256 pixels, returned as bitmap data in the
        // result.
        Intent request = picker().intent;
        // Cancelled: the picker may open again.
        background.onActivityResult(BackgroundSettingActivity.REQUEST_PICTURE_TRIMMING, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        assertEquals("true", request.getStringExtra("crop"));
        assertEquals(1, request.getIntExtra("aspectX", 0));
        assertEquals(1, request.getIntExtra("aspectY", 0));
        assertEquals(256, request.getIntExtra("outputX", 0));
        assertEquals(256, request.getIntExtra("outputY", 0));
        assertTrue(request.getBooleanExtra("return-data", false));

        // Next time the picker starts at once.
        assertSame(caution, tapAdd());
        // A 100 by 100 crop is expected to be saved as a 256 by 256 PNG in the card folder and
        // then selected at position 1, right after the add entry.
        Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        pick(new Intent().putExtra("data", cropped));

        List<String> saved = MediaManager.getSdImageNameList(app);
        assertEquals(1, saved.size());
        Bitmap png = BitmapFactory.decodeFile(new File(folder, saved.get(0)).getPath());
        assertEquals(256, png.getWidth());
        assertEquals(256, png.getHeight());
        assertEquals(Color.RED, png.getPixel(128, 128));
        assertEquals(2, gallery.getCount());
        assertEquals(1, gallery.getSelectedItemPosition());
    }

    @Test
    public void aPickedUriIsScaledToFitTheScreenAndAFailedReadIsReported() throws Exception {
        File folder = CardImages.mount();
        // Setting CAUTION_FLG beforehand skips the caution, so tapAdd goes straight to the picker.
        prefs().edit().putBoolean(Const.CAUTION_FLG, true).commit();
        openTab(true);
        // Worked size: 1000 by 600 halves to 500 by 300, which is still wider than 320, and halves
        // again to 250 by 150.
        Bitmap photo = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tapAdd();
        pick(new Intent().setData(Uri.fromFile(file)));
        // Halved until it fits the 320 x 470 screen.
        List<String> saved = MediaManager.getSdImageNameList(app);
        Bitmap png = BitmapFactory.decodeFile(new File(folder, saved.get(0)).getPath());
        assertEquals(250, png.getWidth());
        assertEquals(150, png.getHeight());
        assertEquals(2, gallery.getCount());

        tapAdd();
        // A URI whose file does not exist should give the read-error toast and save nothing.
        pick(new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.png"))));
        assertEquals(app.getString(R.string.toast_read_error), ShadowToast.getTextOfLatestToast());
        assertEquals(saved, MediaManager.getSdImageNameList(app));
        assertEquals(2, gallery.getCount());

        // Extras without the bitmap data.
        int toasts = ShadowToast.shownToastCount();
        // The count check shows that this pick shows exactly one toast of its own, not one left
        // over from an earlier job.
        tapAdd();
        pick(new Intent().putExtra("crop", "true"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.toast_read_error), ShadowToast.getTextOfLatestToast());
        assertEquals(saved, MediaManager.getSdImageNameList(app));
    }

    @Test
    public void addingIsRefusedPastFiveImagesAndWithoutACard() throws Exception {
        CardImages.mount();
        // MAX_BACKGROUND_IMAGE images plus the add entry make the gallery count; the expected 6
        // means the limit is five.
        for (int i = 0; i < Const.MAX_BACKGROUND_IMAGE; i++) {
            CardImages.add(app, Color.GRAY);
        }
        openTab(true);
        assertEquals(6, gallery.getCount());
        assertEquals(app.getString(R.string.dialog_image_max), message(tapAdd()));
        // At the limit a dialog is shown instead of the picker.
        assertNull(picker());

        // With the card removed, the tab is expected to show the four samples. Switching to the
        // card list and tapping add should give the no-card dialog and no picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        prefs().edit().putBoolean(Const.SD_IMAGE_FLG, true).commit();
        openTab(false);
        assertEquals(4, gallery.getCount());
        button().performClick();
        assertEquals(app.getString(R.string.dialog_no_sdCard), message(tapAdd()));
        assertNull(picker());
    }

    @Test
    public void longPressDeletesACardImageButNotTheAddEntry() throws Exception {
        File folder = CardImages.mount();
        String kept = CardImages.add(app, Color.GRAY);
        // A file that can't be decoded is left out of the list.
        Files.write(new File(folder, CardImages.add(app, Color.GRAY)).toPath(), new byte[] {1});
        String deleted = CardImages.add(app, Color.GREEN);
        openTab(true);
        // Three entries are expected: the add entry, the kept image and the image to delete; the
        // file that cannot be decoded is skipped.
        assertEquals(3, gallery.getCount());

        // reset clears earlier dialogs, so a null result shows that a long press on the add entry
        // at position 0 opens nothing.
        ShadowAlertDialog.reset();
        gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, 0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, 2, 2);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's first child shows the image about to be deleted, so its pixel
        // colour identifies the entry.
        ImageView picture = (ImageView) ((ViewGroup) shadowOf(ask).getView()).getChildAt(0);
        assertEquals(Color.GREEN, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(35, 35));
        click(ask, DialogInterface.BUTTON_POSITIVE);
        waitForWorker();

        assertEquals(app.getString(R.string.toast_delete_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, deleted).exists());
        assertTrue(new File(folder, kept).exists());
        // Two path_tbl rows remain, for the kept image and the undecodable file; only the deleted
        // image's row goes.
        assertEquals(2, pathRows(app));
        assertEquals(kept, MediaManager.getSdImageNameList(app).get(0));
        assertEquals(2, gallery.getCount());

        // A picker result with neither a URI nor extras starts no job: the delete is not run again.
        Dialog progress = ShadowDialog.getLatestDialog();
        background.onActivityResult(BackgroundSettingActivity.REQUEST_PICTURE_TRIMMING, Activity.RESULT_OK, new Intent());
        // The latest dialog is the same as before, so no new progress dialog was shown and no
        // worker job started.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void goneFilesLeaveTheListAndTheChosenCardImageIsKeptByName() throws Exception {
        File folder = CardImages.mount();
        String gone = CardImages.add(app, Color.GRAY);
        CardImages.add(app, Color.GRAY);
        String chosen = CardImages.add(app, Color.CYAN);
        // With one file deleted outside the app, opening the tab should list three entries and
        // leave two path_tbl rows, because the missing file's row is removed.
        new File(folder, gone).delete();

        openTab(true);
        assertEquals(3, gallery.getCount());
        assertEquals(2, pathRows(app));
        // Choosing card position 2 and leaving the tab saves the image by its file name under
        // SD_IMAGE_NAME.
        gallery.setSelection(2);
        tab(settings, 3);
        assertTrue(prefs().getBoolean(Const.SD_IMAGE_FLG, false));
        assertEquals(chosen, prefs().getString(Const.SD_IMAGE_NAME, null));

        openTab(true);
        // On reopening, the same image is selected by name, at position 2.
        assertEquals(2, gallery.getSelectedItemPosition());
    }
}
