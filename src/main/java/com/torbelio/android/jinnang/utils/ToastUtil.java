/*
 * Routes makeToast, for text or a string resource, to the base class's showToast.
 */
package com.torbelio.android.jinnang.utils;

/**
 * The guide reader screens' toasts, on the application context (see
 * {@link com.rentalor.util.ToastUtil}).
 */
public class ToastUtil extends com.rentalor.util.ToastUtil {

	public static void makeToast(String text) {
		showToast(text);
	}

	public static void makeToast(int resId) {
		showToast(resId);
	}
}
