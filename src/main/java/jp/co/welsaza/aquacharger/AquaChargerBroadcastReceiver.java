/*
 * On a power-connected broadcast, starts AquaChargerActivity in a new task unless the auto_start
 * setting is false.
 */
package jp.co.welsaza.aquacharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AquaChargerBroadcastReceiver extends BroadcastReceiver
{
	// BroadcastReceiver
	/**
	 *************************************************************************
	 * 外部からのブロードキャストを受信するための処理を行う
	 * 充電接続時には常駐アプリを起動する
	 *
	 * @param context 新しく作成された BroadcastReceiver がコンポーネントを起動する際に
	 * 				  結び付けるコンテキスト
	 * @param intent 受信したブロードキャスト
	 *************************************************************************
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 充電コネクト動作のブロードキャストを受信
		if(intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
			// 自動起動設定が有効の場合には、アプリを起動
			SharedPreferences pfs = context.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
			// A missing auto_start key counts as on, so the app starts on charging until the
			// setting is turned off.
			boolean autoStartFlg = pfs.getBoolean("auto_start", true);
			if (autoStartFlg) {
				String sName = context.getPackageName() + ".AquaChargerActivity";
				Intent StartIntent = new Intent(Intent.ACTION_MAIN);
				// Cutting at the last dot gives back the package name, e.g.
				// "a.b.AquaChargerActivity" yields "a.b".
				int idx = sName.lastIndexOf('.');
				String sPackage = sName.substring(0, idx);
				StartIntent.setClassName(sPackage, sName);
				// A receiver's context is not an Activity, so NEW_TASK is required to start an
				// activity from here.
				StartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(StartIntent);
			}
		}
	}
}
