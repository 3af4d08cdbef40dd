/*
 * Stand-in for the cmDouga SDK's banner view, which no registry serves: a plain text view that
 * shows the ad id it was asked to load.
 */
package nttcom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class cmDougaBanner extends TextView {

	public cmDougaBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(Activity act, String id, Class<?> adActivity) {
		setText(id);
	}
}
