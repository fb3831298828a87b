/*
 * Holds a static debug flag that setDebug sets and isDebug reads. The i, d and e methods always
 * log through android.util.Log whatever the flag, so the check is left to callers.
 */
package com.torbelio.census.util;

import android.util.Log;

/**
 * Log switch of the census library; callers check isDebug() before logging.
 */
public class Logutils {

	/**
	 * Logging stays off until setDebug(true) is called.
	 */
	private static boolean debug = false;

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
