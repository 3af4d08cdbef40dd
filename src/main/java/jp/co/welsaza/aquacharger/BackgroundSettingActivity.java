/*
 * Lets the user pick a background image from a Gallery, either from the sample list or from images
 * saved on external storage, and remembers the choice in SharedPreferences. In SD mode, tapping
 * position 0 passes through a count check, a mount check and a one-time caution dialog, then opens
 * a system image picker that is asked to crop. onActivityResult stores either the result URI or
 * its extras, sets mMessage, shows a progress dialog and starts runnable on a worker thread. The
 * worker scales and saves a PNG, or deletes an image, then posts mMessage to mHandler, which
 * dismisses the dialog and refreshes the adapter. mMessage, resultOk, mBackground, mUri, extras
 * and mDeleteNum are shared across these steps and must be set before the thread starts.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jp.co.welsaza.aquacharger.manager.Background;
import jp.co.welsaza.aquacharger.manager.MediaManager;

//■-----------------------------------------------------------------------------
/**
 * 背景イメージ設定を行うActivity.
 *
 */
public class BackgroundSettingActivity extends Activity
{

	public static final int ICON_CHANGED = 200;
    /*==============================================*/
    /** ListView表示 **/
    public static final int SHOW_LIST_IMAGE_INFO = 100;

    /**
     * Name of the private SharedPreferences file that both readData and writeData use.
     */
    public static final String SETTING_FILENAME = "jp.co.welsaza.aquacharger_setting";


    /**
     * Used as the picker request code and also as an mMessage value meaning the result came back
     * as bitmap extras; REQUEST_PICTURE_DEFAULT means it came back as a URI. Both share the
     * mMessage and handler "what" space with IMAGE_DELETE, so the values must stay distinct.
     */
    static final int REQUEST_PICTURE_TRIMMING = 0;
    static final int REQUEST_PICTURE_DEFAULT  = 1;

    /** エラーダイアログ */
    static final int SD_ALERT_DIALOG = 2;
    /** 削除確認ダイアログ */
    static final int IMAGE_DELETE = 3;
    /** 画像数上限ダイアログ */
    static final int MAX_IMAGE_ALERT_DIALOG = 4;
    /** SDカードの画像を使うか確認 */
    static final int CAUTION_DIALOG = 5;

    /*==============================================*/
    boolean resultOk;

    /**
     * Selects both the worker's job and the handler's branch; written on the UI thread just before
     * the thread starts.
     */
    int mMessage;

    /**
     * Content URI of the picked image, read by resizeBitmap.
     */
    private Uri mUri;
    private Bitmap mBitmap;
    /**
     * Display size in pixels, set in onCreate; resizeBitmap keeps halving the image until it fits
     * inside these bounds.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Gallery position chosen by a long press, read by the delete dialog and by the worker.
     */
    private int mDeleteNum;

    /*==============================================*/
    private Background mBackground;
    private BackgroundImageBaseAdapter mAdapter;
    private Gallery mGalleryImage;
    private Button mButton;
    // ダイアログ
    private ProgressDialog mProgressDialog;

    /**
     * Position to select on start: the stored index, or in SD mode the index of the saved image
     * name.
     */
    int mBackgroundElements;

    /**
     * Blocks a second picker launch until onActivityResult clears it.
     */
    private boolean galleryPending;
    /**
     * Static, so its value carries across instances of this activity; when true, the gallery shows
     * the SD list, where position 0 is the add entry.
     */
    public static boolean sdCardFlg = false;
    private boolean mHiddenCautionFlg;
    private String mImageName;

//■-----------------------------------------------------------------------------
    /**
     * 背景イメージ設定画面を生成する.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.background_layout);

        // Must run before the adapter and selection are set up, because it decides sdCardFlg and
        // mBackgroundElements.
        readData();

        mAdapter = new BackgroundImageBaseAdapter(this);

        // Buttonを取得
        mButton = (Button) findViewById(R.id.sd_image);
        if (sdCardFlg) {
        	mAdapter.setSdImageList();
        	mButton.setText(R.string.sample_image_button);

        	// The saved name is looked up again rather than trusting the stored index; a name that
        	// is no longer in the list falls back to position 0.
        	int num = mAdapter.mImageNameList.indexOf(mImageName);

        	if (num == -1) {
        		mBackgroundElements = 0;
        	} else {
            	mBackgroundElements = num;
            }
        }
        // アダプター
        mGalleryImage = (Gallery) findViewById(R.id.galleryImage);
        mGalleryImage.setAdapter(mAdapter);
        mGalleryImage.setSelection(mBackgroundElements);

        WindowManager win = getWindowManager();
        Display disp = win.getDefaultDisplay();

        mHeight = disp.getHeight();
        mWidth  = disp.getWidth();

        // Setting the gallery's minimum size to the display size makes it fill the screen.
        mGalleryImage.setMinimumHeight(mHeight);
        mGalleryImage.setMinimumWidth(mWidth);


        // GalleryView クリック時の処理
        mGalleryImage.setOnItemClickListener(
               new AdapterView.OnItemClickListener() {
                   public void onItemClick(
                       AdapterView<?> parent,
                       View view,
                       int position,
                       long id) {

                	   if (sdCardFlg) {
                		   if (position == 0) {
                       			// Entry 0 is not counted, so with MAX_BACKGROUND_IMAGE 5, a count
                       			// of 6 gives 5 < 5, which is false, and the limit dialog appears
                       			// instead of the picker.
                       			if ((mAdapter.getCount() - 1) < Const.MAX_BACKGROUND_IMAGE) {
       		                		if (MediaManager.isSdCardMounted()) {
       		                			confirmGallery();
       		                		} else {
       		        		    		createDialog(SD_ALERT_DIALOG);
       		        		    	}
                       			} else {
                       				createDialog(MAX_IMAGE_ALERT_DIALOG);
                       			}
                        	}
                	   }
                   }
               }
           );

        // GalleryView 長押し時の処理(ダイアログ)
        mGalleryImage.setOnItemLongClickListener(
               new AdapterView.OnItemLongClickListener() {
                   public boolean onItemLongClick(
                       AdapterView<?> parent,
                       View view,
                       int position,
                       long id) {

                	   if (sdCardFlg) {
	                	   // Position 0 cannot be deleted; returning false leaves the long press
	                	   // unconsumed.
	                	   if (position > 0) {
	                		   	mDeleteNum = position;
	                		   	createDialog(IMAGE_DELETE);
	                	   }
                	   }
                	   return false;
                   }
               }
           );

        // Button クリック時の処理
       mButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

        	   // Flips the static mode flag and the button label, then resets the selection to 0
        	   // before refreshing; only the switch into SD mode reloads the SD list.
        	   if (sdCardFlg) {
        		   sdCardFlg = false;
        		   mButton.setText(R.string.sd_image_button);
        		   mGalleryImage.setSelection(0);
        		   mAdapter.notifyDataSetChanged();
        	   } else {
        		   sdCardFlg = true;
        		   mButton.setText(R.string.sample_image_button);
        		   mAdapter.setSdImageList();
                   mGalleryImage.setSelection(0);
     			   mAdapter.notifyDataSetChanged();
        	   }
           }
       });
       super.onCreate(savedInstanceState);
    }

	/**
	 * イメージ選択の確認
	 *
	 */
	protected void confirmGallery() {
		// The caution dialog is skipped once the user has ticked its checkbox; writeData persists
		// that choice.
		if (!mHiddenCautionFlg) {
			createDialog(CAUTION_DIALOG);
		} else {
			startGalleryTrim();
		}
	}

	/**
     * Pictureからイメージを選択する.
     * イメージの選択終了後トリミングを行う.
     */

    private void startGalleryTrim() {
		// galleryPending stays true until onActivityResult runs, so repeated taps open only one
		// picker.
		if (!galleryPending) {
			galleryPending = true;

	        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);

	    	intent.setType("image/*");
	        // Asks for a square crop of IMAGE_SIZE by IMAGE_SIZE returned inline, but
	        // onActivityResult also accepts a plain URI result, because either may come back.
	        intent.putExtra("crop", "true");
	        intent.putExtra("aspectX", 1);
	        intent.putExtra("aspectY", 1);
	        intent.putExtra("outputX", Const.IMAGE_SIZE);
	        intent.putExtra("outputY", Const.IMAGE_SIZE);
	        intent.putExtra("return-data", true);

	        startActivityForResult(intent, REQUEST_PICTURE_TRIMMING);
		}
    }

    /**
     * ダイアログを生成する.
     *
     * @param id ダイアログの種類
     */
    private void createDialog(int id) {
        // Each call builds and shows a new dialog right away; none of them are managed by the
        // activity.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        switch(id) {
        case SD_ALERT_DIALOG:
            // アラートダイアログ
            ad.setIcon(android.R.drawable.ic_dialog_alert)
              .setTitle(R.string.dialog_warning)
              .setMessage(R.string.dialog_no_sdCard)
              .setPositiveButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                  		dialog.dismiss();
                  }
              }).create().show();
            break;

        case IMAGE_DELETE:

        	/*==============================================*/
            // アラートダイアログのレイアウト用Layout作成
        	LinearLayout layout = new LinearLayout(this);
        	ImageView image = new ImageView(this);
        	// Shows a 70 by 70 thumbnail of the bitmap at mDeleteNum in mImageList.
        	image.setImageBitmap(loadImage(mAdapter.mImageList.get(mDeleteNum), 70.0f, 70.0f));
        	image.setPadding(10, 0, 10, 0);
        	layout.addView(image);

        	TextView text = new TextView(this);
        	text.setText(R.string.dialog_delete_text);
        	layout.addView(text);
        	/*==============================================*/

        	ad.setTitle(R.string.dialog_delete)
        	  .setView(layout)
        	  .setPositiveButton(R.string.dialog_button_yes, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {

                	    // Must be set before the thread starts so that the worker takes the delete
                	    // branch.
                	    mMessage = IMAGE_DELETE;

                	    mProgressDialog = new ProgressDialog(BackgroundSettingActivity.this);
                		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                		mProgressDialog.setMessage(getResources().getString(R.string.item_now_delete));
                		// Not cancelable, so it stays up until mHandler dismisses it.
                		mProgressDialog.setCancelable(false);
                		mProgressDialog.show();
                		new Thread(runnable).start();

                  }
              }).setNegativeButton(R.string.dialog_button_no, null).create().show();
        	break;

        case MAX_IMAGE_ALERT_DIALOG:
            // アラートダイアログ
            ad.setIcon(android.R.drawable.ic_dialog_alert)
              .setTitle(R.string.dialog_warning)
              .setMessage(R.string.dialog_image_max)
              .setPositiveButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                  		dialog.dismiss();
                  }
              }).create().show();
            break;

        case CAUTION_DIALOG:
        	View view = getLayoutInflater().inflate(R.layout.dialog_layout,null);
        	// Final so that the positive-button listener can read it.
        	final CheckBox check = (CheckBox) view.findViewById(R.id.CheckBox02);

            // アラートダイアログ
            ad.setIcon(android.R.drawable.ic_dialog_alert)
              .setTitle(R.string.dialog_warning)
              .setMessage(R.string.dialog_caution)
              .setView(view)
              .setPositiveButton(R.string.dialog_button_yes, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {

                	  // チェックされているか確認
                	  if (check.isChecked()) {
                		// Only ever set to true here; leaving the box unticked keeps the dialog
                		// for next time.
                		mHiddenCautionFlg = true;
                      }
                	  dialog.dismiss();

                	  startGalleryTrim();
                  }
              }).setNegativeButton(R.string.dialog_button_no, null).create().show();
            break;

        }
    }

    /**
     * 画像の保存・削除を別スレッドで行う.
     */
    private Runnable runnable = new Runnable() {

        public void run() {

        	// Reset first, so a failed save or an unmatched mMessage is reported as a failure.
        	resultOk = false;

    		switch(mMessage) {
    		case REQUEST_PICTURE_TRIMMING:
    			// Cropped bitmap data is forced to 256 x 256 again before it is saved; without it
    			// nothing is saved and the read is reported as failed.
    			Bitmap data = extras.getParcelable("data");
    			mBackground.setBackgroundBySd(data == null ? null : loadImage(data, Const.IMAGE_SIZE, Const.IMAGE_SIZE)
    					, mBackground.getPath());
    			// The save result alone decides whether the handler adds the image or shows a read
    			// error.
    			resultOk = MediaManager.saveBitmapByPng(BackgroundSettingActivity.this, mBackground);
    			break;

    		case REQUEST_PICTURE_DEFAULT:
    			// Decodes mUri with power-of-two sampling into mBitmap, which stays null if
    			// opening or decoding fails.
    			resizeBitmap();
    			mBackground.setBackgroundBySd(mBitmap, mBackground.getPath());
    			resultOk = MediaManager.saveBitmapByPng(BackgroundSettingActivity.this, mBackground);
    			break;

    		case IMAGE_DELETE:
    			// Returns the adapter's delete result; the handler refreshes the list either way.
    			resultOk = mAdapter.deleteSdCardImage(mDeleteNum);
    			break;
    		}
            /*==============================================*/
        	// ハンドラへ送る
        	Message message = new Message();
            message.what = mMessage;
            mHandler.sendMessage(message);
        }
    };

    /**
     * 処理結果を画面に反映する.
     */
    private final Handler mHandler = new Handler() {
    	@Override
        public void handleMessage(Message msg) {
    		// Dismisses whichever progress dialog was shown last, for either the import or the
    		// delete.
    		mProgressDialog.dismiss();
            switch (msg.what) {

            // ギャラリーから取得 (Bitmapデータ)
            case REQUEST_PICTURE_TRIMMING:
            // ギャラリーから取得 (URI Bitmap)
            case REQUEST_PICTURE_DEFAULT:

            	if (resultOk) {
            		mAdapter.setSdCardImage(mBackground);
                    // After setSdCardImage, selects the last position in mImageList.
                    mGalleryImage.setSelection(mAdapter.mImageList.size() - 1);
                    mAdapter.notifyDataSetChanged();
            	} else {
            		Toast.makeText(BackgroundSettingActivity.this,
    	        			getResources().getString(R.string.toast_read_error)
    	        			, Toast.LENGTH_SHORT).show();
            	}

	            break;

            // SDカードイメージ削除
            case IMAGE_DELETE:
        		if (resultOk) {
        			Toast.makeText(BackgroundSettingActivity.this,
    	        			getResources().getString(R.string.toast_delete_ok)
    	        			, Toast.LENGTH_SHORT).show();
        		} else {
        			Toast.makeText(BackgroundSettingActivity.this,
    	        			getResources().getString(R.string.toast_delete_error)
    	        			, Toast.LENGTH_SHORT).show();
        		}
        		// Refreshes whether or not the delete succeeded.
        		mAdapter.notifyDataSetChanged();
            	break;

            }
        }
    };

    public void writeData() {
        //	データの保存
        SharedPreferences prefs = getSharedPreferences(SETTING_FILENAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // The selected position is always stored; the name is stored only for an SD image at a
        // position other than 0, so that onCreate can find that image by name.
        int backgroundElements = mGalleryImage.getSelectedItemPosition();

        // SDカードから読み込んだイメージの場合
        if (sdCardFlg && backgroundElements != 0) {
        	edit.putBoolean(Const.SD_IMAGE_FLG, true);
        	edit.putString(Const.SD_IMAGE_NAME, mAdapter.mImageNameList.get(backgroundElements));
        } else {
        	edit.putBoolean(Const.SD_IMAGE_FLG, false);
        }
        // 背景イメージ出力処理
        edit.putBoolean(Const.CAUTION_FLG, mHiddenCautionFlg);
        edit.putInt(Const.IMAGE_FILENUM, backgroundElements);
        // commit writes synchronously and returns only after the write finishes.
        edit.commit();
    }

    public void readData() {
        //	データの読み込み
        SharedPreferences prefs = getSharedPreferences(SETTING_FILENAME, MODE_PRIVATE);
        // 背景イメージ出力処理
        mBackgroundElements = prefs.getInt(Const.IMAGE_FILENUM, 0);
        sdCardFlg = prefs.getBoolean(Const.SD_IMAGE_FLG, false);
        mImageName = prefs.getString(Const.SD_IMAGE_NAME, null);
        mHiddenCautionFlg = prefs.getBoolean(Const.CAUTION_FLG, false);

        // Without mounted storage, the saved SD choice is dropped and the first position is used.
        if (!MediaManager.isSdCardMounted()) {
        	sdCardFlg = false;
        	mBackgroundElements = 0;
        }
    }

    /*==============================================*/
    /*	背景イメージ用データ記録処理              */
    /*==============================================*/
    @Override
    protected void onPause() {
        // Saving in onPause records the selection and caution flag whenever the screen leaves the
        // foreground.
        writeData();
        super.onPause();
    }

    protected void onDestroy() {

    	mGalleryImage.destroyDrawingCache();
        mGalleryImage = null;

        // Releases the last decoded bitmap's pixel memory.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    	mAdapter.destoryObject();
    	super.onDestroy();
    }

    /*==============================================*/
    /*	Activityからの結果処理                      */
    /*==============================================*/
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

    	// Cleared for every result, cancelled ones included, so the picker can be opened again.
    	galleryPending = false;

    	if (resultCode != Activity.RESULT_OK) return;
    	if (requestCode != REQUEST_PICTURE_TRIMMING) return;
    	if (data == null) return;

    	// Each import gets a new Background, which the worker fills and saves.
    	mBackground = new Background();

        // A URI result is preferred over bitmap extras; with neither there is nothing to read.
        if (data.getData() != null) {
        	mUri = data.getData();
        	mMessage = REQUEST_PICTURE_DEFAULT;
        } else if (data.getExtras() != null) {
        	extras = data.getExtras();
        	mMessage = REQUEST_PICTURE_TRIMMING;
        } else {
        	return;
        }

        /*==============================================*/
        // ダイアログ表示
        mProgressDialog = new ProgressDialog(BackgroundSettingActivity.this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage(getResources().getString(R.string.item_now_reading));
		mProgressDialog.setCancelable(false);
		// The worker thread starts only after all shared fields above are set.
		mProgressDialog.show();
		new Thread(runnable).start();
    }

    /**
     * Written by onActivityResult and read by the worker in the REQUEST_PICTURE_TRIMMING branch.
     */
    Bundle extras;

    /**
     * 背景イメージをロードする.
     *
     * @param bitmap
     * @param w
     * @param h
     * @return Bitmap イメージ
     */
    /*========================================*/
    /*	背景イメージロード関数                         */
    /*========================================*/
    public static Bitmap loadImage(Bitmap bitmap, float w, float h) {

    	Matrix matrix = new Matrix();
		// Width and height are scaled separately, so aspect is not kept; for example, 512 by 256
		// to 256 by 256 gives factors 0.5 and 1.0.
		float resizeScaleWidth  = w / bitmap.getWidth();
		float resizeScaleHeight = h / bitmap.getHeight();
		matrix.postScale(resizeScaleWidth, resizeScaleHeight);
		// Filtering is on, so scaled pixels are smoothed.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 選択された背景イメージをリサイズする.
     */
    protected void resizeBitmap() {

        int widthTmp, heightTmp;
        int scale = 1;
        InputStream is = null;

    	BitmapFactory.Options bfo = new BitmapFactory.Options();

        if (mUri != null) {
            try {

                is = getContentResolver().openInputStream(mUri);
                // The first pass decodes only the bounds into bfo, which uses no pixel memory.
                bfo.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, bfo);

            } catch (FileNotFoundException e) {}
            finally{
            	if(is != null){
	                try {
	                    is.close();
	                } catch (IOException e) {}
	            }
            }
        }
        widthTmp = bfo.outWidth;
        heightTmp = bfo.outHeight;

        // Doubles scale until both sides fit the display; for example, 2000 by 1500 on 480 by 800
        // gives 1000 and then 500 across, both over 480, then 250 by 187 at scale 8.
        while (true) {
            if (widthTmp / scale <= mWidth && heightTmp / scale <= mHeight ) {
                break;
            }
            scale *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        is = null;
        // Cleared first, so mBitmap stays null if the stream cannot be opened or decoded; an
        // earlier bitmap in it is not recycled here.
        mBitmap = null;

        try {
        	is = getContentResolver().openInputStream(mUri);
            mBitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (FileNotFoundException e) {
        } finally{
        	if(is != null){
	            try {
	                is.close();
	            } catch (IOException e) {}
        	}
        }
    }

}
