/*
 * Renders an animated aquarium with OpenGL ES: a textured background, a set of swimming fish and a
 * tinted water layer on top. onSurfaceCreated loads the background and fish textures chosen in the
 * shared settings and builds the fish. onSurfaceChanged rebuilds the background and water geometry
 * and restarts the fade-in, and GLBase then calls update and draw each frame. update raises three
 * alpha values and moves each fish, and draw layers background, fish and water in that order.
 * setWaterColor either fixes water_color or starts a static timer that recomputes it every five
 * minutes from the time of day, blending between four colour resources.
 */
package jp.co.welsaza.aquacharger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLU;
import android.os.Handler;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLAquaCharger extends GLBase {
	/**
	 * Target updates per second, passed to GLBase, which turns it into the fixed frame time.
	 */
	public static final float FPS_NUM = 20; 
	private static final int MINUTES_PER_HOUR=60;
	/**
	 * Times of day are counted in minutes since midnight, so 5 * 60 = 300 is 05:00; setWaterColor
	 * compares them with the current hour and minute in the same unit.
	 */
	private static final int HOUR_MORNING_TIME=5*MINUTES_PER_HOUR;
	private static final int HOUR_NOON_STARTTIME=11*MINUTES_PER_HOUR;
	private static final int HOUR_NOON_ENDTIME=15*MINUTES_PER_HOUR;
	private static final int HOUR_EVENING_TIME=17*MINUTES_PER_HOUR;
	private static final int HOUR_NIGHT_ENDTIME=4*MINUTES_PER_HOUR;
	private static final int HOUR_NIGHT_STARTTIME=19*MINUTES_PER_HOUR;

	/**
	 * Indexed by fish number, the same i used in the "fish_"+i preference keys in
	 * onSurfaceCreated, so entry order must follow those keys.
	 */
	private static final int[] FISH_IMAGE_ID =
	{
		R.drawable.angelfish_pattern,
			R.drawable.betta_pattern,
			R.drawable.akahanegoi_pattern,
			R.drawable.midorihugu_pattern,
			R.drawable.pearlgourami_pattern,
			R.drawable.springer_pattern,
			R.drawable.kumanomi_pattern,
			R.drawable.kawahagi_pattern,
			R.drawable.kitunemebaru_pattern,
			R.drawable.nekozame_pattern,
			R.drawable.sitenyakko_pattern,
			R.drawable.simayakko_pattern,
			R.drawable.kurage_pattern,
			R.drawable.takokurage_pattern,
			R.drawable.mizukurage_pattern,
			R.drawable.penguin_pattern
	};

	/**
	 * Indexed by the stored Const.IMAGE_FILENUM value, which must be 0 to 3; entry 0 is also the
	 * fallback when the SD image fails to load.
	 */
	private static final int[] BACKGROUND_IMAGE_ID =
	{
		R.drawable.background1,
			R.drawable.background2,
			R.drawable.background3,
			R.drawable.background4,

	};

	public boolean mTranslucentBackground;
	private int wallpaperTexID;
	private WallpaperRenderer wallpaperRenderer;
	private WallpaperPolygon wallpaper;
	private WaterRenderer waterRenderer;
	private WaterPolygon water;
	/**
	 * ARGB colour of the water layer: draw uses its RGB, update uses its alpha as the fade-in
	 * target, and the timer callback may overwrite it every five minutes.
	 */
	private int water_color;
	private FishData[] mFish_Kind;
	private FishObject[] mFish;
	private boolean mFish_Exists;
	/**
	 * Number of FishObject instances, set by setFishCount and used only while mFish_Exists is
	 * true.
	 */
	private int mFish_Count;
	private PlaneRenderer planeRenderer;
	private PlanePolygon plane;
	private float water_alfa;
	private float wall_alfa;
	private float fish_alfa;
	private Context context;
	/**
	 * Static; each setWaterColor call cancels the earlier timer before choosing the colour again.
	 */
	static Timer timer=null;
	final Handler handler = new Handler();

	public GLAquaCharger(boolean translucent, Context context) {
		super(FPS_NUM, true);
		mTranslucentBackground = translucent;
		this.context = context;
		planeRenderer = new PlaneRenderer();
		plane = new PlanePolygon();
	}

	@Override
		public void update() {
			// Each alpha starts at 0 in onSurfaceChanged and grows by 0.01 per update, so a full
			// fade takes about 100 updates, roughly 5 seconds at 20 updates per second; frame
			// skipping in GLBase adds extra updates and keeps the fade on clock time.
			if (wall_alfa < 1.0f)
				wall_alfa = wall_alfa+0.01f;
			else if (wall_alfa == 1.0f)
				wall_alfa = 1.0f;

			if (fish_alfa < 1.0f)
				fish_alfa = fish_alfa+0.01f;
			else if (fish_alfa == 1.0f)
				fish_alfa = 1.0f;

			// The water fades up to the alpha of water_color rather than to 1; if the colour
			// changes to a lower alpha, the second branch snaps water_alfa down to it at once.
			if (water_alfa < Color.alpha(water_color)/255.0f)
				water_alfa = water_alfa + 0.01f;
			else if (water_alfa >= Color.alpha(water_color)/255.0f)
				water_alfa = Color.alpha(water_color)/255.0f;

			// Fish move only when onSurfaceCreated found at least one enabled kind, since mFish is
			// not built otherwise.
			if(mFish_Exists == true) {
				for(int i = 0; i < mFish_Count; i ++) {
					// frameTime is the fixed step set in the GLBase constructor, not a measured
					// time.
					mFish[i].FishUpdata(frameTime);
				}
			}else {
				return;
			}
		}

	@Override
		public void onTouchDown(float x, float y) {
		}
	@Override
		public void onTouchUp(float x, float y) {
		}
	@Override
		public void onTouchMove(float x, float y) {
		}

	@Override
		public void draw(GL10 gl) {
			// Depth testing is off in GLBase, so layering comes only from the order of the three
			// passes below.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			wallpaperRenderer.begin(gl);
			gl.glColor4f(1.0f, 1.0f, 1.0f, wall_alfa);
			// The background goes first so fish and water blend over it; its alpha fades in
			// through wall_alfa.
			wallpaperRenderer.draw(gl, wallpaper, wallpaperTexID);

			// The camera sits at z = 8 looking at the origin, inside the 1 to 10 near and far
			// range of GLBase's frustum, so objects near z = 0 stay visible.
			gl.glMatrixMode(GL10.GL_MODELVIEW);    //Modelview matrix to draw
			gl.glLoadIdentity();    //reset modelview to neutral
			//Use GLU to setup camera look
			//Eye point, center of view, camera up
			GLU.gluLookAt(gl, 0.0f, 0.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f );

			if (mFish_Exists == true)
			{
				planeRenderer.begin(gl);
				gl.glColor4f(1.0f, 1.0f, 1.0f, fish_alfa);
				for (int i = 0; i<mFish_Count; i++)
				{
					if( mFish[i].mDirection == true) {
						gl.glFrontFace(GL10.GL_CCW);
						planeRenderer.draw(gl,
								plane,
								mFish[i].mFish_Kind.mTexID,
								mFish[i].mDrawX,
								mFish[i].mDrawY+mFish[i].mSwimY,
								0.0f,
								mFish[i].mFish_Kind.mScale,
								mFish[i].mFish_Kind.mScale,
								1.0f,
								mFish[i].mAnimeNum
								);
					}else{
						// A fish facing the other way is drawn with a negated x scale, which
						// mirrors the quad and reverses its winding; with face culling on from
						// GLBase, the front face must switch to clockwise or the mirrored quad
						// would be culled.
						gl.glFrontFace(GL10.GL_CW);
						planeRenderer.draw(gl,
								plane,
								mFish[i].mFish_Kind.mTexID,
								mFish[i].mDrawX,
								mFish[i].mDrawY+mFish[i].mSwimY,
								0.0f,
								-mFish[i].mFish_Kind.mScale,
								mFish[i].mFish_Kind.mScale,
								1.0f,
								mFish[i].mAnimeNum
								);
					}
				}
				// Called once after all fish, matching the single begin call above.
				planeRenderer.endDrawing(gl);
			}

			waterRenderer.begin(gl);
			// Water is drawn last, over the fish, tinted with water_color's RGB while its alpha
			// comes from the fading water_alfa.
			gl.glColor4f(Color.red(water_color)/255.0f, Color.green(water_color)/255.0f, Color.blue(water_color)/255.0f, water_alfa);
			waterRenderer.draw(gl, water);
		}

	/**
	 * Maps the stored spinner position to a fish count: 0, 1, 2 and 3 give 5, 10, 20 and 30, and a
	 * missing key reads as 1, giving 10. Any other value leaves mFish_Count unchanged.
	 */
	public void setFishCount() {
		SharedPreferences settings =context.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
		int Element = settings.getInt("fish_count",1);
		switch (Element) {
			case 0:
				mFish_Count = 5;
				break;

			case 1:
				mFish_Count = 10;
				break;

			case 2:
				mFish_Count = 20;
				break;

			case 3:
				mFish_Count = 30;
				break;
		}
	}


	/**
	 * Stored mode 0 starts automatic time-of-day colouring, 1 to 4 fix the morning, noon, evening
	 * or night colour, and any other value leaves water_color as it is. The four colours are read
	 * up front so the timer task can capture them as finals.
	 */
	public void setWaterColor() {
		SharedPreferences setting = context.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
		int Element = setting.getInt("water_color", 0);
		final int selectWaterColor_morning = context.getResources().getColor(R.color.water_color);
		final int selectWaterColor_noon = context.getResources().getColor(R.color.water_color_noon);
		final int selectWaterColor_evening = context.getResources().getColor(R.color.water_color_evening);
		final int selectWaterColor_night = context.getResources().getColor(R.color.water_color_night);

		// Cancelling first means a fixed mode also stops any automatic timer, and repeated calls
		// leave only the latest timer running, since the field is static.
		if (timer != null) timer.cancel();
		switch (Element) {
			//自動設定
			case 0:
				// A daemon timer fires at once and then every 5 minutes (1000 * 60 * 5 ms), so the
				// colour changes in steps rather than continuously.
				timer = new Timer(true);
				timer.schedule( new TimerTask() {
						@Override
							public void run() {
								// The work is posted to handler, so water_color is written on the
								// thread whose looper the handler was bound to when this object
								// was built, not on the timer thread.
								handler.post( new Runnable() {
									public void run() {
									final Calendar calendar = Calendar.getInstance();
									calendar.setTimeInMillis(System.currentTimeMillis());
									// Minutes since midnight; for example 16:30 gives 30 + 60 * 16
									// = 990.
									final int time = calendar.get(Calendar.MINUTE)+(MINUTES_PER_HOUR*calendar.get(Calendar.HOUR_OF_DAY));
									int R,G,B,A;
									float ratio;

									// Night covers after 19:00 (1140) and up to 04:00 (240); each
									// range below excludes its start and includes its end, so
									// every minute falls in exactly one branch.
									if ( ( time >  HOUR_NIGHT_STARTTIME ) || (time <= HOUR_NIGHT_ENDTIME ) ){
										water_color = selectWaterColor_night;
									}else {
										// 早朝4時から5時の間は段々明るくなる
										if ( ( HOUR_NIGHT_ENDTIME < time ) && ( time <= HOUR_MORNING_TIME ) ){
											// Blends night into morning over the hour after 04:00;
											// for example, at 04:30 ratio is 30/60 = 0.5, an even
											// mix of the two colours.
											ratio = (float)( time-HOUR_NIGHT_ENDTIME )/(float)MINUTES_PER_HOUR;
											A=(int)(Color.alpha(selectWaterColor_morning)*ratio + Color.alpha(selectWaterColor_night)*(1.0f-ratio));
											R=(int)(Color.red(selectWaterColor_morning)*ratio +  Color.red(selectWaterColor_night)*(1.0f-ratio));
											G=(int)(Color.green(selectWaterColor_morning)*ratio + Color.green(selectWaterColor_night)*(1.0f-ratio));
											B=(int)(Color.blue(selectWaterColor_morning)*ratio + Color.blue(selectWaterColor_night)*(1.0f-ratio));
											water_color = Color.argb(A,R,G,B);

											//朝5時から日中までは段々明るくなる
										}else if ( ( HOUR_MORNING_TIME < time ) &&  ( time <= HOUR_NOON_STARTTIME ) ) {
											// Morning to noon blends over the 360 minutes from
											// 05:00 to 11:00; at 08:00 (480) ratio is (480 - 300)
											// / 360 = 0.5.
											ratio = (float)( time - HOUR_MORNING_TIME )/(float)(HOUR_NOON_STARTTIME-HOUR_MORNING_TIME);
											A=(int)(Color.alpha(selectWaterColor_noon)*ratio + Color.alpha(selectWaterColor_morning)*(1.0f-ratio));
											R=(int)(Color.red(selectWaterColor_noon)*ratio +  Color.red(selectWaterColor_morning)*(1.0f-ratio));
											G=(int)(Color.green(selectWaterColor_noon)*ratio + Color.green(selectWaterColor_morning)*(1.0f-ratio));
											B=(int)(Color.blue(selectWaterColor_noon)*ratio + Color.blue(selectWaterColor_morning)*(1.0f-ratio));
											water_color = Color.argb(A,R,G,B);

											//日中は一定
										}else if ( ( HOUR_NOON_STARTTIME < time ) &&  ( time <= HOUR_NOON_ENDTIME ) ){
											water_color = selectWaterColor_noon;

											//15時から17時の間は段々暗くなる
										}else if ( ( HOUR_NOON_ENDTIME < time ) && ( time <= HOUR_EVENING_TIME ) ) {
											// Noon to evening over two hours; at 16:00 (960) ratio
											// is (960 - 900) / 120 = 0.5, and each channel is
											// truncated to int after mixing.
											ratio = (float)( time -HOUR_NOON_ENDTIME )/(float)(MINUTES_PER_HOUR*2);
											A=(int)(Color.alpha(selectWaterColor_evening)*ratio + Color.alpha(selectWaterColor_noon)*(1.0f-ratio));
											R=(int)(Color.red(selectWaterColor_evening)*ratio +  Color.red(selectWaterColor_noon)*(1.0f-ratio));
											G=(int)(Color.green(selectWaterColor_evening)*ratio + Color.green(selectWaterColor_noon)*(1.0f-ratio));
											B=(int)(Color.blue(selectWaterColor_evening)*ratio + Color.blue(selectWaterColor_noon)*(1.0f-ratio));
											water_color = Color.argb(A,R,G,B);

											//17時から19時の間は夜の色へ移る
										}else if ( (HOUR_EVENING_TIME < time ) && ( time <= HOUR_NIGHT_STARTTIME ) )  {
											// Evening to night over the two hours to 19:00; at
											// 19:00 ratio reaches 1 and the colour equals the
											// night colour that the night branch uses from the
											// next minute.
											ratio = (float)( time-HOUR_EVENING_TIME )/(float)(MINUTES_PER_HOUR*2);
											A=(int)(Color.alpha(selectWaterColor_night)*ratio + Color.alpha(selectWaterColor_evening)*(1.0f-ratio));
											R=(int)(Color.red(selectWaterColor_night)*ratio +  Color.red(selectWaterColor_evening)*(1.0f-ratio));
											G=(int)(Color.green(selectWaterColor_night)*ratio + Color.green(selectWaterColor_evening)*(1.0f-ratio));
											B=(int)(Color.blue(selectWaterColor_night)*ratio + Color.blue(selectWaterColor_evening)*(1.0f-ratio));
											water_color = Color.argb(A,R,G,B);
										}
									}
									}
								});
							}
						}, 0, 1000 * 60 * 5);
				break;

			//時間帯で固定
			case 1:
				// Fixed modes set the colour once; no timer runs, since it was cancelled above.
				water_color = selectWaterColor_morning;
				break;

			case 2:
				water_color = selectWaterColor_noon;
				break;

			case 3:
				water_color = selectWaterColor_evening;
				break;

			case 4:
				water_color = selectWaterColor_night;
				break;
		}
	}


	@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// Geometry depends on the new size, so the background polygon and renderers are
			// rebuilt here; resetting all three alphas to 0 makes every size change fade the scene
			// in again.
			super.onSurfaceChanged(gl, width, height);
			wallpaperRenderer = new WallpaperRenderer();                //初期化
			wallpaper = new WallpaperPolygon(width, height);
			waterRenderer = new WaterRenderer();
			water = new WaterPolygon();
			fish_alfa = 0.0f;
			wall_alfa = 0.0f;
			water_alfa = 0.0f;
		}

	@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Runs when a new GL context exists; textures belong to that context, so the
			// background and fish textures are loaded again each time.
			super.onSurfaceCreated(gl, config);
			SharedPreferences settings = context.getSharedPreferences(GenericSettingActivity.SETTING_FILENAME, Context.MODE_PRIVATE);
			int Element = settings.getInt(Const.IMAGE_FILENUM,0);
			boolean sd_flg = settings.getBoolean(Const.SD_IMAGE_FLG, false);
			String bitmap_file_name = settings.getString(Const.SD_IMAGE_NAME, null);
			// With the SD flag set, the stored file name is loaded; a texture id of 0 counts as a
			// failed load and the first bundled background is used instead.
			if (sd_flg == true) {
				wallpaperTexID = TextureLoader.loadTexture(gl, context, bitmap_file_name);
				if (wallpaperTexID == 0) {//読み込み失敗
					wallpaperTexID = TextureLoader.loadTexture(gl, context, BACKGROUND_IMAGE_ID[0]);
				}
			}else {
				wallpaperTexID = TextureLoader.loadTexture(gl, context, BACKGROUND_IMAGE_ID[Element]);
			}
			// Choosing the colour here applies it before the first frame; in automatic mode this
			// also restarts the five-minute timer.
			setWaterColor();
			int data_length = FishListActivity.FISH_DATA.length;

			int count = 0;

			Random rand = new Random();

			// The first pass only counts enabled kinds so the array can be sized; fish 0 to 2
			// default to enabled and the rest to disabled. The second pass must use the same
			// defaults or the count and the filled entries would not match.
			for (int i=0; i<data_length; i++) {
				if (i <=2) {
					if (settings.getBoolean("fish_"+i,true))
						count ++;
				} else {
					if (settings.getBoolean("fish_"+i,false))
						count ++;
				}
			}

			if (count != 0) {
				mFish_Exists = true;
				mFish_Kind = new FishData[count];
				// count is reused as the write index for the second pass.
				count = 0;
				for (int i=0; i<data_length; i++) {
					if (i<=2) {
						if (settings.getBoolean("fish_"+i,true)) {
							mFish_Kind[count] = new FishData(i,TextureLoader.loadTexture(gl, context, FISH_IMAGE_ID[i]));
							count ++;
						}
					} else {
						if (settings.getBoolean("fish_"+i,false)){
							mFish_Kind[count] = new FishData(i, TextureLoader.loadTexture(gl, context, FISH_IMAGE_ID[i]));
							count ++;
						}
					}
				}
				setFishCount();
				mFish = new FishObject[mFish_Count];
				for (int i=0; i<mFish_Count; i++) {
					// Each fish gets a random enabled kind; with 3 kinds a draw of 47 gives 47 % 3
					// = 2, the third enabled kind.
					int rand_kind= Math.abs(rand.nextInt(100)) % mFish_Kind.length;
					mFish[i] = new FishObject(mFish_Kind[rand_kind]);
				}
			}else {
				// With no kinds enabled, update and draw skip the fish entirely and mFish stays
				// unbuilt.
				mFish_Exists = false;
			}
		}
}
