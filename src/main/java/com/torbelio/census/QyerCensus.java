/*
 * Collects analytics events on Android. onEvent first normalizes the caller's Bundle in
 * checkBundle, filling missing user, device, app, version, location and time values from static
 * caches backed by the "census_init_data" preferences file or from the system. saveEventByJson
 * then writes the event as one JSON line to EventStore: to the user-event store when a "v" value
 * is present, and to the plain store otherwise. Uploads run on a SendThread started by
 * SendQyerEventData, which onReceive calls when a Wi-Fi state change reports CONNECTED. The thread
 * waits for EventStore's in-use flag to clear, sends plain then user event files, and clears the
 * flag.
 */
package com.torbelio.census;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbelio.census.net.SendEvent;
import com.torbelio.census.store.EventStore;
import com.torbelio.census.util.Logutils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;


public class QyerCensus {
	private static String TAG = "QyerEvent";
	/**
	 * Logs when debug logging is on, then caches a new String holding the same characters as the
	 * given time.
	 */
	private static void setFirstlunch(String firstlunch) {
		if (Logutils.isDebug()) {
			Logutils.i(TAG, "setFirstlunch"+firstlunch);
		}
		QyerCensus.firstlunch = new String(firstlunch);
	}

	/**
	 * First-launch timestamp cached in memory, filled by saveFirstLunchTime from preferences or
	 * from the current time.
	 */
	private static String firstlunch;
	/**
	 * Set to the resolved user id by checkBundle on every event.
	 */
	private static String mUserId;
	/**
	 * These keys name the fields in the Bundle, in the JSON lines and in the preferences file;
	 * KEY_VERSION_CODE holds the version name string.
	 */
	public static final String KEY_USER_ID = "uid";
	public static final String KEY_DEVCICE_ID = "did";
	public static final String KEY_APP_NAME = "client_id";

	public static final String KEY_VERSION_CODE = "track_app_version";
	public static final String KEY_DEBUG = "debug";

	public static final String KEY_SOURCE = "r";

	public static final String KEY_DESTINY_VALUE = "v";
	public static final String KEY_DESTINY = "p";
	public static final String KEY_EXTRA = "e";

	public static final String KEY_TIME = "t";
	public static final String KEY_LAT = "lat";

	public static final String KEY_LON = "lon";
	public static final String KEY_FIRST_LUNCH = "ins_time";
	
	private final static String ShareName = "census_init_data";
	
	
	/**
	 * Reads the persisted flag, which is true when setDebug was never called.
	 */
	public static boolean isDebug(Context context) {
		return getDebug(context);
	}
	
	private static String mDeviceId;
	
	/**
	 * The cache is refilled only when it is null, so an empty string read from preferences stays
	 * cached until setmDeviceId replaces it.
	 */
	static public String getmDeviceId(Context context) {
		if (mDeviceId == null ) {
			mDeviceId=getStringInfo(context, KEY_DEVCICE_ID);
		}
		return mDeviceId;
	}
	
	/**
	 * Updates the memory cache and preferences together, so the id survives a process restart.
	 */
	static public void setmDeviceId(Context context,String deviceId) {
		QyerCensus.mDeviceId = deviceId;
		saveInfor(context, KEY_DEVCICE_ID, deviceId);
	}
	
	
	private static String mAppName;
	/**
	 * Rereads preferences whenever the cache is null or empty, so a name saved after an earlier
	 * empty read is picked up.
	 */
	static public String getmAppName(Context context) {
		if (mAppName==null ||mAppName.length()<=0) {
			mAppName=getStringInfo(context, KEY_APP_NAME);
		}
		if (Logutils.isDebug()) {
			Logutils.i(TAG, "getappname:"+mAppName);
		}
			return mAppName;
	}
	static public void setmAppName(Context context,String mAppName) {
		QyerCensus.mAppName = mAppName;
		if (Logutils.isDebug()) {
			Logutils.i(TAG, "setappname:"+mAppName);
		}
		saveInfor(context, KEY_APP_NAME, mAppName);
	}
	/**
	 * Set only by setDebug, and this field is what checkBundle reads, so after a restart it is
	 * false until setDebug runs again, even though getDebug then returns the stored value.
	 */
	private static boolean Debug;

	static boolean getDebug(Context context) {
		return getBooleanInfo(context, KEY_DEBUG);
	}

	public static void setDebug(Context context,boolean Debug) {
		QyerCensus.Debug = Debug;
		saveInfor(context, KEY_DEBUG, Debug);
	}

	private static String mVersionName;

	/**
	 * Same lazy pattern as the app name; the value is the version name, stored under
	 * KEY_VERSION_CODE.
	 */
	static public String getmVersionName(Context context) {
		if (mVersionName ==  null ||mVersionName.length()<=0) {
			mVersionName=getStringInfo(context, KEY_VERSION_CODE);
		}
		return mVersionName;
	}

	static public void setmVersionName(Context context,String mVersionName) {
		QyerCensus.mVersionName = mVersionName;
		saveInfor(context, KEY_VERSION_CODE, mVersionName);
	}

	/**
	 * Last nonzero coordinates, starting at 0.0; checkBundle substitutes them when an event
	 * carries 0.
	 */
	private static double mLat;
	private static double mLon;
	private static double getmLat() {
		return mLat;
	}
	static public void setmLat(double mLat) {
		QyerCensus.mLat = mLat;
	}

	private static double getmLon() {
		return mLon;
	}
	static public void setmLon(double mLon) {
		QyerCensus.mLon = mLon;
	}

	/**
	 * commit writes synchronously, so the calling thread blocks until the preference is on disk.
	 */
	private static void saveInfor(Context context, String KEY,
			String value) {
		SharedPreferences mMapPreferences = context.getSharedPreferences(
				ShareName,
				Context.MODE_APPEND);
		Editor mEditor = mMapPreferences.edit();
		mEditor.putString(KEY, value);
		mEditor.commit();
	}

	private static void saveInfor(Context context, String KEY,
			boolean value) {
		SharedPreferences mMapPreferences = context.getSharedPreferences(
				ShareName,
				Context.MODE_APPEND);
		Editor mEditor = mMapPreferences.edit();
		mEditor.putBoolean(KEY, value);
		mEditor.commit();
	}


	/**
	 * Returns "" for a missing key, which is why callers test length and not only null.
	 */
	private static String getStringInfo(Context context, String KEY) {
		SharedPreferences mMapPreferences = context.getSharedPreferences(
				ShareName,
				Context.MODE_APPEND);
		return mMapPreferences.getString(KEY, "");
	}

	/**
	 * A missing key reads as true.
	 */
	private static boolean getBooleanInfo(Context context, String KEY) {
		SharedPreferences mMapPreferences = context.getSharedPreferences(
				ShareName,
				Context.MODE_APPEND);
		return mMapPreferences.getBoolean(KEY, true);
	}


	/**
	 * Hands the context from SendQyerEventData to SendThread; each call replaces it.
	 */
	private static Context context;
	/**
	 * Shared by sendEvent and sendUserEvent, each of which replaces it with its own list.
	 */
	private static ArrayList<File> filelist;



	/**
	 * The bundle must be non-null because checkBundle reads from it directly; the result is false
	 * only when building the JSON fails.
	 */
	public static boolean onEvent(Context mContext, Bundle bundle) {
		Bundle mBundle = checkBundle(mContext, bundle);
		
		return saveEventByJson(mContext, mBundle);
	}

	@SuppressLint("NewApi")
	static private String getBundleData(Bundle bundle, String KEY,String defult) {
		String data ;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			data = bundle.getString(KEY, defult);

		} else {
			data = bundle.getString(KEY);
			if (data ==null || data.length()<=0) {
				if (defult !=null) {
					data =defult;
				}else{
					data = "";
				}
			}
			
			
		}
		return data;
	}

	/**
	 * On the older path a stored 0 is treated as absent and replaced by the default; the newer
	 * path returns a stored 0 as is.
	 */
	static private double getBundleData(Bundle bundle ,String KEY, double defult) {
		
		double data;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			data = bundle.getDouble(KEY, defult);
			
		}else {
			data = bundle.getDouble(KEY);
			if (data == 0) {
				data = defult;
			}
		}
		return data;
	}

	/**
	 * Builds a fresh Bundle, so keys other than the ones copied below never reach the stored
	 * event.
	 */
	private static Bundle checkBundle(Context mContext, Bundle bundle) {

		Bundle mBundle = new Bundle();
		if (Debug) {
			mBundle.putBoolean(KEY_DEBUG, true);
		}
		
		// A missing or empty user id becomes "0".
		String UserID = new String(getBundleData(bundle, KEY_USER_ID,"0").toString());
		
		mBundle.putString(KEY_USER_ID, UserID);
		mUserId = UserID ;
		
		// Device id comes from the bundle first, then the cached or stored id, and finally
		// getDeviceID, which also persists what it finds.
		String DeviceID = new String(getBundleData(bundle, KEY_DEVCICE_ID, "").toString());
		if (DeviceID.length()<=0) {
			if (getmDeviceId(mContext)!=null&& getmDeviceId(mContext).length()>0) {
				DeviceID=getmDeviceId(mContext);
			}else {
				
				DeviceID = getDeviceID(mContext);
			}
		}
		
		mBundle.putString(KEY_DEVCICE_ID, DeviceID);
		
		String appname = new String(getBundleData(bundle, KEY_APP_NAME, "").toString());
		if (appname.length()<=0) {
			appname=getmAppName(mContext);
		}
		mBundle.putString(KEY_APP_NAME, appname);

		// Version comes from the bundle, then the cache, then PackageManager's versionName, which
		// is saved for later events; it is "" if the package lookup fails.
		String Version = new String(getBundleData(bundle, KEY_VERSION_CODE, "")
				.toString());
		if (Version.length()<=0) {
			if (getmVersionName(mContext)!=null&& getmVersionName(mContext).length()>0) {
				Version= getmVersionName(mContext);
			}else {
				try {
					Version = getVersion(mContext);
					setmVersionName(mContext, Version);
				} catch (NameNotFoundException e) {
					Version="";
				}
			}
		}
		
		mBundle.putString(KEY_VERSION_CODE, Version);

		String source =getBundleData(bundle, KEY_SOURCE, "");
		String destiny = getBundleData(bundle, KEY_DESTINY,"");
		mBundle.putString(KEY_SOURCE, source);
		mBundle.putString(KEY_DESTINY, destiny);
		// Zero counts as absent and is replaced by the last known latitude, while a nonzero value
		// becomes the new cached one; a real 0.0 coordinate therefore reports the previous
		// position.
		double lat = bundle.getDouble(KEY_LAT, 0);
		if (lat == 0) {
			lat=getmLat();
		}else {
			setmLat(lat);
		}
		mBundle.putDouble(KEY_LAT, lat);
		double lon = bundle.getDouble(KEY_LON, 0);
		if (lon == 0) {
			lon = getmLon();
		}else {
			setmLon(lon);
		}
		mBundle.putDouble(KEY_LON, lon);
		// A missing time becomes the current time in gettime's format.
		String time = getBundleData(bundle, KEY_TIME, "");
		if (time.length() <= 0) {
			time = gettime();
		}
		mBundle.putString(KEY_TIME, time);
		String extra = new String(getBundleData(bundle, KEY_EXTRA, "").toString());
		
		mBundle.putString(KEY_EXTRA, extra);
		// "v" is copied only when non-empty, and its presence is what saveEventByJson uses to pick
		// the user-event store.
		if (getBundleData(bundle, KEY_DESTINY_VALUE, "").length() > 0) {
			mBundle.putString(KEY_DESTINY_VALUE, getBundleData(bundle, KEY_DESTINY_VALUE, ""));
		}

		return mBundle;

	}

	// ISO-8601 time with a colon in the zone offset, e.g. +08:00
	private static String gettime() {
		Date mDate = new Date();
		// Z yields a four-digit offset such as +0530; the last two characters are split off and
		// re-appended after a colon, giving +05:30, using the default time zone.
		SimpleDateFormat mDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ");
		String time = mDateFormat.format(mDate);
		StringBuffer mBuffer = new StringBuffer(time.substring(0,
				time.length() - 2));
		mBuffer.append(":" + time.substring(time.length() - 2));

		return mBuffer.toString();
	}

	private static String getVersion(Context mContext)
			throws NameNotFoundException {
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				mContext.getPackageName(), 0);
		return packInfo.versionName;
	}

	/**
	 * Uses the cached id if any. Otherwise it tries TelephonyManager.getDeviceId and falls back to
	 * ANDROID_ID when that is empty or throws, for example a SecurityException. The result is
	 * persisted even when empty, and an empty id sends the next call through the lookup again.
	 */
	private static String getDeviceID(Context mContext) {

		String s = "";
		if (getmDeviceId(mContext)!=null&& getmDeviceId(mContext).length()>0) {
			s= getmDeviceId(mContext);
		}else {
			try {
				TelephonyManager mTelephonyManager = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (mTelephonyManager != null) {
					s = mTelephonyManager.getDeviceId();
					if (TextUtils.isEmpty(s)) {
						s = android.provider.Settings.Secure.getString(
								mContext.getContentResolver(), "android_id");
					}
					if (s == null) {
						s = "";
					}
				}
			} catch (Exception e) {
				s = android.provider.Settings.Secure.getString(
						mContext.getContentResolver(), "android_id");
				if (s == null) {
					s = "";
				}
			}
			setmDeviceId(mContext, s);
		}

		return s;

	}

	/**
	 * Intents with other actions, or a network state other than CONNECTED, do nothing.
	 */
	public static void onReceive(Context mcontext, Intent mintent) {
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(mintent.getAction())) {
			Parcelable parcelableExtra = mintent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				State state = networkInfo.getState();
				boolean isConnected = state == State.CONNECTED;
				if (isConnected) {
					SendQyerEventData(mcontext);
				}
			}
		}
	}

	/**
	 * Lat and lon go through the double overload, so they appear as numbers in the JSON and the
	 * other fields as strings.
	 */
	private static boolean saveEventByJson(Context mContext, Bundle bundle) {
		boolean isevent = false;
		if (getBundleData(bundle, KEY_DESTINY_VALUE, "").length() > 0) {
			isevent = true;
		}
		if (bundle != null) {
			JSONObject json = new JSONObject();
			StringBuffer buffer = new StringBuffer();
			try {
				json.put(KEY_SOURCE, getBundleData(bundle, KEY_SOURCE, ""));
				json.put(KEY_DESTINY, getBundleData(bundle, KEY_DESTINY, ""));
				json.put(KEY_EXTRA, getBundleData(bundle, KEY_EXTRA, ""));
				json.put(KEY_TIME, getBundleData(bundle, KEY_TIME, ""));
				json.put(KEY_LAT, getBundleData(bundle, KEY_LAT, 0));
				json.put(KEY_LON, getBundleData(bundle, KEY_LON, 0));
				if (isevent) {
					json.put(KEY_DESTINY_VALUE,
							getBundleData(bundle, KEY_DESTINY_VALUE, ""));
				}
			} catch (JSONException e) {
				return false;
			}
			buffer.append(NBSJSONObjectInstrumentation.toString(json));
			// CRLF ends each record, so a store file holds one JSON object per line.
			buffer.append("\r\n");
			// The user id is passed separately from the JSON line to whichever store receives it.
			if (isevent) {
				EventStore.saveUserEventData(mContext, buffer.toString(),
						getBundleData(bundle, KEY_USER_ID, "0"));

			} else {
				EventStore.saveEventData(mContext, buffer.toString(),
						getBundleData(bundle, KEY_USER_ID, "0"));

			}
			return true;
		}
		return false;

	}

	/**
	 * Hands each stored plain-event file to SendEvent.sendFileEvent in list order; a null or empty
	 * list only logs.
	 */
	public static void sendEvent(Context mContext) {

		filelist = EventStore.getFileList(mContext);
		if (filelist != null && filelist.size() > 0) {
			for (File file : filelist) {
				if (Logutils.isDebug()) {
					Logutils.i(TAG, "文件名：" + file.getName());
				}
				SendEvent.sendFileEvent(mContext, file);

			}
		} else {
			if (Logutils.isDebug()) {
				Logutils.i(TAG, "没有文件需要提交");
			}
		}

	}

	/**
	 * Same flow as sendEvent, over the user-event files and SendEvent.sendUserFileEvent.
	 */
	public static void sendUserEvent(Context mContext) {

		filelist = EventStore.getUserEventFileList(mContext);
		if (filelist != null && filelist.size() > 0) {
			for (File file : filelist) {
				if (Logutils.isDebug()) {
					Logutils.i(TAG, "文件名：" + file.getName());
				}
				SendEvent.sendUserFileEvent(mContext, file);

			}
		} else {
			if (Logutils.isDebug()) {
				Logutils.i(TAG, "没有文件需要提交");
			}
		}
	}

	/**
	 * Returns at once; each call starts a new thread.
	 */
	public static void SendQyerEventData(Context mcontext) {
		if (Logutils.isDebug()) {
			Logutils.i("tag","发送");
		}
		context = mcontext;
		SendThread mSend = new SendThread();
		mSend.start();
	}

	/**
	 * The class lock covers only the check and set of the in-use flag, so two threads cannot both
	 * see it false and both claim the files. Sending happens outside the lock, and an interrupt is
	 * printed while the wait goes on.
	 */
	static class SendThread extends Thread {
		@Override
		public void run() {
			// wait until the event files are free, then hold them while sending
			synchronized (SendThread.class) {
				while (EventStore.isUseFile()) {
					try {
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				EventStore.setUseFile(true);
			}
			sendEvent(context);
			sendUserEvent(context);
			EventStore.setUseFile(false);
			// The thread was built without a Runnable, so this call has no further effect.
			super.run();
		}
	}

	/**
	 * Records the first launch time once; later calls reload the stored value.
	 */
	public static void init(Context mContext) {
		saveFirstLunchTime(mContext,gettime());
	}

	/**
	 * A stored non-empty value always wins, and the given time is saved only when nothing is
	 * stored yet.
	 */
	private static void saveFirstLunchTime(Context mContext,String time) {
		
		SharedPreferences mMapPreferences = mContext.getSharedPreferences(
				ShareName, Context.MODE_APPEND);
		String key = KEY_FIRST_LUNCH;
		
		if (mMapPreferences.getString(key, "").length()>0) {
			setFirstlunch(mMapPreferences.getString(key, ""));
		}else {
			setFirstlunch(time);
			Editor mEditor = mMapPreferences.edit();
			mEditor.putString(KEY_FIRST_LUNCH, firstlunch);
			mEditor.commit();
		}
		
	}

	/**
	 * If init never ran in this process, this loads the stored time or stores the current time as
	 * the first launch.
	 */
	public static String getFirstlunch(Context mContext) {
		if (firstlunch ==null||firstlunch.length()<=0) {
			saveFirstLunchTime(mContext, gettime());
		}
		if (Logutils.isDebug()) {
			Logutils.i(TAG, "getFirstlunch:"+firstlunch);
		}
		return firstlunch;
	}



}
