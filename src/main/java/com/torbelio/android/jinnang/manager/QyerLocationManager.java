/*
 * Keeps one shared location service that gets fixes from either the AMap location proxy or
 * Android's system LocationManager, and passes each fix to registered listeners. Listeners are
 * grouped by request interval into updaters. Each updater is the callback given to the provider,
 * so each distinct interval is requested once and shared. A successful fix is cached in memory and
 * in shared preferences and also forwarded to CensusEvent. One-shot requests run through a
 * Handler: a 10-second timeout message, and a removal message posted after each result, which
 * stops the updates or asks again if listeners re-registered from inside their callbacks.
 */
package com.torbelio.android.jinnang.manager;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.LogMgr;
import com.torbelio.census.CensusEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 定位manager，支持高德定位和系统定位
 */
public class QyerLocationManager {
	public interface QyerLocationListener {
		/**
		 * 定位失败
		 */
		public final int FAILED_CODE_REQUEST = 1;
		/**
		 * Code 1 is sent when a fix arrives null or AMap reports it unsuccessful; code 2 is sent
		 * when a one-shot request gets no fix within the 10-second timeout.
		 */
		public final int FAILED_CODE_TIMEOUT = 2;

		/**
		 * Called when a listener is newly added to an updater, not again for a duplicate
		 * registration.
		 */
		public void onLocationPre();

		public void onLocationSuccess(QyerLocation qyerLocation);

		public void onLocationFailed(int failedCode);
	}

	public static class QyerLocation {
		public double lat;
		public double lon;
		public long updateMillis;
		public Location location;

		/**
		 * Leaves updateMillis at 0, so isCurrentLocationEnableInTenMinute treats such a location
		 * as stale.
		 */
		public QyerLocation(double lat2, double lon2) {
			this(lat2, lon2, 0);
		}

		public QyerLocation(double lat2, double lon2, long updateMillis) {
			lat = lat2;
			lon = lon2;
			this.updateMillis = updateMillis;
		}

		public QyerLocation(double lat2, double lon2, long updateMillis, Location location) {
			this(lat2, lon2, updateMillis);
			this.location = location;
		}

		@Override
		public String toString() {
			return "QyerLocation lat = " + lat + ", lon = " + lon;
		}
	}

	/**
	 * 单个定位监听器
	 */
	private class QyerLocationUpdater implements AMapLocationListener {
		/**
		 * Negative means one-shot; the value has already passed filterIntervalMillis, so it is
		 * either -1 or at least 2000.
		 */
		private int mIntervalMillis = -1;
		private List<QyerLocationListener> mLocationListeners;

		private QyerLocationUpdater(int intervalMillis) {
			this.mIntervalMillis = intervalMillis;
			mLocationListeners = new ArrayList<QyerLocationListener>();
		}

		public int getIntervalMillis() {
			return mIntervalMillis;
		}

		public boolean isOnceUpdater() {
			return mIntervalMillis < 0;
		}

		/**
		 * Rejects null and duplicates, so each listener is notified at most once per fix from this
		 * updater.
		 */
		public boolean addLocationListener(QyerLocationListener lisn) {
			if (lisn == null) {
				return false;
			}
			if (mLocationListeners.contains(lisn)) {
				return false;
			}
			boolean result = mLocationListeners.add(lisn);
			if (result) {
				lisn.onLocationPre();
			}
			return result;
		}

		public boolean removeLocationListener(QyerLocationListener lisn) {
			if (lisn == null) {
				return false;
			}
			return mLocationListeners.remove(lisn);
		}

		public void clearListeners() {
			mLocationListeners.clear();
		}

		public boolean isLocationListenerEmpty() {
			return mLocationListeners == null || mLocationListeners.size() == 0;
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		/**
		 * 一次性定位超时
		 */
		public void onLocationChangedTimeOut() {
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~onLocationChangedTimeOut");
			}
			sendLocationOnceUpdaterRemoveMsg(this);
			callbackListenersFailed(QyerLocationListener.FAILED_CODE_TIMEOUT);
		}

		/**
		 * 系统独立定位
		 */
		@Override
		public void onLocationChanged(Location location) {
			// The timeout is cancelled first so it cannot also fire. Removal is only posted, not
			// run here, so the updater stays in place while the result below is delivered.
			if (isOnceUpdater()) {
				removeLocationOnceMsg();
				sendLocationOnceUpdaterRemoveMsg(this);
			}
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~onSystemLocationChanged loc = " + location);
			}
			handleLocationReturn(location);
		}

		/**
		 * 高德独立定位
		 */
		@Override
		public void onLocationChanged(AMapLocation location) {
			if (isOnceUpdater()) {
				removeLocationOnceMsg();
				sendLocationOnceUpdaterRemoveMsg(this);
			}
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~onGaodeLocationChanged loc = " + getAmapLocationInfo(location));
			}

			if (checkGaodeLocationSuccess(location)) {
				if (LogMgr.isDebug()) {
					LogMgr.d(getTag(), "~~onGaodeLocationChanged success");
				}
				handleLocationReturn(location);
			} else {
				if (LogMgr.isDebug()) {
					LogMgr.i(getTag(), "~~onGaodeLocationChanged: failed");
				}
				handleLocationReturn(null);
			}
		}

		/**
		 * 处理定位回调
		 */
		private void handleLocationReturn(Location location) {
			if (location == null) {
				callbackListenersFailed(QyerLocationListener.FAILED_CODE_REQUEST);
			} else {
				QyerLocation qyerLoc = new QyerLocation(location.getLatitude(), location.getLongitude(), System.currentTimeMillis(),
						location);
				saveLocation(qyerLoc);
				callbackListenersSuccess(qyerLoc);
				CensusEvent.setLocation(qyerLoc.lat, qyerLoc.lon);//统计的定位
			}
		}

		private void callbackListenersSuccess(QyerLocation loc) {
			// The loop walks a copy, so a listener removed from the list during a callback does
			// not make the next listener be skipped.
			for (QyerLocationListener listener : takeListenersForCallback()) {
				listener.onLocationSuccess(loc);
			}
		}

		private void callbackListenersFailed(int failedCode) {
			for (QyerLocationListener listener : takeListenersForCallback()) {
				listener.onLocationFailed(failedCode);
			}
		}

		/**
		 * A one-shot updater is emptied before the callbacks, so a listener that asks again from
		 * inside its callback is kept as a new request.
		 */
		private List<QyerLocationListener> takeListenersForCallback() {
			List<QyerLocationListener> listeners = new ArrayList<QyerLocationListener>(mLocationListeners);
			if (isOnceUpdater()) {
				mLocationListeners.clear();
			}
			return listeners;
		}

		/**
		 * 高德定位是否成功
		 */
		private boolean checkGaodeLocationSuccess(AMapLocation location) {
			// A null AMapException counts as failure; only a present exception object with error
			// code 0 is success.
			return location != null && location.getAMapException() != null && location.getAMapException().getErrorCode() == 0;
		}

		private String getAmapLocationInfo(AMapLocation location) {
			if (location == null) {
				return "AMapLocation = null";
			}
			StringBuilder sb = new StringBuilder();
			sb.append("amaploc info time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(location.getTime()));
			sb.append(", Provider = " + location.getProvider());
			sb.append(", lat = " + location.getLatitude());
			sb.append(", lon = " + location.getLongitude());
			sb.append(", Province = " + location.getProvince());
			sb.append(", city = " + location.getCity());
			sb.append(", address = " + location.getAddress());
			if (location.getAMapException() == null) {
				sb.append(", AMapException = null");
			} else {
				sb.append(", AMapException code = " + location.getAMapException().getErrorCode() + ", msg = "
						+ location.getAMapException().getErrorMessage());
			}
			return sb.toString();
		}
	}

	/**
	 * Both message types carry their updater in msg.obj; handleLocationMessage ignores any whose
	 * updater is not one-shot.
	 */
	private final int MSG_WHAT_LOCATION_ONCE_TIMEOUT = 1;
	private final int MSG_WHAT_LOCATION_ONCE_REMOVE = 2;

	/**
	 * Created with the no-argument constructor, so messages run on the looper of the thread that
	 * built the manager.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			handleLocationMessage(msg);
		};
	};

	/**
	 * Holds a single manager of one type at a time; asking for the other type replaces it.
	 */
	private static QyerLocationManager mQyerLocationManager;
	private static final int TYPE_GAODE = 0;
	private static final int TYPE_SYSTEM = 1;
	private Context mContext;
	private LocationManager mSystemManager;
	private LocationManagerProxy mGaodeManager;
	// 按定位间隔区分的定位监听器
	private HashMap<Integer, QyerLocationUpdater> mUpdatersMap;

	private int mType = TYPE_GAODE;
	private final String PREFS_KEY_LOC_LAT = "lat";
	private final String PREFS_KEY_LOC_LON = "lon";
	private final String PREFS_KEY_LOC_UPDATE_MILLIS = "loc_update_millis";
	// 缓存的上一次的定位
	private QyerLocation mCurrentLocation;
	/**
	 * Set only by release and never cleared; a released instance refuses every register and
	 * unregister call.
	 */
	private boolean mReleased;
	// 定位缓存sp
	private ExSharedPrefs mCacheSharePrefs;

	private QyerLocationManager(Context context, int type) {
		mContext = context;
		mType = type;
		mSystemManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mUpdatersMap = new HashMap<Integer, QyerLocationUpdater>();
		// Runs before any request, so a fix from an earlier run is available at once through
		// getCurrentLocation.
		initQyerLocationCache();
	}

	/**
	 * Restores the last fix only when both lat and lon strings exist. A parse error is caught and
	 * leaves mCurrentLocation null.
	 */
	private void initQyerLocationCache() {
		try {
			mCacheSharePrefs = new ExSharedPrefs(mContext, "QyerLocation");
			String latStr = mCacheSharePrefs.getString(PREFS_KEY_LOC_LAT, null);
			if (latStr != null) {
				String lonStr = mCacheSharePrefs.getString(PREFS_KEY_LOC_LON, null);
				if (lonStr != null) {
					long updateMillis = mCacheSharePrefs.getLong(PREFS_KEY_LOC_UPDATE_MILLIS, 0L);
					mCurrentLocation = new QyerLocation(Double.parseDouble(latStr), Double.parseDouble(lonStr), updateMillis);
				}
			}
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~initQyerLocationCache exception " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public static QyerLocationManager getInstance(Context context) {
		return getManagerInstance(context, TYPE_GAODE);
	}

	public static QyerLocationManager getSystemInstance(Context context) {
		return getManagerInstance(context, TYPE_SYSTEM);
	}

	/**
	 * Example: a Gaode instance exists and getSystemInstance is called; the old one is released
	 * and dropped, then a new system instance is built. Calling with the same type returns the
	 * existing instance, and the context passed then is ignored.
	 */
	private static QyerLocationManager getManagerInstance(Context context, int type) {
		if (mQyerLocationManager != null
				&& ((type == TYPE_GAODE && !mQyerLocationManager.isTypeGaode()) || (type == TYPE_SYSTEM && mQyerLocationManager
						.isTypeGaode()))) {
			mQyerLocationManager.release();
			mQyerLocationManager = null;
		}
		if (mQyerLocationManager == null) {
			mQyerLocationManager = new QyerLocationManager(context, type);
		}
		return mQyerLocationManager;
	}

	public static void releaseInstance() {
		if (mQyerLocationManager != null) {
			mQyerLocationManager.release();
			mQyerLocationManager = null;
		}
	}

	public boolean isGpsEnable() {
		return mSystemManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isNetworkEnable() {
		return mSystemManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public boolean isLocationEnable() {
		return isNetworkEnable() || isGpsEnable();
	}

	public QyerLocation getCurrentLocation() {
		return mCurrentLocation;
	}

	/**
	 * Coordinates are stored as strings and parsed back by initQyerLocationCache.
	 */
	public void saveLocation(QyerLocation qyerloc) {
		mCurrentLocation = qyerloc;
		mCacheSharePrefs.putString(PREFS_KEY_LOC_LAT, "" + qyerloc.lat);
		mCacheSharePrefs.putString(PREFS_KEY_LOC_LON, "" + qyerloc.lon);
		mCacheSharePrefs.putLong(PREFS_KEY_LOC_UPDATE_MILLIS, qyerloc.updateMillis);
	}

	/**
	 * The window is 60000 ms (one minute) in debug builds and 600000 ms (ten minutes) otherwise.
	 * Example: a fix 5 minutes old passes in release but fails in debug.
	 */
	public boolean isCurrentLocationEnableInTenMinute() {
		boolean isLocateEnable;
		if (LogMgr.isDebug()) {
			isLocateEnable = mCurrentLocation != null && System.currentTimeMillis() - mCurrentLocation.updateMillis <= 60000;
		} else {
			isLocateEnable = mCurrentLocation != null && System.currentTimeMillis() - mCurrentLocation.updateMillis <= 600000;
		}
		return isLocateEnable;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public boolean isTypeGaode() {
		return mType == TYPE_GAODE;
	}

	/**
	 * Returns kilometres, since distanceBetween gives metres. With no cached fix it returns 0,
	 * which cannot be told apart from a real zero distance.
	 */
	public float getDistance(double lat2, double lon2) {
		if (mCurrentLocation == null) {
			return 0;
		}
		float[] results = new float[1];
		Location.distanceBetween(mCurrentLocation.lat, mCurrentLocation.lon, lat2, lon2, results);
		return results[0] / 1000;
	}

	/**
	 * 请求定位，只定位一次
	 */
	public boolean registerLocationOnce(QyerLocationListener lisn) {
		return registerLocationListener(-1, lisn);
	}

	/**
	 * 请求定位，设置多久定位一次，单位毫秒
	 * 
	 * @param intervalMillis 最少2000ms
	 */
	public boolean registerLocationInterval(int intervalMillis, QyerLocationListener lisn) {
		return registerLocationListener(intervalMillis, lisn);
	}

	/**
	 * Returns true for an existing updater even when the listener was a duplicate. For a new
	 * one-shot updater a failed request still keeps it in the map, because the timeout posted by
	 * requestLocationUpdater later reports FAILED_CODE_TIMEOUT and then removes it. A failed
	 * interval updater gets no timeout, so it is unregistered and dropped here.
	 */
	private boolean registerLocationListener(int intervalMillis, QyerLocationListener lisn) {
		if (mReleased) {
			return false;
		}
		intervalMillis = filterIntervalMillis(intervalMillis);
		QyerLocationUpdater updater = mUpdatersMap.get(intervalMillis);
		if (updater == null) {
			updater = new QyerLocationUpdater(intervalMillis);
			mUpdatersMap.put(intervalMillis, updater);
			if (lisn != null) {
				updater.addLocationListener(lisn);
			}
			boolean requested = requestLocationUpdater(updater);
			if (!requested && !updater.isOnceUpdater()) {
				removeLocationUpdater(updater);
				mUpdatersMap.remove(intervalMillis);
			}
			return requested;
		} else {
			if (lisn != null) {
				updater.addLocationListener(lisn);
			}
			return true;
		}
	}

	/**
	 * Example: -5 becomes -1 (one-shot), 500 becomes 2000, 3000 stays 3000. All one-shot listeners
	 * therefore share the single map key -1.
	 */
	private int filterIntervalMillis(int intervalMillis) {
		int millis = intervalMillis;
		if (millis < 0) {
			millis = -1;
		} else if (millis < 2000) {
			millis = 2000;
		}
		return millis;
	}

	/**
	 * @return false unregister失败
	 */
	public boolean unRegisterLocationOnce(QyerLocationListener lisn) {
		return unRegisterLocationListener(lisn);
	}

	/**
	 * 取消间隔定位监听器
	 */
	public boolean unRegisterLocationInterval(QyerLocationListener lisn) {
		return unRegisterLocationListener(lisn);
	}

	/**
	 * Removes the listener from every updater, whatever interval it was registered with. Updaters
	 * left empty stop their updates and are dropped. When none remain, the AMap proxy is
	 * destroyed.
	 */
	private boolean unRegisterLocationListener(QyerLocationListener lisn) {
		if (mReleased || lisn == null) {
			return false;
		}
		Iterator<QyerLocationUpdater> iterator = mUpdatersMap.values().iterator();
		while (iterator.hasNext()) {
			QyerLocationUpdater updater = iterator.next();
			updater.removeLocationListener(lisn);
			if (updater.isLocationListenerEmpty()) {
				removeLocationUpdater(updater);
				iterator.remove();
			}
		}
		if (mUpdatersMap.isEmpty()) {
			destoryLocationManager();
		}
		return true;
	}

	/**
	 * The proxy is created lazily here and reused by every updater until destoryLocationManager
	 * nulls it. The system path registers both network and GPS providers with minimum distance
	 * 5.0; a one-shot interval of -1 becomes minTime 0. The finally block posts the one-shot
	 * timeout even when the request threw, so a failed one-shot still ends in a failure callback.
	 */
	private boolean requestLocationUpdater(QyerLocationUpdater updater) {
		if (LogMgr.isDebug()) {
			LogMgr.d(getTag(), "~~requestLocationUpdater updater millis = " + updater.mIntervalMillis);
		}
		try {
			if (isTypeGaode()) {
				if (mGaodeManager == null) {
					mGaodeManager = LocationManagerProxy.getInstance(mContext);
				}
				mGaodeManager.setGpsEnable(true);
				mGaodeManager.requestLocationData("lbs", updater.getIntervalMillis(), 5, updater);
			} else {
				int minTime = updater.getIntervalMillis();
				minTime = minTime < 0 ? 0 : minTime;
				mSystemManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, 5.0f, updater);
				mSystemManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 5.0f, updater);
			}
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~ request location updater failed, type = " + mType);
				e.printStackTrace();
			}
			return false;
		} finally {
			if (updater.isOnceUpdater()) {
				sendLocationOnceTimeOutMsg(updater);
			}
		}
		return true;
	}

	private void sendLocationOnceTimeOutMsg(QyerLocationUpdater updater) {
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_WHAT_LOCATION_ONCE_TIMEOUT;
		msg.obj = updater;
		mHandler.sendMessageDelayed(msg, 10 * 1000);
	}

	private void sendLocationOnceUpdaterRemoveMsg(QyerLocationUpdater updater) {
		Message msg = mHandler.obtainMessage();
		msg.what = MSG_WHAT_LOCATION_ONCE_REMOVE;
		msg.obj = updater;
		mHandler.sendMessage(msg);
	}

	/**
	 * Order matters: pending one-shot messages are dropped first so they cannot act on updaters
	 * that are about to be cleared.
	 */
	private void release() {
		removeLocationOnceMsg();
		removeAllLocationUpdater();
		destoryLocationManager();
		mReleased = true;
	}

	private void removeAllLocationUpdater() {
		if (mUpdatersMap.size() != 0) {
			Collection<QyerLocationUpdater> values = mUpdatersMap.values();
			for (QyerLocationUpdater qyerLocationUpdater : values) {
				removeLocationUpdater(qyerLocationUpdater);
				qyerLocationUpdater.clearListeners();
			}
			mUpdatersMap.clear();
		}
	}

	/**
	 * The removal branch stops provider updates first. If callbacks re-registered listeners, the
	 * same updater is requested again, which also posts a new timeout because
	 * removeLocationUpdater cleared the old one. Otherwise the updater leaves the map, and an
	 * empty map destroys the AMap proxy.
	 */
	private void handleLocationMessage(Message msg) {
		QyerLocationUpdater updater = (QyerLocationUpdater) msg.obj;
		if (updater == null || !updater.isOnceUpdater()) {
			return;
		}
		if (msg.what == MSG_WHAT_LOCATION_ONCE_TIMEOUT) {
			updater.onLocationChangedTimeOut();
		} else if (msg.what == MSG_WHAT_LOCATION_ONCE_REMOVE) {
			removeLocationUpdater(updater);
			if (!updater.isLocationListenerEmpty()) {
				// Listeners that asked again from inside a callback get a new request.
				requestLocationUpdater(updater);
				return;
			}
			updater.clearListeners();
			mUpdatersMap.remove(updater.getIntervalMillis());
			if (mUpdatersMap.isEmpty()) {
				destoryLocationManager();
			}
		}
	}

	/**
	 * Provider exceptions are logged and swallowed. For a one-shot updater the finally block
	 * clears every pending timeout and removal message, since there is only one one-shot updater
	 * at key -1.
	 */
	private void removeLocationUpdater(QyerLocationUpdater updater) {
		if (LogMgr.isDebug()) {
			LogMgr.d(getTag(), "~~removeLocationUpdater updater millis = " + updater.mIntervalMillis);
		}
		try {
			if (isTypeGaode()) {
				if (mGaodeManager != null) {
					mGaodeManager.removeUpdates(updater);
				}
			} else {
				mSystemManager.removeUpdates(updater);
			}
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~ unRegister location updater failed, type = " + mType);
				e.printStackTrace();
			}
		} finally {
			if (updater.isOnceUpdater()) {
				removeLocationOnceMsg();
			}
		}
	}

	private void removeLocationOnceMsg() {
		mHandler.removeMessages(MSG_WHAT_LOCATION_ONCE_TIMEOUT);
		mHandler.removeMessages(MSG_WHAT_LOCATION_ONCE_REMOVE);
	}

	/**
	 * Only the AMap path holds anything to destroy. Nulling the field makes the next request build
	 * a fresh proxy.
	 */
	private void destoryLocationManager() {
		try {
			if (isTypeGaode()) {
				if (mGaodeManager != null) {
					mGaodeManager.destroy();
					mGaodeManager = null;
				}
			} else {
				// 系统独立定位不需要销毁
			}
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "~~ destory location manager failed, type = " + mType);
				e.printStackTrace();
			}
		}
	}

	private static String getTag() {
		return "QyerLocationManager";
	}
}
