/*
 * Base renderer that paces frames to a fixed rate and leaves scene updates, drawing and touch
 * handling to subclasses. onDrawFrame sleeps when a frame finishes early and, with frame skipping
 * on, runs extra update calls when it runs late, so motion keeps pace with time. onSurfaceChanged
 * sets a perspective projection scaled to the aspect ratio, and onSurfaceCreated sets shared GL
 * state; both reset pacing for the next frame.
 */
package jp.co.welsaza.aquacharger;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//OpenGLの共通クラス
public abstract class GLBase implements GLSurfaceView.Renderer{

	private boolean frameSkipEnable;		// フレームスキップのOn/Off
	private boolean frameSkipState;		// フレームスキップ設定の安定状態(描画開始後の初回は無効)

	private long sleepTime;
	protected FPSManager fpsManager;
	protected long frameTime;
	protected int surfaceWidth;
	protected int surfaceHeight;
	protected float ratio_x;
	protected float ratio_y;

	//コンストラクタ
	public GLBase(float fps, boolean frameskip_enable) {
		frameSkipEnable = frameskip_enable;
		frameSkipState = false;
		fpsManager = new FPSManager(10);
		sleepTime = 0;
		// Fixed frame length in milliseconds; 20 fps gives 1000 / 20 = 50.
		frameTime = (long)(1000.0f/fps);

	}

	@Override
		public void onDrawFrame(GL10 gl) {
			fpsManager.calcFPS();
			long elapsedTime;
			// Worked example with a 50 ms frame: 30 ms of work sleeps 20 ms and gives one update;
			// 130 ms of work leaves 130 - 50 = 80, so one extra update runs (leaving 30) before
			// the normal one, two in all.
			if (frameSkipState == true) {
				// 前フレームからの経過時間
				elapsedTime = fpsManager.getElapsedTime();
				// 1ループに処理に使える残り時間の算出
				elapsedTime -= sleepTime;
				// 処理時間がフレーム時間より短い場合は残りを待つ
				if ((elapsedTime < frameTime) && (elapsedTime > 0)) {
					sleepTime = frameTime - elapsedTime;
					try {
						Thread.sleep(sleepTime);
					} catch(InterruptedException e) {
					}
					elapsedTime = 0;
					// 1ループの処理時間が設定値を超えた場合の処理
				} else {
					sleepTime = 0;
					elapsedTime -= frameTime;
				}
				if ((elapsedTime >= frameTime) && (frameSkipEnable == true)) {
					while (elapsedTime >= frameTime ) {
						// フレームスキップのための移動計算処理だけ実行する
						update();
						elapsedTime -= frameTime;
					}
				}
			}else{
				// The first frame after a surface event only arms pacing, so measuring starts from
				// the next frame.
				frameSkipState = true;
			}
			update();
			draw(gl);
		}

	//View変更時に呼び出される
	@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			frameSkipState = false;
			surfaceWidth=width;
			surfaceHeight=height;
			// The shorter side is scaled down so the longer side spans one unit at the near plane;
			// a 1080 x 1920 portrait surface gives ratio_x 0.5625 and ratio_y 1.
			if ( width < height ) {
				ratio_x = (float)width / height;
				ratio_y = 1;
			}else{
				ratio_x = 1;
				ratio_y = (float)height / width;
			}
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();

			gl.glFrustumf(-ratio_x/2,ratio_x/2,
					-ratio_y/2,ratio_y/2,
					1.0f,10.0f	);
			gl.glViewport(0, 0, width, height);

		}
	//Surface生成時に呼び出される
	@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			frameSkipState = false;

			/*
			 * By default, OpenGL enables features that improve quality
			 * but reduce performance. One might want to tweak that
			 * especially on software renderer.
			 */
			gl.glDisable(GL10.GL_DITHER);

			/*
			 * Some one-time OpenGL initialization can be made here
			 * probably based on features of this particular context
			 */
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
			gl.glClearColor(0, 0, 0, 1);
			// Culling with counter-clockwise front faces is the default; code that mirrors
			// geometry must switch glFrontFace itself.
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glFrontFace(GL10.GL_CCW);

			gl.glDisable(GL10.GL_DEPTH_TEST); // 奥行き判定はなし
		}

	/**
	 * update may run several times per frame during frame skipping and draw exactly once, so state
	 * changes belong in update.
	 */
	public abstract void update();
	public abstract void onTouchDown(float x, float y);
	public abstract void onTouchMove(float x, float y);
	public abstract void onTouchUp(float x, float y);
	public abstract void draw(GL10 gl);
}
