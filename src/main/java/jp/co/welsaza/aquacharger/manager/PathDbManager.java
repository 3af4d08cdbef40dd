/*
 * Wraps one SQLite database holding the path_tbl table of image file names. Constructing an
 * instance opens a writable connection through DatabaseHelper and stores it in the static mPDb, so
 * all instances and the static methods share whichever connection was opened last. Callers
 * construct, run a query or a batch of statements, then call closeDb; readTableData keeps its
 * cursor in the instance so closeCursor can release it later. The two batch methods run a list of
 * statements inside one transaction so either all apply or none do.
 */
package jp.co.welsaza.aquacharger.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Description: データベース管理用Class
 *
 */
public class PathDbManager {

	/** 端末内のSQLiteDatabaseオブジェクトを保持するためのフィールド */
	public static SQLiteDatabase mPDb;

	/** DB返還用のカーソル */
	private Cursor cInfo;

	/**
	 *
	 * 該当パッケージ内のDbHelperクラスにより、データベースの生成を行う<br>
	 * 同時に、端末内のデータベースを取得してフィールドに格納する
	 *
	 * @param ctx
	 *            インスタンス
	 */
	public PathDbManager(Context ctx) {
		DatabaseHelper dDbHelper = new DatabaseHelper(ctx);
		// getWritableDatabase creates the file and runs onCreate on first use, so the table exists
		// before any query.
		mPDb = dDbHelper.getWritableDatabase();
	}

	/**
	 * テーブルのデータを読み込む<br>
	 *
	 * 引数での実行内容に応じて、テーブルのレコードを読み込む
	 *
	 * @param sql
	 *            ＳＱＬ文
	 * @return 実行結果のCursor、失敗した場合はnull
	 */
	public Cursor readTableData(String sql) {

		// Reset first so a failed query returns null instead of an older cursor.
		cInfo = null;

		try {
			cInfo = mPDb.rawQuery(sql, null);
		} catch (Exception e) {

		}

		return cInfo;
	}

	/**
	 * データベース（単数）の更新を行う<br>
	 *
	 * 引数での実行内容に応じて、データベースの更新を行う
	 *
	 * @param sList
	 *            ＳＱＬ文
	 * @throws SQLiteException
	 */
	public void updateDataBase(ArrayList<String> sList) {

		// Marked successful only after every statement runs; if one throws, endTransaction rolls
		// all of them back and the exception reaches the caller.
		mPDb.beginTransaction();

		try {
			SQLiteStatement statement = null;

			int nCount = sList.size();

			for (int i = 0; i < nCount; i++) {
				statement = mPDb.compileStatement(sList.get(i));
				statement.executeInsert();
			}

			mPDb.setTransactionSuccessful();

		} finally {
			// 失敗したら　ロールバック
			mPDb.endTransaction();
		}

	}

	/**
	 * データベースの更新を行う<br>
	 *
	 * 引数での実行内容に応じて、データベースの更新を行う
	 *
	 * @param list
	 *            ＳＱＬ文
	 * @throws SQLiteException
	 */
	public void renewal(ArrayList<String> list) throws Exception {

		// Same transaction pattern as updateDataBase, but declares Exception so callers must catch
		// it; MediaManager uses it for DELETE statements.
		mPDb.beginTransaction();

		try {
			SQLiteStatement statement = null;

			int count = list.size();

			for (int i = 0; i < count; i++) {
				statement = mPDb.compileStatement(list.get(i));
				// executeInsert runs the compiled statement whatever its kind; the returned row id
				// is not used.
				statement.executeInsert();
			}

			mPDb.setTransactionSuccessful();

		} finally {
			// 失敗したら　ロールバック
			mPDb.endTransaction();
		}

	}

	/**
	 * データベースがオープンかどうかを判定する<br>
	 *
	 *
	 * @return オープンしている場合はtrue
	 */
	public static boolean checkOpenDb() {
		return mPDb.isOpen();
	}

	/**
	 * データベースをクローズする<br>
	 *
	 */
	public static void closeDb() {
		// Closes the shared static connection, so further queries need a new PathDbManager.
		mPDb.close();
	}

	/**
	 * カーソルをクローズする<br>
	 *
	 */
	public void closeCursor() {
		// Closes the cursor from this instance's latest readTableData call.
		cInfo.close();
	}

	/**
	 * Description: データベース生成用OpenHelper<br>
	 *
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		/** DB番号 */
		private static final int DB_VERSION = 1;

		/** データベースファイル名、今回は固定とする */
		private static final String DB_NAME = "aquacharger" + ".db";

		/** DB生成SQL */
		private static final String CREATE_CLAUSE = "CREATE TABLE IF NOT EXISTS ";

		/** DB消去SQL */
		private static final String DROP_CLAUSE = "DROP TABLE IF EXISTS ";

		/** Imageテーブル */
		public static final String PATH_TABLE = "path_tbl";

		/** pathテーブルのColumnInfo */
		private static final String PATH_COLUMN_INFO = "("
		// ImageName 画像ファイル名
				+ "ImageName TEXT NOT NULL"
				+ ")";

		/**
		 * コンストラクタ<br>
		 *
		 * DBの名前とバージョン番号を定義する
		 *
		 * @param context
		 *            インスタンス
		 */
		public DatabaseHelper(Context context) {
			// Passing DB_VERSION lets SQLiteOpenHelper call onUpgrade when the stored version is
			// lower.
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Builds "CREATE TABLE IF NOT EXISTS path_tbl(ImageName TEXT NOT NULL)".
			String PATH_TABLE_CREATE = CREATE_CLAUSE + PATH_TABLE + PATH_COLUMN_INFO;
			db.execSQL(PATH_TABLE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			String PATH_TABLE_DROP = DROP_CLAUSE + PATH_TABLE;
			// Upgrading drops the table and recreates it empty, so stored names are discarded.
			db.execSQL(PATH_TABLE_DROP);
			onCreate(db);
		}

	}

}
