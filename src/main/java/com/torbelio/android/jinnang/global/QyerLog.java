/*
 * Forwards every call to LogMgr, under the fixed TAG when no tag is given; the Throwable overloads
 * fold the stack trace into the message text.
 */
package com.torbelio.android.jinnang.global;

import com.rentalor.util.LogMgr;

/**
 * The guide reader screens' log: written in debug builds only (see {@link LogMgr}).
 */
public class QyerLog {

	/**
	 * Used only by the one-argument d.
	 */
	private static final String TAG = "QyerLog";

	/** Develop mode: the debug build */
	public static boolean isDevelopMode() {
		return LogMgr.isDebug();
	}

	public static void d(String msg) {
		LogMgr.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		LogMgr.d(tag, msg);
	}

	public static void d(String tag, Throwable e) {
		// With no message, the logged text becomes a single space followed by the stack trace.
		d(tag, "", e);
	}

	public static void d(String tag, String msg, Throwable e) {
		LogMgr.d(tag, msg + " " + android.util.Log.getStackTraceString(e));
	}

	public static void e(String tag, String msg) {
		LogMgr.e(tag, msg);
	}

	public static void e(String tag, Throwable e) {
		e(tag, "", e);
	}

	public static void e(String tag, String msg, Throwable e) {
		LogMgr.e(tag, msg + " " + android.util.Log.getStackTraceString(e));
	}
}
