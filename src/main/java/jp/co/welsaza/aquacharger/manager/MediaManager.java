/*
 * Stores PNG images under a fixed folder on external storage and keeps a path_tbl row for each
 * saved file name through PathDbManager. Every file name is resolved against PATH_SAVE_DIR, so
 * callers pass bare names rather than full paths. Saving a Background writes the file first and
 * adds its name to the table only if the write reported success; deleting removes the row only
 * after the file itself is gone. Listing reads all stored names, returns those whose files still
 * exist and deletes rows for the rest, and each database step closes the shared connection before
 * returning.
 */
package jp.co.welsaza.aquacharger.manager;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MediaManager {

	/** SDカードのパス */
	protected static final String PATH_SD_CARD = Environment.getExternalStorageDirectory().toString();

	/** 保存先のディレクトリー名 */
	protected static final String PATH_DIR_NAME = "AquaCharger";

	/** 保存先のディレクトリー */
	protected static final String PATH_SAVE_DIR = PATH_SD_CARD + "/" + PATH_DIR_NAME;

	/** SDから編集用画像を読み込むSQL */
	private static final String SQL_IMAGEPATH = "SELECT ImageName FROM path_tbl;";

	/** Imageテーブルに登録SQL */
	private static final String SQL_INSERT_IMAGEPATH = "INSERT INTO path_tbl ( ImageName) VALUES ('";

	/** Imageテーブルを削除SQL */
	private static final String SQL_DELETE_IMAGEPATH = "DELETE FROM path_tbl WHERE ImageName = '";

	/**
	 * All members are static, so the class is used without instances.
	 */
	private MediaManager() {
	}

	/**
	 *
	 * Description: 生成された画像のファイル名で画像を保存する<br>
	 *
	 * @param context
	 * @param bitmap
	 *            保存するbitmap
	 * @param imagefilename
	 *            画像名称
	 * @return 保存に成功または失敗した場合を返す
	 */
	public static boolean saveBitmapByPng(final Context context, final Bitmap bitmap, final String imagefilename) {
		// Stays false unless compress reports success, so a null bitmap, a missing name or an I/O
		// exception all yield false.
		boolean saveflg = false;

		// Rejects a null bitmap and a null or empty name without touching the disk.
		if (bitmap != null && imagefilename != null && !imagefilename.equals("")) {

			// Creates the save folder if absent; mkDir makes only that last level, so the storage
			// root must already exist.
			mkDir(PATH_SAVE_DIR);

			try {
				OutputStream stream = new FileOutputStream(PATH_SAVE_DIR + "/" + imagefilename);
				// PNG is lossless, so the compressor ignores the quality value 75.
				boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
				stream.close();
				saveflg = written;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {

			}
		}

		return saveflg;
	}

	/**
	 *
	 * Description: 背景情報の画像をファイル名で保存し、DBに登録する<br>
	 *
	 * @param context
	 * @param bg
	 *            保存する背景情報
	 * @return 保存に成功または失敗した場合を返す
	 */
	public static boolean saveBitmapByPng(final Context context, final Background bg) {
		boolean saveflg = false;

		if (bg == null) {
			return saveflg;
		}

		// The path is used as the bare file name; setBackgroundBySd sets it to the existing name
		// or to a millisecond timestamp string when no such file exists yet.
		saveflg = saveBitmapByPng(context, bg.getBackground(), bg.getPath());

		// ImageNameリストを更新する
		if (saveflg) {

			// DBを初期化する
			ArrayList<String> insertSQLList = new ArrayList<String>();
			// SQL文字列リテラル内のシングルクォートをエスケープする
			insertSQLList.add(SQL_INSERT_IMAGEPATH + bg.getPath().replace("'", "''") + "');");
			// Constructing the manager replaces the shared static connection, which closeDb then
			// closes.
			PathDbManager mManager = new PathDbManager(context);
			mManager.updateDataBase(insertSQLList);
			PathDbManager.closeDb(); // DBをクローズする
		}

		return saveflg;
	}

	/**
	 *
	 * Description: 画像のファイル名で画像をSDから読み込む<br>
	 *
	 * @param context
	 * @param imagefilename
	 *            画像名称
	 * @return 読み込んだBitmap
	 */
	public static Bitmap loadBitmapBySd(final Context context, final String imagefilename) {

		String imagepath = PATH_SAVE_DIR + "/" + imagefilename;

		// decodeFile returns null when the file is missing or cannot be decoded, so callers must
		// handle a null bitmap.
		Bitmap bitmap = BitmapFactory.decodeFile(imagepath);

		return bitmap;
	}

	/**
	 *
	 * Description: DBに保存した編集の画像パス一覧をSDから読む<br>
	 *
	 * 無効なデータはDBから削除する
	 *
	 * @param context
	 * @return ImageNameリスト
	 */
	public static ArrayList<String> getSdImageNameList(final Context context) {
		ArrayList<String> dbImageFileList = new ArrayList<String>();
		ArrayList<String> deleteFileList = new ArrayList<String>();
		ArrayList<String> sqList = new ArrayList<String>();

		String sql = SQL_IMAGEPATH;
		PathDbManager mManager = new PathDbManager(context); // データベース生成
		Cursor cursor = mManager.readTableData(sql);

		// The count check keeps an empty table from reading a row, and moveToFirst is needed
		// because a fresh cursor sits before the first row.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				dbImageFileList.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		ArrayList<String> imageFileList = new ArrayList<String>();

		// SDのImageNameのリストを更新する
		for (int i = 0; i < dbImageFileList.size(); i++) {
			// Example: with rows "a.png" and "b.png" and only a.png on disk, the result is
			// ["a.png"] and a DELETE is queued for "b.png".
			if (!isFileExists(dbImageFileList.get(i))) {
				deleteFileList.add(dbImageFileList.get(i));
				continue;
			} else {
				imageFileList.add(dbImageFileList.get(i));
			}
		}

		if (deleteFileList.size() > 0) {

			for (int i = 0; i < deleteFileList.size(); i++) {
				// Doubling single quotes keeps a name such as "it's.png" inside the SQL literal as
				// one value.
				sqList.add(SQL_DELETE_IMAGEPATH + deleteFileList.get(i).replace("'", "''") + "';");
			}

			// A failure while deleting stale rows is printed and ignored; the list of existing
			// files is still returned.
			try {
				mManager.renewal(sqList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The cursor is released before the connection it belongs to is closed.
		mManager.closeCursor(); // カーソルをクローズする
		cursor.close();
		PathDbManager.closeDb(); // DBをクローズする

		return imageFileList;
	}

	/**
	 *
	 * Description: 指定した文字列と同じ名称のファイルを削除する<br>
	 *
	 * @param context
	 * @param imagefilename
	 *            削除するファイル名
	 * @return 削除に成功または失敗した場合を返す
	 */
	public static boolean deleteFile(final Context context, final String imagefilename) {
		boolean delflg = false;

		if (imagefilename == null || imagefilename.equals("")) {
			return delflg;
		}

		File file = new File(PATH_SAVE_DIR + "/" + imagefilename);

		if (file.exists()) {
			delflg = file.delete();
		}

		// The row is removed only when the file was actually deleted; if the file never existed,
		// delflg stays false and the table is left as it is.
		if (delflg) {
			// ImageNameリストを更新する
			// DBを初期化する
			PathDbManager mManager = new PathDbManager(context);
			ArrayList<String> sqList = new ArrayList<String>();
			sqList.add(SQL_DELETE_IMAGEPATH + imagefilename.replace("'", "''") + "';");

			try {
				mManager.renewal(sqList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// DBをクローズする
			PathDbManager.closeDb();
		}

		return delflg;
	}

	/**
	 *
	 * Description: 指定したディレクトリーを作成する<br>
	 *
	 * @param dirnames
	 */
	public static void mkDir(final String... dirnames) {
		// Each name is created with mkdir, which builds only the last level, so its parent must
		// already exist.
		for (String dirname : dirnames) {
			File file = new File(dirname);
			if (!file.exists()) {
				file.mkdir();
			}
		}
	}

	/**
	 *
	 * Description: 指定したファイル名が存在するかどうかを判定する<br>
	 *
	 * @param imagefilename
	 *            ファイル名
	 * @return ファイルがある場合はＴｒｕｅを返し、それ以外はFALSEを返す
	 */
	public static boolean isFileExists(final String imagefilename) {

		boolean existsFlg = false;

		if (imagefilename != null) {

			File file = new File(PATH_SAVE_DIR + "/" + imagefilename);

			// isFile excludes a directory of the same name, so only a regular file counts.
			if (file.exists() && file.isFile()) {
				existsFlg = true;
			}
		}

		return existsFlg;
	}

	/**
	 *
	 * Description: SDカードがマウントされているかを判定する<br>
	 *
	 * @return マウントされている場合はＴｒｕｅを返し、それ以外はFALSEを返す
	 */
	public static boolean isSdCardMounted() {

		boolean mounted = false;
		// 外部ストレージの状態がマウント済みかどうか
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			mounted = true;
		}

		return mounted;
	}

}
