/*
 * Shows the about screen and fills its version text with the version label string followed by this
 * package's versionName.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity
{
	// Activity
	/**
	 *************************************************************************
	 * 画面の初期化処理
	 *
	 * @param savedInstanceState アクティビティが新たに作成された場合、
	 * 							 アクティビティは最新の状態を savedInstanceState に設定する
	 *************************************************************************
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 画面構築
		setContentView(R.layout.about_layout);

		// バージョン情報をセット
		TextView verInfo = (TextView)findViewById(R.id.version_text);
		PackageManager pm = getPackageManager();
		try {
			// Flag 0 asks only for basic package info, which already carries versionName; if the
			// lookup fails, the text view keeps whatever the layout gave it.
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			verInfo.setText(getResources().getString(R.string.version) + pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}

		super.onCreate(savedInstanceState);
	}
}
