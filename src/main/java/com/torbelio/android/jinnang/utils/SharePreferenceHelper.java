/*
 * Process-wide singleton around one SharedPreferences file, with get/save pairs per value type.
 * Every write goes through apply(), so a read right after it sees the new value while the disk
 * write happens later.
 */
package com.torbelio.android.jinnang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The guide reader screens' key-value store. It is the file the signed-in user is kept in (the
 * auth module's user prefs), so those screens read and clear the same user keys.
 */
public class SharePreferenceHelper {

	private static final String PREFS_NAME = "qyer_app_android";

	/**
	 * Created on the first getInstance call; the Context passed on later calls is ignored.
	 */
	private static SharePreferenceHelper sInstance;

	private final SharedPreferences mPrefs;

	private SharePreferenceHelper(Context context) {
		// The application context is used so the singleton never holds on to an Activity.
		mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharePreferenceHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SharePreferenceHelper(context);
		}
		return sInstance;
	}

	public String getStringValueByKey(String key) {
		// Returns "" when the key is absent.
		return getStringValueByKey(key, "");
	}

	public String getStringValueByKey(String key, String defValue) {
		return mPrefs.getString(key, defValue);
	}

	public void saveStringValueToSharePreferences(String key, String value) {
		mPrefs.edit().putString(key, value).apply();
	}

	public int getIntValueByKey(String key) {
		// Returns 0 when the key is absent. SharedPreferences throws ClassCastException when a key
		// holds a different type.
		return getIntValueByKey(key, 0);
	}

	public int getIntValueByKey(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	public void saveIntValueToSharePreferences(String key, int value) {
		mPrefs.edit().putInt(key, value).apply();
	}

	public long getLongValueByKey(String key, long defValue) {
		return mPrefs.getLong(key, defValue);
	}

	public void saveLongValueToSharePreferences(String key, long value) {
		mPrefs.edit().putLong(key, value).apply();
	}

	public boolean getBooleanValueByKey(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}

	public void saveBooleanValueToSharePreferences(String key, boolean value) {
		mPrefs.edit().putBoolean(key, value).apply();
	}

	public void removeSharePreferences(String key) {
		mPrefs.edit().remove(key).apply();
	}

	/**
	 * Same effect as removeSharePreferences.
	 */
	public void clearShareByKey(String key) {
		removeSharePreferences(key);
	}
}
