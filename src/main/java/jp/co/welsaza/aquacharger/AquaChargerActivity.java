/*
 * Shows the aquarium on an OpenGL surface for the charging screen, with an ad banner loaded
 * through the load helper inherited from cmDougaActivity. The GL view is paused and resumed along
 * with the activity, and on each resume the backlight setting decides whether the screen stays on.
 */
package jp.co.welsaza.aquacharger;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * 充電中に水槽を表示する画面(充電接続時にAquaChargerBroadcastReceiverから起動)
 */
public class AquaChargerActivity extends cmDougaActivity {

	private GLSurfaceView mGL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqua_layout);

		// 動画広告のバナーを読み込む
		load(this, AD_ID_BANNER, R.id.adproxy);

		mGL = (GLSurfaceView)findViewById(R.id.GLView01);
		// GLSurfaceView allows setRenderer only once, before its onResume or onPause is called, so
		// it is set here in onCreate.
		mGL.setRenderer(new GLAquaCharger(false, this));
	}

	@Override
	protected void onResume() {
		SharedPreferences pref = getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, MODE_PRIVATE);
		// The setting is read again on every resume, so a change made in the settings screen
		// applies when the user comes back.
		mGL.setKeepScreenOn(pref.getBoolean("backlight", false));
		mGL.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mGL.onPause();
		super.onPause();
	}
}
