/*
 * Forwards its create, menu, activity-result and key callbacks to its own cmDouga instance. Static
 * helpers start or load ads and pass this class as the activity to launch. start and startOnce
 * differ only in the last boolean they give cmDouga.start, and load finds a cmDougaBanner view in
 * the given activity and asks it to load.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import nttcom.cmDouga;
import nttcom.cmDougaBanner;

/**
 * cmDougaSDK
 *
 * サンプルアクティビティ
 * 動画広告をアクティビティの動きと連動して表示させるためには
 * アプリケーション内にこのアクティビティを継承したアクティビティが必要
 *
 */
public class cmDougaActivity extends Activity {

	// 利用する広告枠のID
	public static final String AD_ID_BANNER = "a6x";
	
	/**
	 * One helper per activity instance, and it receives every forwarded callback below.
	 */
	private cmDouga m_cmDouga = new cmDouga();

	/**
	 * 自動再生の動画広告表示
	 * @param in_act			アクティビティ
	 * @param in_id				広告識別ID
	 * @param in_type			広告の種類
	 */
	public static void start(Activity in_act, String in_id, int in_type )
	{
		cmDouga.start(in_act, in_id, in_type, cmDougaActivity.class, false);
	}
	
	/**
	 * 一度だけ表示される動画広告
	 * 
	 * @param in_act			アクティビティ
	 * @param in_id				広告識別ID
	 * @param in_type			広告の種類
	 */
	public static void startOnce(Activity in_act, String in_id, int in_type)
	{
		cmDouga.start(in_act, in_id, in_type, cmDougaActivity.class, true);
	}

	/**
	 * 動画広告をロードする
	 * @param in_id					広告識別ID
	 * @param in_viewId				cmDougaBannerが設置されているオブジェクトID(R.id.xxxx)
	 */
	public static void load(Activity in_act, String in_id, int in_viewId)
	{
		// Throws a ClassCastException if the id names another kind of view; a missing view gives
		// null and fails on the next line.
		cmDougaBanner banner = (cmDougaBanner)in_act.findViewById(in_viewId);
		banner.load(in_act, in_id, cmDougaActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_cmDouga.onCreate(this, savedInstanceState);
	}

	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		m_cmDouga.onPrepareOptionsMenu(menu);
		
        return super.onPrepareOptionsMenu(menu);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		m_cmDouga.onOptionsItemSelected(this, item);
		
        return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode and data are passed on; requestCode is dropped and the superclass is not
		// called.
		m_cmDouga.onActivityResult(this, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The result comes entirely from cmDouga, and super.onKeyDown is never called.
		return m_cmDouga.onKeyDown(keyCode, event);
	}
	
}
