/*
 * Constants shared across the app: the size every saved image is scaled to, the limit on stored
 * images, the SharedPreferences keys and the database names.
 */
package jp.co.welsaza.aquacharger;

/**
 * Class定数定義クラス.
 *
 */
public interface Const {

	public static final int BACKGROUND_PREVIEW = 0;
	public static final int BACKGROUND_SETTING = 1;

	// 画像サイズ 256[px]
	public static final int IMAGE_SIZE = 256;
	// 最大読み込み可能ファイル数(個)
	public static final int MAX_BACKGROUND_IMAGE = 5;

	/** SharedPreferences **/
	public static final String IMAGE_FILENUM   = "background";
	/**
	 * Keys that BackgroundSettingActivity writes in writeData and reads back in readData.
	 */
	public static final String SD_IMAGE_FLG    = "sd_flg";
	public static final String SD_IMAGE_NAME   = "sd_image";
	public static final String CAUTION_FLG    = "caution_flg";

	public interface DB {
		public static final String PATH_DB   	   = "aquacharger.db";
		public static final String PATH_TABLE      = "path_tbl";
		public static final String IMAGE_NAME  	   = "ImageName";
    }
}
