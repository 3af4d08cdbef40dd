/*
 * Feeds a Gallery of wallpaper thumbnails from one of two sources, chosen by the static sdCardFlg
 * of BackgroundSettingActivity: four built-in drawables, or bitmaps loaded from the SD card. In SD
 * mode mImageList and mImageNameList run in parallel by index, and once setSdImageList has run,
 * index 0 holds a placeholder made from the sd drawable. setSdImageList rebuilds both lists,
 * setSdCardImage appends one image, and deleteSdCardImage removes the file and then the matching
 * entries. destoryObject recycles the held bitmaps, so list bitmaps must not be drawn after it
 * runs.
 */
package jp.co.welsaza.aquacharger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.co.welsaza.aquacharger.manager.Background;
import jp.co.welsaza.aquacharger.manager.MediaManager;

/**
 * 壁紙設定用のギャラリービュー管理を担うクラス
 */
public class BackgroundImageBaseAdapter extends BaseAdapter
{
    // 静的メンバ変数
    // 壁紙用のリソースID
    private static final int[] mImageId = {
        R.drawable.background1_s, R.drawable.background2_s, R.drawable.background3_s, R.drawable.background4_s
    };

    // メンバ変数
    Context mContext;
    /**
     * Bitmaps shown in SD mode; the same index in mImageNameList holds the file name each came
     * from.
     */
    ArrayList<Bitmap> mImageList;
    ArrayList<String> mImageNameList;
	/**
	 * Last bitmap loaded or passed in; destoryObject recycles it along with the list.
	 */
	Bitmap mBitmap;
    
	/**
	 *************************************************************************
	 * コンストラクタ
	 *************************************************************************
	 */
    public BackgroundImageBaseAdapter(Context context) {
        mContext = context;
        mImageList = new ArrayList<Bitmap>();
        mImageNameList = new ArrayList<String>();
    }
        
    // BaseAdapter
    /**
     *************************************************************************
     * 取扱うアイテムの数を外部から取得可能にする
     *
     * @return アイテムの数
     *************************************************************************
     */
    public int getCount() {
    	// The count must follow the same flag as getView, or the gallery would ask for positions
    	// the chosen source lacks.
    	if (BackgroundSettingActivity.sdCardFlg) {
    		return mImageList.size();
    	} else {
    		return mImageId.length;
    	}
    }
    
    /**
     *************************************************************************
     * 指定したインデックスの位置にあるアイテムを返す
     *
     * @param position 取得するアイテムのインデックス
     * @return インデックス位置にあるアイテム
     *************************************************************************
     */
    public Object getItem(int position) {
        // The position itself, boxed as an Integer, stands in as the item.
        return position;
    }
    
    /**
     *************************************************************************
     * 指定したインデックス位置のアイテムIDを返す
     *
     * @param position 取得するアイテムのインデックス
     * @return アイテムＩＤ
     *************************************************************************
     */
    public long getItemId(int position) {
        return position;
    }
    
    /**
     *************************************************************************
     * アイテムの一つに対するビューを管理する
     *
     * @param position アイテムの位置
     * @param convertView 対象のビュー
     * @param parent 関連付けられているViewGroup
     * @return アイテムの位置と関連付けられたView
     *************************************************************************
     */
    public View getView(int position, View convertView, ViewGroup parent) {
    	// convertView is not reused; each call builds a new ImageView.
    	ImageView image = new ImageView(mContext);
    	if (BackgroundSettingActivity.sdCardFlg) {
		    image.setImageBitmap(mImageList.get(position));
    	} else {
    		image.setImageResource(mImageId[position]);
    	}

		image.setAdjustViewBounds(true);
		image.setLayoutParams(new Gallery.LayoutParams(
		Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		image.setPadding(8, 8, 8, 8);

		return image;
	}

    /**
     *************************************************************************
     * ＳＤカードから読み込んだ画像をビューに設定する
     *
     * @param background 設定する画像を持つクラス
     *************************************************************************
     */
    public void setSdCardImage(Background background) {
    	boolean resize = false;

        // The name is added here and one bitmap below, so both lists grow by exactly one entry.
        mBitmap = background.getBackground();
        mImageNameList.add(background.getPath());
        
        // 壁紙のサイズの微調整（余白）を実装
        // 256*256の画像が渡された場合には、320*320に加工(解像度の違いによるの壁紙の微調整を実装しているため)
        if ((mBitmap.getWidth() == Const.IMAGE_SIZE) && (mBitmap.getHeight() == Const.IMAGE_SIZE)) {
            resize = true;	// 処理の意味としては、余白を付けて微調整を行う。
        }
        if (resize) {
        	// Images exactly IMAGE_SIZE on both sides go through loadImage with 320 by 320; any
        	// other size is stored as given.
        	mImageList.add(BackgroundSettingActivity.loadImage(mBitmap, 320.0f, 320.0f));
        } else {
            mImageList.add(mBitmap);
        }        
    }

    /**
     *************************************************************************
     * ＳＤカードの画像を削除する
     * 
     * @param num 削除する壁紙の位置
     * @return false:削除失敗 true:削除成功
     *************************************************************************
     */
    public boolean deleteSdCardImage(int num) {
    	// The file is deleted first; only on success is the bitmap recycled and the entry at num
    	// dropped from both lists, so a failed delete leaves the gallery unchanged.
    	boolean flg = MediaManager.deleteFile(mContext, mImageNameList.get(num));
		if (flg) {
			mImageList.get(num).recycle();
	    	mImageList.remove(num);
	    	mImageNameList.remove(num);
		}
		return flg;
	}
    
    /**
     *************************************************************************
     * ＳＤカードから壁紙のセット
     ************************************************************************* 
     */
    public void setSdImageList() { 
    	boolean resize = false;

    	// The bitmaps of the old lists are recycled before fresh lists are created.
    	destoryObject();
    	mImageList = new ArrayList<Bitmap>();
    	mImageNameList = new ArrayList<String>();

		// デフォルトの壁紙以外に追加する場合にインストールのアイコンに見立てる
		mImageList.add(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sd));
		// The placeholder's name is its resource id as text, keeping the name list aligned with
		// the image list at index 0.
		mImageNameList.add(Integer.toString(R.drawable.sd));

		// ＳＤカードがマウントされている場合には、画像名を取得
		if (MediaManager.isSdCardMounted()) {
    		for (String s : MediaManager.getSdImageNameList(mContext)) {
    			mImageNameList.add(s);
    		}

    		// 各画像が壁紙に使用可能かの判断
    		for (int i = 1; i < mImageNameList.size(); i++) {
    			mBitmap = MediaManager.loadBitmapBySd(mContext, mImageNameList.get(i));
    			// A name whose bitmap fails to load is dropped as well, so the two lists keep lining
    			// up by index.
    			if (mBitmap == null) {
    				// Post-decrement removes the entry at i and steps i back, so after the loop's
    				// increment the next name, now shifted into i, is checked; e.g. with [sd, a,
    				// b] and a failing, i goes 1, 0, 1 and b is loaded.
    				mImageNameList.remove(i--);
    			} else {
    				// 壁紙のサイズの微調整（余白）を実装
					// サイズが256*256の場合には、解像度の違いによる壁紙の微調整を行う
    				resize = false;
					if((mBitmap.getWidth() == Const.IMAGE_SIZE) && (mBitmap.getHeight() == Const.IMAGE_SIZE)){
						resize = true;
					}
					if (resize) {
						mImageList.add(BackgroundSettingActivity.loadImage(mBitmap, 320.0f, 320.0f));
					} else {
						mImageList.add(mBitmap);
					}
    			}
    		}
    	}
    }
    
    public void destoryObject() {
    	if (mImageList != null) {
    		for (int i = 0; i < mImageList.size(); i++) {
    			mImageList.get(i).recycle();
    		}
    	}
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
    }
}
