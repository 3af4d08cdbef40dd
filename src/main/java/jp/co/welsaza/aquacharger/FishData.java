/*
 * Gives each of the 16 species numbers (0 to 15) its animation tables and a drawing scale, plus a
 * texture id supplied by the caller. mAnimeNum lists which image to show at each step of a looping
 * cycle, and mFrameTime says how long that step is held. FishObject walks both arrays with one
 * shared index, so the two tables for a species must always have the same length. The arrays are
 * shared static tables, so every FishData of a species points at the same objects, and changing an
 * element changes it for all of them.
 */
package jp.co.welsaza.aquacharger;

/**
 * Species 0 to 11 use fixed 200 per step; species 14 and 15 vary the hold time inside the cycle.
 */
class FishData {
	public int mNum;				//魚の種類の番号
	public int mTexID;				//魚画像のID
	public float mScale;			//倍率設定
	/**
	 * Ping-pong sequences such as 0,1,2,3,4,5,4,3,2,1 play an image run forward and back without
	 * repeating the end images when the cycle wraps back to index 0.
	 */
	public int mAnimeNum[];			//画像の対応表
	/**
	 * Each entry is compared with the elapsed time that FishObject.FishUpdata accumulates, so it
	 * uses the same units as the value passed there.
	 */
	public long mFrameTime[];		//画像ごとの表示時間
	//魚画像対応表
	private static final int[] ANGELFISH_ANIME_NUM =
		{0,1,2,3,4,5,6,5,4,3,2,1};
	private static final int[] BETTA_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] AKAHANEGOI_ANIME_NUM =
		{0,1,2,3,4,5,6};
	private static final int[] MIDORIHUGU_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] PEARLGOURAMI_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] SPRINGER_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] KUMANOMI_ANIME_NUM =
		{0,1,2,3,4,5};
	private static final int[] KAWAHAGI_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] KITUNEMEBARU_ANIME_NUM =
		{0,1,2,3,4,5,6,5,4,3,2,1};
	private static final int[] NEKOZAME_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,3,4,5,6,7,6,5,4,3,2,3,4,5,4,3,2,1};
	private static final int[] SITENYAKKO_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] SIMAYAKKO_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] KURAGE_ANIME_NUM =
		{0,1,2,3,4,5,6,7,6,5,4,3,2,1};
	private static final int[] TAKOKURAGE_ANIME_NUM =
		{0,1,2,3,4,5,4,3,2,1};
	private static final int[] MIZUKURAGE_ANIME_NUM =
		{0,1,0,0,1,0,1,0,1,0,1,0,1,0,1,1,2,3,4,5,6,7,6,5,4,3,2,1};
	/**
	 * Holds 28 steps; image 5 sits at indices 9 and 27, the same positions as the two 1500 entries
	 * in PENGUIN_FRAMETIME, so the cycle holds image 5 for a long time twice per loop while all
	 * other steps take 50.
	 */
	private static final int[] PENGUIN_ANIME_NUM = 
		{4,3,2,1,0,1,2,3,4,5,4,3,2,1,0,1,2,3,4,3,2,1,0,1,2,3,4,5};
	
	//魚画像表示時間
	private static final long[] ANGELFISH_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200,200,200};
	private static final long[] BETTA_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] AKAHANEGOI_FRAMETIME =
		{200,200,200,200,200,200,200};
	private static final long[] MIDORIHUGU_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] PEARLGOURAMI_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] SPRINGER_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] KUMANOMI_FRAMETIME =
		{200,200,200,200,200,200};
	private static final long[] KAWAHAGI_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] KITUNEMEBARU_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200,200,200};
	private static final long[] NEKOZAME_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200,
		200,200,200,200,200,200,200,200,200,200,
		200,200,200,200,200,200};
	private static final long[] SITENYAKKO_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] SIMAYAKKO_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] KURAGE_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200,200,200,200,200};
	private static final long[] TAKOKURAGE_FRAMETIME =
		{200,200,200,200,200,200,200,200,200,200};
	private static final long[] MIZUKURAGE_FRAMETIME =
		{300,300,300,300,300,300,300,300,300,300,300,300,300,
		300,300,100,100,100,150,150,150,200,150,150,150,100,100,100};
	private static final long[] PENGUIN_FRAMETIME =
		{50,50,50,50,50,50,50,50,50,1500,
		50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,1500};
	
	
	/**
	 * fish_num picks the tables and scale in the switch below; texture_id is only stored.
	 */
	public FishData(int fish_num, int texture_id) {
		mNum = fish_num;
		mTexID = texture_id;
		
		// Each case assigns the static arrays by reference, without copying them.
		switch(mNum) {
			case 0:	//エンゼルフィッシュ
				mAnimeNum = ANGELFISH_ANIME_NUM;
				mFrameTime = ANGELFISH_FRAMETIME;
				mScale = 1.0f;
				break;
			case 1: //ベタ
				mAnimeNum = BETTA_ANIME_NUM;
				mFrameTime = BETTA_FRAMETIME;
				mScale = 0.5f;
				break;
			case 2: //アカヒレゴイ
				mAnimeNum = AKAHANEGOI_ANIME_NUM;
				mFrameTime = AKAHANEGOI_FRAMETIME;
				mScale = 0.5f;
				break;
			case 3: //ミドリフグ
				mAnimeNum = MIDORIHUGU_ANIME_NUM;
				mFrameTime = MIDORIHUGU_FRAMETIME;
				mScale = 0.5f;
				break;
			case 4: //パールグラミー
				mAnimeNum = PEARLGOURAMI_ANIME_NUM;
				mFrameTime = PEARLGOURAMI_FRAMETIME;
				mScale = 0.5f;
				break;
			case 5: //スプリンガー
				mAnimeNum = SPRINGER_ANIME_NUM;
				mFrameTime = SPRINGER_FRAMETIME;
				mScale = 0.5f;
				break;
			case 6: //クマノミ
				mAnimeNum = KUMANOMI_ANIME_NUM;
				mFrameTime = KUMANOMI_FRAMETIME;
				mScale = 0.5f;
				break;
			case 7: //カワハギ
				mAnimeNum = KAWAHAGI_ANIME_NUM;
				mFrameTime = KAWAHAGI_FRAMETIME;
				mScale = 1.0f;
				break;
			case 8: //キツネメバル
				mAnimeNum = KITUNEMEBARU_ANIME_NUM;
				mFrameTime = KITUNEMEBARU_FRAMETIME;
				mScale = 1.0f;
				break;
			case 9: //ネコザメ
				mAnimeNum = NEKOZAME_ANIME_NUM;
				mFrameTime = NEKOZAME_FRAMETIME;
				// Species 9 is drawn at 1.8, the largest scale in the table; species 15 uses 1.4,
				// and the others use 1.0 or 0.5.
				mScale = 1.8f;
				break;
			case 10: //シテンヤッコ
				mAnimeNum = SITENYAKKO_ANIME_NUM;
				mFrameTime = SITENYAKKO_FRAMETIME;
				mScale = 1.0f;
				break;
			case 11: //シマヤッコ
				mAnimeNum = SIMAYAKKO_ANIME_NUM;
				mFrameTime = SIMAYAKKO_FRAMETIME;
				mScale = 0.5f;
				break;
			case 12: //クラゲ
				mAnimeNum = KURAGE_ANIME_NUM;
				mFrameTime = KURAGE_FRAMETIME;
				mScale = 1.0f;
				break;
			case 13: //タコクラゲ
				mAnimeNum = TAKOKURAGE_ANIME_NUM;
				mFrameTime = TAKOKURAGE_FRAMETIME;
				mScale = 0.5f;
				break;
			case 14: //ミズクラゲ
				mAnimeNum = MIZUKURAGE_ANIME_NUM;
				mFrameTime = MIZUKURAGE_FRAMETIME;
				mScale = 1.0f;
				break;
			case 15: //Penguin
				mAnimeNum = PENGUIN_ANIME_NUM;
				mFrameTime = PENGUIN_FRAMETIME;
				mScale = 1.4f;
				break;
			// For any other number, mAnimeNum and mFrameTime stay null and mScale stays 0, so
			// building a FishObject from such data fails when it reads mAnimeNum.length.
			default:
		}
	}
}
