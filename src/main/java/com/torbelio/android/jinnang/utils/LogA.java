/*
 * Sends debug messages through LogMgr.d, always under the fixed tag "LogA".
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.util.LogMgr;

/**
 * The guide screens' debug log (debug builds only).
 */
public class LogA {

	private static final String TAG = "LogA";

	public static void d(String msg) {
		LogMgr.d(TAG, msg);
	}
}
