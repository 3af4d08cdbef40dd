/*
 * Stand-in for the cmDouga video ad SDK, which no registry serves. It shows no ads: start opens
 * the given ad activity (once per ad id when asked to), the forwarded callbacks change nothing,
 * and back finishes the activity the SDK was created for.
 */
package nttcom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashSet;
import java.util.Set;

public class cmDouga {

	private static final Set<String> shownIds = new HashSet<String>();

	private Activity activity;

	public static void start(Activity act, String id, int type, Class<?> adActivity, boolean once) {
		if (once && !shownIds.add(id)) {
			return;
		}
		act.startActivity(new Intent(act, adActivity));
	}

	public void onCreate(Activity act, Bundle savedInstanceState) {
		activity = act;
	}

	public void onPrepareOptionsMenu(Menu menu) {
	}

	public void onOptionsItemSelected(Activity act, MenuItem item) {
	}

	public void onActivityResult(Activity act, int resultCode, Intent data) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		activity.finish();
		return true;
	}
}
