package jp.co.welsaza.aquacharger.manager;

import android.graphics.Bitmap;

/**
 *
 * Description: 背景情報管理を管理するクラス
 *
 */
public class Background {

	/** 背景情報 */
	private Bitmap mBackground;

	/** 背景パス情報 */
	private String mPath;


	/**
	 *
	 * Description: 背景情報を設置する<br>
	 *
	 * @param bitmap
	 *            設置するBitmap
	 * @param path
	 *            設置パス
	 */
	public void setBackgroundBySd(Bitmap bitmap, String path) {

		// A null bitmap leaves both the previous background and path unchanged.
		if (bitmap != null) {

			String imagefilename = null;

			// A name that does not already exist as a file in the save directory is replaced by
			// the current time in milliseconds, so a later save never lands on a path the caller
			// chose but the directory lacks.
			if (!MediaManager.isFileExists(path)) {
				imagefilename = String.valueOf(System.currentTimeMillis());
			} else {
				imagefilename = path;
			}

			mBackground = bitmap;
			mPath = imagefilename;
		}
	}

	/**
	 * Description: 背景情報を取得する<br>
	 *
	 * @return Bitmap
	 */
	public Bitmap getBackground() {
		return mBackground;
	}

	/**
	 * Description: 背景パス情報を取得する<br>
	 *
	 * @return String
	 */
	public String getPath() {
		return mPath;
	}

}
