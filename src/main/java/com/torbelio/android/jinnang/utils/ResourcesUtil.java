/*
 * Static shortcuts for looking up colors, drawables and strings from code that has no Context of
 * its own. ContextCompat resolves colors and drawables across API levels.
 */
package com.torbelio.android.jinnang.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.torbelio.android.jinnang.QaApplication;

/**
 * The app's resources, read through the application context.
 */
public class ResourcesUtil {

	public static Resources getResources() {
		return QaApplication.getContext().getResources();
	}

	/**
	 * Returns the resolved color value, not the resource id.
	 */
	public static int getColor(int colorResId) {
		return ContextCompat.getColor(QaApplication.getContext(), colorResId);
	}

	public static Drawable getDrawable(int drawableResId) {
		return ContextCompat.getDrawable(QaApplication.getContext(), drawableResId);
	}

	public static String getString(int stringResId) {
		return getResources().getString(stringResId);
	}
}
