/*
 * Turns an image into an OpenGL texture. Both public overloads decode a Bitmap, one from the app's
 * resources and one from a file on the SD card, and pass it to the private overload. That overload
 * uploads the bitmap to a new texture with linear filtering and returns the texture's name, or 0
 * when decoding gave null.
 */
package jp.co.welsaza.aquacharger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

import jp.co.welsaza.aquacharger.manager.MediaManager;

/**
 * 画像をテクスチャとして読み込むクラス
 */
public class TextureLoader {

	/**
	 * リソースの画像を読み込む
	 * @return テクスチャ名、読み込めない場合は0
	 */
	public static int loadTexture(GL10 gl, Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 画面密度による拡大縮小をせず、2のべき乗のサイズのまま使う
		options.inScaled = false;
		return loadTexture(gl, BitmapFactory.decodeResource(context.getResources(), resId, options));
	}

	/**
	 * SDカードに保存した画像をファイル名で読み込む
	 * @return テクスチャ名、読み込めない場合は0
	 */
	public static int loadTexture(GL10 gl, Context context, String fileName) {
		return loadTexture(gl, MediaManager.loadBitmapBySd(context, fileName));
	}

	private static int loadTexture(GL10 gl, Bitmap bitmap) {
		if (bitmap == null) {
			// 0 is never a name that glGenTextures hands out, so callers can treat it as a
			// failure.
			return 0;
		}
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		// Binding the texture first makes the parameter and image calls below apply to this new
		// texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already copied the pixels into GL, so the bitmap is recycled here and
		// must not be used afterwards.
		bitmap.recycle();
		return textures[0];
	}
}
