/*
 * Lazily created singleton offering bitmap shape helpers. toRoundBitmap paints the source through
 * a shader into a new square bitmap.
 */
package com.torbelio.android.jinnang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Picture shapes of the guide screens.
 */
public class Ui {

	private static Ui sInstance;

	public static synchronized Ui getInstance() {
		if (sInstance == null) {
			sInstance = new Ui();
		}
		return sInstance;
	}

	/**
	 * The largest centred circle of the picture (for avatars); null for no picture.
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		// The shader is shifted so the centre square of the source lands in the output. For
		// example, a 200x100 source gives size 100 and a shift of -50 in x and 0 in y.
		matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// The circle fills the square, and the corners stay transparent because ARGB_8888 has
		// alpha. The source bitmap is left as it was.
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}
}
