/*
 * Draws a view into a bitmap by handing it to the QaImageUtil of the hotel utils package.
 */
package com.torbelio.android.jinnang.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Bitmaps of views (map markers and info windows).
 */
public class BitmapUtils {

	/** The view drawn at its own size (measured first when it has none yet). */
	public static Bitmap convertViewToBitmap(View view) {
		return com.torbelio.android.hotel.utils.QaImageUtil.createBitmapbyView(view);
	}
}
