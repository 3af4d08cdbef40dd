/*
 * Settings screen for the fish count, water colour mode, backlight and auto start options, stored
 * in the preference file that GLAquaCharger reads. onCreate loads the stored values first, then
 * builds the spinners and checkboxes from them, and onPause writes the current choices back.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

public class GenericSettingActivity extends Activity {
	private Spinner mFishCountSpinner;
	private int mFishCountElements;
	private Spinner mWaterColorSpinner;
	private int mWaterColorElements;
	private CheckBox mBacklight;
	private boolean mBacklightCheck;
	private CheckBox mAutoStart;
	private boolean mAutoStartCheck;
	/**
	 * GLAquaCharger opens this same file and reads the fish_count and water_color keys from it.
	 */
	public static final String SETTING_FILENAME = "jp.co.welsaza.aquacharger_setting";

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.general_setting);

			// Must run before the views are filled, since setSelection and setChecked use the
			// fields it loads.
			readData();
			mFishCountSpinner = (Spinner)findViewById(R.id.fish_count_spinner);
			ArrayAdapter<String> fishCountArrayList =
				new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, 
						getResources().getStringArray(R.array.generic_fish_count_list));

			fishCountArrayList.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);

			mFishCountSpinner.setAdapter(fishCountArrayList);
			mFishCountSpinner.setSelection(mFishCountElements);

			mWaterColorSpinner = (Spinner)findViewById(R.id.water_color_spinner);
			ArrayAdapter<String> waterColorArrayList =
				new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item,
						getResources().getStringArray(R.array.generic_water_color_list));

			waterColorArrayList.setDropDownViewResource(
					android.R.layout.simple_spinner_dropdown_item);

			mWaterColorSpinner.setAdapter(waterColorArrayList);
			mWaterColorSpinner.setSelection(mWaterColorElements);

			mBacklight = (CheckBox)findViewById(R.id.brightness_check);
			mBacklight.setChecked(mBacklightCheck);

			mAutoStart = (CheckBox)findViewById(R.id.auto_start);
			mAutoStart.setChecked(mAutoStartCheck);
		}

	@Override
		protected void onPause() {
			writeData();
			super.onPause();
		}

	/**
	 * Spinner positions are stored rather than labels, so the order of entries in the list
	 * resources decides what each stored number means to GLAquaCharger; for example fish_count 2
	 * means 20 fish.
	 */
	public void writeData() {
		SharedPreferences settings = getSharedPreferences(SETTING_FILENAME,MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("fish_count", mFishCountSpinner.getSelectedItemPosition());
		editor.putInt("water_color", mWaterColorSpinner.getSelectedItemPosition());
		editor.putBoolean("backlight", mBacklight.isChecked());
		editor.putBoolean("auto_start", mAutoStart.isChecked());
		// commit writes synchronously, so the values are saved before onPause continues.
		editor.commit();
	}

	public void readData() {
		SharedPreferences settings = getSharedPreferences(SETTING_FILENAME,MODE_PRIVATE);
		// These defaults match those in GLAquaCharger (fish_count 1, water_color 0), so with
		// nothing stored the screen shows the same choice the renderer uses.
		mFishCountElements = settings.getInt("fish_count",1);
		mWaterColorElements = settings.getInt("water_color",0);
		mBacklightCheck = settings.getBoolean("backlight", false);
		mAutoStartCheck = settings.getBoolean("auto_start",true);
	}
}
