/*
 * Previews the aquarium renderer in a GLSurfaceView with a zoom button that collapses the tab
 * widget of SettingTabActivity to give full screen. Tapping the button hides the tabs and the
 * button and sets the static mFullScreen flag; any touch reaching the activity restores both and
 * clears the flag. onResume reapplies the backlight setting and the hidden state. onResume and
 * onPause are forwarded to the GL view so its render thread follows the activity lifecycle.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

public class AquaPreviewActivity extends Activity
{
	/**
	 * Static, so the full-screen state outlives this instance and is reapplied by onResume of a
	 * new one.
	 */
	static boolean mFullScreen = false;

	GLSurfaceView mGL;
	ImageButton btn;
	Context context;

	static final int LWC			= LinearLayout.LayoutParams.WRAP_CONTENT;		// 横幅の..可変
	static final int LFP			= LinearLayout.LayoutParams.FILL_PARENT;		// 横幅の..固定;
	static final int RWC			= LinearLayout.LayoutParams.WRAP_CONTENT;		// 縦幅の..可変
	static final int RFP			= LinearLayout.LayoutParams.FILL_PARENT;		// 縦幅の..固定

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_layout);
		context = getApplicationContext();

		//GLSurfaceViewを取得
        mGL = (GLSurfaceView)findViewById(R.id.GLView01);
        mGL.setRenderer(new GLAquaCharger(false, this));
        btn = (ImageButton)findViewById(R.id.ImageButton01);


        btn.setBackgroundResource(android.R.drawable.gallery_thumb);
		btn.setImageResource(R.drawable.btn_zoom_page_normal);
        btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				// タブを隠して全画面表示にする
				final LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(RFP ,0);
				SettingTabActivity.tabwidget.setLayoutParams(rl);
				btn.setVisibility(View.GONE);
				mFullScreen = true;

				Toast.makeText(context, R.string.aqua_preview_zoom, Toast.LENGTH_SHORT).show();
			}

        });

	}

	@Override
	protected void onResume(){
		SharedPreferences pref = getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
		boolean backlight = pref.getBoolean("backlight", false);
		if(backlight) {
			mGL.setKeepScreenOn(true);
		}else{
			mGL.setKeepScreenOn(false);
		}
		// Reapplies the collapsed tabs and hidden button when returning while in full-screen mode.
		if(mFullScreen){
			final LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(RFP ,0);
			SettingTabActivity.tabwidget.setLayoutParams(rl);
			btn.setVisibility(View.GONE);
			mFullScreen = true;
		}

		mGL.onResume();
        super.onResume();
	}

	@Override
	protected void onPause(){
		mGL.onPause();
        super.onPause();
	}


	@Override
	protected void onStop(){
        super.onStop();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    switch(keyCode){
	    case KeyEvent.KEYCODE_BACK:
	    	// Back finishes the activity and still passes the key on to the default handler.
	    	finish();
	      	break;
	    }

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){

		   if(mFullScreen){
			   	// Wrap-content height restores the tab widget to its natural size.
			   	final LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(RFP ,LWC);
				SettingTabActivity.tabwidget.setLayoutParams(rl);
				btn.setVisibility(View.VISIBLE);
				mFullScreen = false;
		   }

		return super.onTouchEvent(event);
	}

}
