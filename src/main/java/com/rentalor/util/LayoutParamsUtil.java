/*
 * Wraps the LinearLayout.LayoutParams constructor for a width and height.
 */
package com.rentalor.util;

import android.widget.LinearLayout;

public class LayoutParamsUtil {
	public static LinearLayout.LayoutParams getLllp( int width, int height ){
		return new LinearLayout.LayoutParams( width, height );
	}
}
