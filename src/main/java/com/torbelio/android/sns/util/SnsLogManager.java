/*
 * Static logging helpers that forward to Android Log at verbose, debug, info, warn and error
 * levels, all gated by one compile-time switch.
 */
package com.torbelio.android.sns.util;

import android.util.Log;

public class SnsLogManager {

	/**
	 * While false, every print method does nothing, so turning logs on means changing this
	 * constant.
	 */
	private static final boolean	TURN_ON	= false;									// 日志开关，默认正式环境下关闭
	private static final String		TAG		= "WeiboTraces";								// 日志TAG

	public static void printV(String className, String msg) {
		if (TURN_ON) {
			Log.v(TAG, className + " : " + msg);
		}
	}

	public static void printD(String className, String msg) {
		if (TURN_ON) {
			Log.d(TAG, className + " : " + msg);
		}
	}

	/**
	 * Unlike the others, it uses the caller's name as tag and drops the shared prefix.
	 */
	public static void printDT(String className, String msg) {
		if (TURN_ON) {
			Log.d(className, msg);
		}
	}

	public static void printI(String className, String msg) {
		if (TURN_ON) {
			Log.i(TAG, className + " : " + msg);
		}
	}

	public static void printW(String className, String msg) {
		if (TURN_ON) {
			Log.w(TAG, className + " : " + msg);
		}
	}

	public static void printE(String className, String msg) {
		if (TURN_ON) {
			Log.e(TAG, className + " : " + msg);
		}
	}
}
