/*
 * Reports the milliseconds between successive calcFPS calls through getElapsedTime; the
 * constructor argument is ignored.
 */
package jp.co.welsaza.aquacharger;

import android.os.SystemClock;

/**
 * フレーム間の経過時間を計測するクラス
 */
public class FPSManager {
	private long mLastTime = -1;		// 前フレームの時刻[ms]
	private long mElapsedTime;			// 前フレームからの経過時間[ms]

	/**
	 * @param frames FPSを平均するフレーム数(経過時間の計測には使わない)
	 */
	public FPSManager(int frames) {
	}

	/**
	 * 1フレームに1回呼び、前フレームからの経過時間を更新する(初回は0)
	 */
	public void calcFPS() {
		long now = SystemClock.uptimeMillis();
		// A value of -1 marks that no frame has run yet, so the first call gives 0 rather than the
		// whole uptime; calls at 1000 and 1050 ms give 0, then 50.
		mElapsedTime = (mLastTime < 0) ? 0 : now - mLastTime;
		mLastTime = now;
	}

	/**
	 * @return 前フレームからの経過時間[ms]
	 */
	public long getElapsedTime() {
		return mElapsedTime;
	}
}
