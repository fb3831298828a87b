/*
 * Persists the time of the last update check in a SharedPreferences file so the daily check
 * interval survives restarts. Reading returns 0 when nothing was stored, which makes the next
 * check due at once.
 */
package com.torbelio.android.lib.update;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStorage {
	
	private static final String ShareName = "event_data_user_list";
	
	public static void saveUpDateTime(Context context,long time){
		SharedPreferences sharedPreferences = context.getSharedPreferences(ShareName, Context.MODE_APPEND);
		SharedPreferences.Editor mEditor = sharedPreferences.edit();
		// Clearing first leaves the timestamp as the only entry in this preferences file.
		mEditor.clear();
		mEditor.apply();
		mEditor.putLong("updata_time",time);
		mEditor.apply();
	}
	
	public static long getUpDateTime(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(ShareName, Context.MODE_APPEND);
		return sharedPreferences.getLong("updata_time", 0);
	}

}
