/*
 * Lazily created singleton over one ExSharedPrefs file that holds a first-open flag for the reader
 * and int values stored under caller-chosen keys. getInstance must run first. releaseInstance
 * clears the cached instance, so the next call rebuilds it with that call's Context.
 */
package com.torbelio.android.jinnang.prefs;

import android.content.Context;

import com.rentalor.prefs.ExSharedPrefs;

public class GuideJnReaderPrefs {

	private final String            FILE_NAME          = "qy_reader_prefs";

	private final String IS_FIRST_OPEN_KEY             = "is_first_open";

	private static GuideJnReaderPrefs mReaderPrefs;
	private ExSharedPrefs mExSharedPrefs;

	private GuideJnReaderPrefs(Context context) {
		mExSharedPrefs = new ExSharedPrefs(context, FILE_NAME);
	}

	public static GuideJnReaderPrefs getInstance(Context context) {
		if (mReaderPrefs == null) {
			mReaderPrefs = new GuideJnReaderPrefs(context);
		}
		return mReaderPrefs;
	}

	public static void releaseInstance(){
		if(mReaderPrefs != null){
			mReaderPrefs = null;
		}
	}

	/**************************
	 * set get
	 **********************************************************************/

	public boolean putInt(String key, int i){
		// Caller keys share the file with is_first_open, so passing that same key would overwrite
		// the flag.
		return mExSharedPrefs.putInt(key, i);
	}

	public int getInt(String key){
		return mExSharedPrefs.getInt(key);
	}

	public int getInt(String key, int defValue){
		return mExSharedPrefs.getInt(key, defValue);
	}


	public boolean isFirstOpenReader(){
		// Defaults to true until setFirstOpenReaderState stores a value; storing false makes later
		// calls report the reader as already opened.
		return mExSharedPrefs.getBoolean(IS_FIRST_OPEN_KEY, true);
	}

	public void setFirstOpenReaderState(boolean open){
		mExSharedPrefs.putBoolean(IS_FIRST_OPEN_KEY, open);
	}


}
