/*
 * Shows one row per species, each with that species' animation and a checkbox, and keeps a Boolean
 * per row saying whether the species is selected. onCreate loads the flags from shared preferences
 * into item_list before the adapter is built, because the adapter holds that same list. Tapping a
 * row flips both the visible checkbox and the list entry. onPause saves every flag under the key
 * "fish_" plus its index. The index order of FISH_DATA matches the species numbers used by
 * FishData.
 */
package jp.co.welsaza.aquacharger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FishListActivity extends Activity {
	ListView list;
	FishListAdapter mAdapter;
	List<Boolean> item_list;
	/**
	 * Sized in the adapter constructor; a slot is filled only when getView binds that row, so rows
	 * never shown stay null.
	 */
	static AnimationDrawable frameAnimation[];
	//魚画像ファイル一覧
	static final int FISH_DATA[] = {R.anim.angelfish_anim, R.anim.betta_anim, R.anim.akahanegoi_anim, R.anim.midorifugu_anim,
		R.anim.pearlgourami_anim, R.anim.springer_anim, R.anim.kumanomi_anim, R.anim.kawahagi_anim, 
		R.anim.kitunemebaru_anim, R.anim.nekozame_anim, R.anim.sitenyakko_anim, R.anim.simayakko_anim,
		R.anim.kurage_anim, R.anim.takokurage_anim, R.anim.mizukurage_anim, R.anim.penguin_anim};
	//設定ファイル名
	public static final String SETTING_FILENAME = "jp.co.welsaza.aquacharger_setting";
	
	//Activity作成時に呼ばれる
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fish_layout);

        list = (ListView)findViewById(R.id.ListView01);

        //設定読み込み
        item_list = readData();
        //カスタムアダプタを取得
        mAdapter = new FishListAdapter(this, R.layout.list_row1, item_list);
        //アダプタを設定
        list.setAdapter(mAdapter);
        //クリックの反応設定
        list.setClickable(true);

        // The row view and item_list are updated together; getView redraws recycled rows from
        // item_list, so changing only the checkbox would be lost when the row is rebound.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			//リストを押されたとき
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//タッチされたViewからチェックボックスを見つける
				CheckBox check = (CheckBox)view.findViewById(R.id.CheckBox01);
				//チェックボックスの状態を反対にする
				Boolean isChecked = check.isChecked();
				check.setChecked(!isChecked);
				//リスト内アイテムの値を変更する
				item_list.set(position, !isChecked);
			}
        });
    }
    
    //アプリが閉じられる時追加画面のデータを保存する
	@Override
	protected void onPause() {
		//設定書き込み
		writeData();
		// The save runs before super.onPause(), so the flags are saved on every pause.
		super.onPause();
	}
	
	//チェックボックスの状態を書き込み
	public void writeData() {
		SharedPreferences datastore = getSharedPreferences(SETTING_FILENAME, MODE_PRIVATE);
		SharedPreferences.Editor edit = datastore.edit();
		
		// The loop bound is FISH_DATA.length, not item_list.size(), so item_list needs at least 16
		// entries; readData always builds exactly that many.
		int pos = FISH_DATA.length;
		boolean fish;
		for(int i=0;i<pos;i++) {
			fish = item_list.get(i);
			edit.putBoolean("fish_"+i, fish);
		}
		// commit() writes synchronously; its boolean result is ignored.
		edit.commit();
	}
	
	//チェックボックスの状態読み込み
	protected List<Boolean> readData() {
		boolean fish_check;
		
		List<Boolean> item = new ArrayList<Boolean>();
		SharedPreferences datastore = getSharedPreferences(SETTING_FILENAME, MODE_PRIVATE);
		
		int pos = FishListActivity.FISH_DATA.length;
		for(int i=0;i<pos;i++) {
			// Defaults apply only when a key is absent: on first run fish_0 to fish_2 read true,
			// and fish_3 to fish_15 read false.
			if(i <= 2) {
				fish_check = datastore.getBoolean("fish_"+i, true);
			} else {
				fish_check = datastore.getBoolean("fish_"+i, false);
			}
			item.add(fish_check);
		}
		return item;
	}
	
	//カスタムアダプタ(ArrayAdapterを継承)
	class FishListAdapter extends ArrayAdapter<Boolean> {
		/**
		 * Reassigned on every getView call, so it only holds the current row's views during that
		 * call.
		 */
		ViewHolder holder;
		//listitemのデータ
		private List<Boolean> items;
		//layoutを指定するための記憶
		private int rowLayoutResourceId;
		//ビューを変更するためのオブジェクト
		private LayoutInflater mInflater;
		
		//コンストラクタ
		public FishListAdapter(Context context, int rowLayoutResourceId, List<Boolean> items) {
			super(context, rowLayoutResourceId, items);
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
			this.rowLayoutResourceId = rowLayoutResourceId;
			// getCount() here is the overridden version, so the array always gets 16 slots
			// whatever the list size.
			FishListActivity.frameAnimation = new AnimationDrawable[getCount()];
		}
		
		/**
		 * The row count comes from FISH_DATA, so items must hold at least that many entries, or
		 * items.get in getView fails.
		 */
		@Override
		public int getCount() {
			return FishListActivity.FISH_DATA.length;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//convertView：再利用できるビュー。無い場合はnull
			if(convertView == null) {
				//convertViewが無効ならビューをレイアウトから作成
				convertView = mInflater.inflate(rowLayoutResourceId, null);
				
				// New holders are created only for freshly inflated rows; recycled rows reuse the
				// holder stored in their tag.
				holder = new ViewHolder();
				//画面の各種コンポーネントを取り出して保持する
				//listitemのチェックボックスを取り出し
				holder.check = (CheckBox)convertView.findViewById(R.id.CheckBox01);
				//listitemのImageViewを取り出し
				holder.image = (ImageView)convertView.findViewById(R.id.ImageView01);
				
				//ビューにholderを設定
				convertView.setTag(holder);
			} else {
				//convertViewがnullではない場合、ビューをconvertViewから取り出す
				holder = (ViewHolder)convertView.getTag();
			}
			
			//魚画像をImageViewにセット
			holder.image.setImageResource(FISH_DATA[position]);
			//listitem ImageView画像数値更新
			FishListActivity.frameAnimation[position] = (AnimationDrawable)holder.image.getDrawable();
			//チェックボックスの状態を更新
			holder.check.setChecked(items.get(position).booleanValue());

			// The drawable cast to AnimationDrawable is stored for that position each time the row
			// is bound, so the slot always refers to the row's latest drawable.
			return convertView;
		}
	}
	
	//内部クラスViewHolder定義
	static class ViewHolder {
		//listitemのチェックボックス保持用変数
		CheckBox check;
		//listitemの魚画像保持用変数
		ImageView image;
	}
}
