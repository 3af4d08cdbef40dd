/*
 * Shows a credits screen with two tabs taken from the credit layout, with the title bar removed;
 * the back key closes it.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.TabHost;

/** クレジット用クラス **/
public class CreditActivity extends Activity {

    /**
     * Static, and only read in the code shown, so the tab at index 0 always opens first.
     */
    private static int _tabPosition = 0;

	public static final int MENU_ITEM_ONE = Menu.FIRST;
    TabHost tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // タイトルを表示しない
		// タイトルバーを消す
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.credit);
        setTab();
    }

    /*==============================================*/
    /*	KEYイベント                              */
    /*==============================================*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //	戻るキー
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back closes the activity; both branches return false, so the key event is never
            // marked as consumed.
            finish();
        }else{
            super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void setTab() {
        tabs = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found through findViewById must have setup called before any tab is added.
        tabs.setup();

        TabHost.TabSpec helpTab1 = tabs.newTabSpec("tab1")
        .setIndicator(getResources().getString(R.string.Update_Title_Tab1)).setContent(R.id.information_1);
        tabs.addTab(helpTab1);

        TabHost.TabSpec helpTab2 = tabs.newTabSpec("tab2")
        .setIndicator(getResources().getString(R.string.Update_Title_Tab2)).setContent(R.id.information_2);
        tabs.addTab(helpTab2);

        // Opens the tab at the stored index.
        tabs.setCurrentTab(_tabPosition);
    }
}
