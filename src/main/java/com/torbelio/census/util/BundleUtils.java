/*
 * Helpers for reading String values from a Bundle. show logs every key and its string value when
 * debug logging is on. getString returns a value with a fallback on every API level.
 */
package com.torbelio.census.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import java.util.Set;

public class BundleUtils {
	static String TAG = "BundleUtils";

	// 打印Bundle中所有信息
	public static void show(Bundle mBundle) {
		if (mBundle != null) {

			Set<String> mset = mBundle.keySet();
			if (Logutils.isDebug())
				Logutils.i(TAG, "-------------------------------------------");
			// Values stored under other types are printed as null, since getString does not
			// convert them.
			for (String k : mset) {
				if (Logutils.isDebug())
					Logutils.i(TAG, k + ":" + mBundle.getString(k));
			}
			if (Logutils.isDebug())
				Logutils.i(TAG, "-------------------------------------------");
		}
	}

	@SuppressLint("NewApi")
	public static String getString(Bundle mBundle, String Key, String Defult) {
		String data;
		// From API 12 the platform applies the default only when the key is missing or maps to
		// null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			data = mBundle.getString(Key, Defult);
		} else {
			// This branch also treats an empty string as missing and turns a null default into "".
			// For a key mapped to "" with default "x", it returns "x", while the newer branch
			// returns "".
			data = mBundle.getString(Key);
			if (data == null || data.length() <= 0) {
				if (Defult != null) {
					data = Defult;
				} else {
					data = "";
				}
			}

		}
		return data;
	}

}
