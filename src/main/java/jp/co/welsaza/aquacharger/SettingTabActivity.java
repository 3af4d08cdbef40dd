/*
 * Hosts the settings screen as five icon-only tabs, each backed by its own activity started from
 * an explicit Intent, and adds an options menu with two items. Choosing the fish tab schedules a
 * repeating task on a daemon Timer that every 100 ms hops to the UI thread through a Handler and
 * restarts every non-null frame animation held statically by FishListActivity. The first menu item
 * asks for confirmation in a dialog before opening a web page with ACTION_VIEW, and the second
 * opens CreditActivity. The timer is created in onCreate and cancelled in onDestroy, so
 * onTabChanged depends on onCreate having run first.
 */
package jp.co.welsaza.aquacharger;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.Timer;
import java.util.TimerTask;

////////////////////////////////////////////////////////////////
//
// タブ：設定画面用
//
////////////////////////////////////////////////////////////////

public class SettingTabActivity extends TabActivity implements TabHost.OnTabChangeListener {

    /**
     * Static, so it holds the tab widget of the most recently created instance; it is reassigned
     * on every onCreate.
     */
    static TabWidget tabwidget;

    private Context context;
    private TabHost tabHost;

    /**
     * Created in onCreate, used by onTabChanged to schedule the fish animation task, then
     * cancelled and cleared in onDestroy.
     */
    private Timer timer = null;

    // SharedPrefのファイル名を設定
    public static final String SETTING_FILENAME = "jp.co.welsaza.aquacharger_setting";

    // 仮置きdefine
    public static final int Menu_Item_None = Menu.NONE;
    /**
     * Menu.NONE is 0 and Menu.FIRST is 1, so the two items get ids 0 and 1, which
     * onOptionsItemSelected and DialogHandler switch on.
     */
    public static final int Menu_Item_One = Menu.NONE + Menu.FIRST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate; the application context is enough to build the explicit tab
        // intents below.
        context = getApplicationContext(); // コンテキストを取り出す

        super.onCreate(savedInstanceState);
		
        tabHost = getTabHost();

		
        // タブがクリックされたことを検知
        tabHost.setOnTabChangedListener(this);


        tabwidget = getTabWidget();

        // 各タブを追加
        TabHost.TabSpec tabSpec_About = tabHost.newTabSpec("about");
        // The TabHost starts this activity as the tab's content, and the tag "about" passed to
        // newTabSpec is the tabId that onTabChanged later receives.
        tabSpec_About.setContent(new Intent(context, AboutActivity.class));
        // A null label makes the indicator show only the icon.
        tabSpec_About.setIndicator(null, getResources().getDrawable(R.drawable.ic_menu_info_details));
        tabHost.addTab(tabSpec_About);

        TabHost.TabSpec tabSpec_Generic = tabHost.newTabSpec("generic");
        tabSpec_Generic.setContent(new Intent(context, GenericSettingActivity.class));
        tabSpec_Generic.setIndicator(null, getResources().getDrawable(R.drawable.ic_menu_preferences));
        tabHost.addTab(tabSpec_Generic);

        TabHost.TabSpec tabSpec_Background = tabHost.newTabSpec("background");
        tabSpec_Background.setContent(new Intent(context, BackgroundSettingActivity.class));
        tabSpec_Background.setIndicator(null, getResources().getDrawable(R.drawable.ic_menu_gallery));
        tabHost.addTab(tabSpec_Background);

        TabHost.TabSpec tabSpec_Fish = tabHost.newTabSpec("fish");
        tabSpec_Fish.setContent(new Intent(context, FishListActivity.class));
        tabSpec_Fish.setIndicator(null, getResources().getDrawable(R.drawable.setting_tab_fish));
        tabHost.addTab(tabSpec_Fish);

        TabHost.TabSpec tabSpec_PreView = tabHost.newTabSpec("preview");
        tabSpec_PreView.setContent(new Intent(context, AquaPreviewActivity.class));
        tabSpec_PreView.setIndicator(null, getResources().getDrawable(R.drawable.ic_menu_slideshow));
        tabHost.addTab(tabSpec_PreView);

        // アプリを起動した時に表示されるタブを設定
        tabHost.setCurrentTab(0);

        // onTabChangedを全く別スレッドで処理させる
        timer = new Timer(true);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Only the "fish" tag starts the animation task; selecting any other tab does nothing
        // here.
        if(tabId == "fish"){
            // 魚リストのアニメーションを定期的に開始させる
            final Handler handler = new Handler();
            // The array length is read once here, and the repeating task keeps using this count.
            final int pos = FishListActivity.frameAnimation.length;
            // Zero delay and a 100 ms period, so the task runs at once and keeps repeating until
            // the timer is cancelled in onDestroy.
            timer.schedule(new TimerTask() {
               @Override
               public void run() {
                   // The task runs on the timer's background thread, so the animations are started
                   // through the Handler made on the UI thread in onTabChanged.
                   handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for( int i = 0; i < pos; i++ ) {
                                // Empty slots in the array are skipped.
                                if(FishListActivity.frameAnimation[i] != null){
                                    FishListActivity.frameAnimation[i].start();
                                }
                            }
                        }
                    });
                }
            }, 0, 100);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops every task scheduled on the timer, including any fish animation tasks.
        timer.cancel();
        timer = null;
    }

	/**
	 * メニュー作成コールバック関数
	 * 
	 * @param menu
	 *            メニュー
	 * @return メニュー表示する時はtrue
	 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// 基本のメニュー生成
    	boolean supRetVal = super.onCreateOptionsMenu(menu);
    	
    	// メニュー項目を追加
        menu.add(Menu_Item_None, 
        		Menu_Item_None,
        		Menu.NONE,
        		R.string.menu_app_list).setIcon(android.R.drawable.ic_menu_more);
        
        // Same group as the first item, with Menu_Item_One as its id so onOptionsItemSelected can
        // tell the two apart.
        menu.add(Menu_Item_None, Menu_Item_One ,Menu.NONE ,R.string.menu_about).setIcon(android.R.drawable.ic_menu_directions);
        		

    	// The menu is shown only if the superclass result is true.
    	return supRetVal;
    }
	
	/**
	 * メニュー選択時処理
	 * 
	 * @param mi
	 *            メニュー
	 * @return リターン値非依存
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
          // アプリリンク画面へ遷移
          case Menu_Item_None:
            // Shows a confirmation dialog instead of opening the link directly.
            DialogHandler(mi.getItemId());
            return true;

          // １つ目のメニューが選ばれた。
          case Menu_Item_One:
            Intent intent = new Intent(this, CreditActivity.class);
            startActivity(intent);
            return true;
        }
        // Ids not matched above are still reported as handled.
        return true;
    }

    
	/**
	 * ダイアログ表示
	 * @param id 選択されたメニュー項目のID
	 */
    private void DialogHandler(int id){
        AlertDialog.Builder AdB = new AlertDialog.Builder(this);
        switch (id){
        case Menu_Item_None:
            // Sets title for dialog
            AdB.setTitle(R.string.dialogtitle_all);
            AdB.setMessage(R.string.dialogtext_all);
            AdB.setIcon(android.R.drawable.ic_dialog_info);
            // Yes opens the distribution page through LinkButtonHandler.
            AdB.setPositiveButton(R.string.dialog_button_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ok
                    LinkButtonHandler();
                }
            });
            // No does nothing more; the dialog closes on its own when a button is pressed.
            AdB.setNegativeButton(R.string.dialog_button_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which){
                    // cancel
                }
            });
            break;

        default:
        }
        AdB.create().show();
    }
    
    
	/**
	 * リンクボタン押下時の処理
	 * Linkボタン押下で配布Webページを起動
	 */
	public void LinkButtonHandler (){
		// The link target comes from the app_link string resource.
		Uri uri = Uri.parse(getString(R.string.app_link));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		// NO_HISTORY keeps the opened activity out of the history stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}
}
