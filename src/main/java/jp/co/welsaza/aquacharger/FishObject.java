/*
 * Tracks one swimming creature in a virtual space whose x runs from -6 to 6, with a random start
 * position, phase, heading and animation step. The species number from FishData sets the
 * horizontal speed range and the movement rule. FishUpdata is called with the time elapsed since
 * the last call. It advances the phase, computes mSwimY, moves mDrawX and reverses at either edge,
 * then steps through the FishData animation tables.
 */
package jp.co.welsaza.aquacharger;

class FishObject {
	public FishData mFish_Kind;			//画像の種類
	public float mDrawX;				//x座標
	public float mDrawY;				//y座標
	public float mSwimX;				//x方向移動速度
	public float mSwimY;				//y方向移動速度
	public float mTimes;				//phase 経過時間		
	public int mAnimeNum;				//現在の画像番号
	public int mArrayPos;				//配列上の引数
	public long mFrameTime;				//画像表示時間
	public long mElapsedTime;			//画像切替え経過時間
	public int mMaxLength;				//画像の種類数
	public boolean mDirection;			//右方向=true;左方向=false;
	
	/**
	 * Half of this value is the x edge used for turning: plus or minus 6.
	 */
	public static final float VIRTUAL_WIDTH = 12.0f;	//仮想画面w方向の幅
	
	public FishObject(FishData fish_type) {
		//画像の種類を取得
		mFish_Kind = fish_type;
		//開始時の表示座標をランダムに設定
		mDrawX = -VIRTUAL_WIDTH/2 + ((float)Math.random() * VIRTUAL_WIDTH);
		// -6 * 7/12 = -3.5, so y falls in [-3.5, 3.5).
		mDrawY =  -VIRTUAL_WIDTH/2 * 7.0f/12.0f + ((float)Math.random() * 7.0f);
		//開始時の running 経過時間をランダムに
		mTimes = (float)Math.random() * 1000.0f;
	
		//泳ぐ向きをランダムに設定
		if(Math.random() < 0.5) {
			mDirection = true;
		} else {
			mDirection = false;
		}
	
		//現在の画像番号を設定
		//画像設定用配列図長さを取得
		mMaxLength = mFish_Kind.mAnimeNum.length;
		//配列上の引数を取得
		mArrayPos = (int) (Math.random() * mMaxLength);
		//その引数の数値を取得
		mAnimeNum = mFish_Kind.mAnimeNum[mArrayPos];
	
		//画像表示時間設定
		mFrameTime = mFish_Kind.mFrameTime[mArrayPos];
		//現在の画像表示時間
		mElapsedTime = 0;
	
		//x方向移動速度設定
		switch(mFish_Kind.mNum) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			// Species 0 to 11 get a speed in [0.007, 0.014), species 12 to 14 get [0.003, 0.006),
			// and species 15 gets [0.06, 0.12); any other number leaves the speed at 0.
			mSwimX = (float)Math.random() * 0.007f + 0.007f;
			break;
		case 12:
		case 13:
		case 14:
			mSwimX = (float)Math.random() * 0.003f + 0.003f;
			break;
		case 15:
			mSwimX = (float)Math.random() * 0.06f + 0.06f;
			break;
		default:	
		}
	}
	
	public void FishUpdata(long NowElapsedTime) {
		//経過した時間を反映させる
	    mTimes += NowElapsedTime/1000.0f;
	
		//mSwimY値を更新
	    switch(mFish_Kind.mNum) {
	    case 0:
	    case 1:
	    case 2:
	    case 3:
	    case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
	    	// Smooth bob with amplitude 1/12; mSwimY is only computed here and is not added to
	    	// mDrawY.
	    	mSwimY = (float)Math.sin(mTimes)/12.0f;
	    	
	    	//mSwimX値から位置を設定　
	    	if(mDirection) {
	    		//進行方向が右方向の時
	    		mDrawX -= mSwimX;
	    		// The position is not clamped, so it can pass the edge by up to one mSwimX step
	    		// before turning; true always decreases mDrawX.
	    		if(mDrawX < -VIRTUAL_WIDTH/2) {
	    			mDirection = false;
	    		}
	    	} else {
	    		//進行方向が左方向の時
				mDrawX += mSwimX;
				if(mDrawX > VIRTUAL_WIDTH/2) {
	    			mDirection = true;
	    		}
	    	}
	    	break;
	    case 12:
	    case 13:
	    case 14:
	    	// With t = mTimes/12 this gives a triangle wave between -1 and 1 with period 4 in t.
	    	// For example, t=0 gives 0, t=1 gives (1-2)*(-1)=1, and t=3 gives (3-4)*1=-1.
	    	mSwimY = (float)((mTimes*0.5f/6.0f - 2* Math.floor((mTimes*0.5f/6.0f + 1.0f)/2.0f)) * 
	    			 Math.pow(-1, Math.floor((mTimes*0.5f/6.0f + 1.0f)/2.0f)));
			
			//mSwimX値から位置を設定
			if(mDirection) {
				//進行方向が右方向の時
				mDrawX -= mSwimX;
				if(mDrawX < -VIRTUAL_WIDTH/2) {
					mDirection = false;
				}
			} else {
				//進行方向が左方向の時
				mDrawX += mSwimX;
				if(mDrawX > VIRTUAL_WIDTH/2) {
					mDirection = true;
				}
			}
	    	break;
			
		case 15:
			//mSwimX値から位置を設定
			if(mDirection) {
				//進行方向が右方向の時
				mDrawX -= mSwimX;
				if(mDrawX < -VIRTUAL_WIDTH/2) {
					mDirection = false;
					// Species 15 has no bob; instead it gets a new random y, in the same range as
					// at start, each time it turns.
					mDrawY =  -VIRTUAL_WIDTH/2 * 7.0f/12.0f + ((float)Math.random() * 7.0f);
				}
			} else {
	    		//進行方向が左方向の時
				mDrawX += mSwimX;
				if(mDrawX > VIRTUAL_WIDTH/2) {
					mDirection = true;
					mDrawY =  -VIRTUAL_WIDTH/2 * 7.0f/12.0f + ((float)Math.random() * 7.0f);
				}
			}
			break;
		default:
	    }

		//mElapsedTime値から画像を設定
		mElapsedTime += NowElapsedTime;
		
		//mAnimeNum値を更新
		if(mElapsedTime > mFrameTime) {
			// Subtracting keeps the leftover time: with 200 per step and 450 accumulated, 250
			// carries over and the next call advances again. Only one step is taken per call, and
			// a total exactly equal to mFrameTime does not advance.
			mElapsedTime -= mFrameTime;
			mArrayPos++;
			// Wraps to index 0 to loop the cycle.
			if(mArrayPos >= mMaxLength) {
				mArrayPos = 0;
			}
			mAnimeNum = mFish_Kind.mAnimeNum[mArrayPos];
	    	mFrameTime = mFish_Kind.mFrameTime[mArrayPos];
		}
	}
}
