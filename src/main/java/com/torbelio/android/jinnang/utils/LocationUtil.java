/*
 * Wraps the Baidu location SDK in one shared object that owns a single LocationClient and a single
 * LocationClientOption, and that registers itself as a BDAbstractLocationListener. The request
 * methods change the shared option, register a listener and start the client if it isn't running.
 * onReceiveLocation first answers the caller of getOnceLocationForce, then hands the result to
 * onLocationChanged. That method saves GPS fixes, notifies the continuous listenerList and the
 * one-shot onceListenerList, and reports the position to analytics. The class also offers
 * sphere-distance math, distance formatting, a coordinate cache read from preferences and a
 * located-city cache kept in CommonMMKV.
 */
package com.torbelio.android.jinnang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixletro.utils.CollectionUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.analytics.Analytics;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.prefs.CommonMMKV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.osmdroid.api.IGeoPoint;

public class LocationUtil extends BDAbstractLocationListener {

    /**
     * Created lazily by getInstance, so every caller shares one client, one option object and the
     * listener lists declared below.
     */
    private static LocationUtil locationUtil;
    private Context mContext;

    private LocationUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Only the Context from the first call is kept, and it serves the client, the preferences and
     * the city cache; contexts passed on later calls are ignored.
     */
    public static LocationUtil getInstance(Context context) {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }

    /**
     * Every request method mutates this one option object, so the mode, scan span and once flag
     * set by the latest caller apply to the shared client and to all listeners registered on it.
     */
    private LocationClient locationClient;
    private LocationClientOption locationOption;

    private boolean MockEnable = true;
    private boolean WifiActive = true;
    /**
     * Read by resetClientOption each time the option is reset, so a change takes effect from the
     * next request onward.
     */
    private boolean NeedAddress = true;

    public void setMockEnable(boolean mockEnable) {
        this.MockEnable = mockEnable;
    }

    public void setWifiActive(boolean wifiActive) {
        this.WifiActive = wifiActive;
    }

    public void setNeedAddress(boolean needAddress) {
        this.NeedAddress = needAddress;
    }

    /**
     * mLastKnowLocation is written only from GPS-type fixes in saveLastKnowLocation;
     * mCacheLocation comes from the stored preferences or from saveLocation.
     */
    private QaLocation mLastKnowLocation, mCacheLocation;

    private ExSharedPrefs mCacheSharePrefs;
    private final String PREFS_KEY_LOC_LAT = "lat";
    private final String PREFS_KEY_LOC_LON = "lon";
    private final String PREFS_KEY_LOC_UPDATE_MILLIS = "loc_update_millis";

    /**
     * Restores mCacheLocation from the stored lat/lon strings; a missing coordinate leaves the
     * field null, and a parse failure is caught and logged only in debug builds.
     */
    private void initQyerLocationCache() {
        try {
            mCacheSharePrefs = new ExSharedPrefs(mContext, "QyerLocation");
            String lat = mCacheSharePrefs.getString(PREFS_KEY_LOC_LAT, null);
            if (lat == null) return;
            String lon = mCacheSharePrefs.getString(PREFS_KEY_LOC_LON, null);
            if (lon == null) return;
            // A missing timestamp reads as 0, so the restored location carries a time at the
            // epoch.
            long savedTime = mCacheSharePrefs.getLong(PREFS_KEY_LOC_UPDATE_MILLIS, 0);
            mCacheLocation = new QaLocation(Double.parseDouble(lat), Double.parseDouble(lon), savedTime);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.d("~~initQyerLocationCache exception " + e.getMessage());
                e.printStackTrace();
            }
        }


    }

    private void initLocationClient() {
        if (locationClient == null) {
            try {
                locationClient = new LocationClient(mContext);
                if (locationOption == null) {
                    // The option is built with once=false only when none exists yet; an existing
                    // option keeps whatever mode and scan span earlier callers set.
                    resetClientOption(false);
                }
                locationClient.setLocOption(locationOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void saveLocation(double lat, double lon) {
        if (mCacheLocation == null) {
            mCacheLocation = new QaLocation(lat, lon);
        } else {
            mCacheLocation.setLocation(lat, lon);
        }

    }

    public QaLocation getCacheLocation() {
        return mCacheLocation;
    }

    /**
     * Reuses the same option object and sets only the address flag and the once flag, leaving mode
     * and scan span as the previous caller left them.
     */
    public void resetClientOption(boolean onceLocation) {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
        }
        locationOption.setIsNeedAddress(NeedAddress);
        locationOption.setOnceLocation(onceLocation);

    }

    public LocationClient getLocationClient() {
        if (locationClient == null) {
            try {
                // The privacy agreement is set before the client is constructed;
                // initLocationClient builds a client without this step.
                LocationClient.setAgreePrivacy(true);
                locationClient = new LocationClient(mContext);
                if (locationOption == null) {
                    resetClientOption(false);
                }
                locationClient.setLocOption(locationOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns null if construction threw, which is why the request methods check for null
        // before use.
        return locationClient;
    }

    /**
     * Continuous high-accuracy updates every scanSpan milliseconds, delivered straight to the
     * given listener and not through this class's dispatch.
     */
    public void gettAccuracyLocation(BDAbstractLocationListener listener, int scanSpan) {
        resetClientOption(false);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setScanSpan(scanSpan);
        if (getLocationClient() != null) {
            getLocationClient().registerLocationListener(listener);
            // A client that is already running is not restarted; the listener simply joins it.
            if (!getLocationClient().isStarted()) getLocationClient().start();
        }
    }

    /**
     * 10 * 60 * 1000 = 600000 ms, so a last GPS fix at time t still counts at t + 600000 and no
     * longer at t + 600001; with no GPS fix yet the result is false.
     */
    public boolean isInTenMinute() {
        long curTime = System.currentTimeMillis();
        return mLastKnowLocation != null && (curTime - mLastKnowLocation.getTime()) <= 10 * 60 * 1000;
    }
    /**
     * 低功耗
     *
     * @param listener
     */
    public void getBatterySavingLocation(BDAbstractLocationListener listener, int scanSpan) {
        // Same sequence as gettAccuracyLocation, but in Battery_Saving mode.
        resetClientOption(false);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        locationOption.setScanSpan(scanSpan);
        if (getLocationClient() != null) {
            getLocationClient().registerLocationListener(listener);
            if (!getLocationClient().isStarted()) getLocationClient().start();
        }
    }

    /**
     * Sets the once flag but leaves the scan span from earlier requests unchanged.
     */
    private void getOnceLocation(BDAbstractLocationListener listener) {
        resetClientOption(true);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        if (getLocationClient() != null) {
            getLocationClient().registerLocationListener(listener);
            if (!getLocationClient().isStarted()) getLocationClient().start();
        }
    }


    /**
     * Measures from the SDK's last known location, not from mLastKnowLocation, and returns metres.
     */
    public float getDistance(double lat, double lon) {
        float distance = 0;
        if (getLastLocation() != null) {
            BDLocation location = getLastLocation();
            float results[] = new float[2];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lon, results);
            // Location.distanceBetween writes the distance in metres to results[0] and the initial
            // bearing to results[1], which is not used.
            return results[0];
        }

        // With no known location the result is 0, which callers cannot tell apart from a real zero
        // distance.
        return distance;
    }

    public float distanceToBy(Location location) {
        float distance = 0;
        if (getLastLocation() != null) {
            getLastLocation();
        }
        return distance;
    }

    /**
     * 计算两地的距离
     *
     * @param location1
     * @param location2
     * @return
     */
    public static float calculateLineDistance(Location location1, Location location2) {
        // The core overload takes longitude first, so the arguments are reordered here and in the
        // IGeoPoint overload.
        return calculateLineDistance(location1.getLongitude(), location1.getLatitude(), location2.getLongitude(), location2.getLatitude());
    }

    /**
     * 计算两点的距离
     *
     * @param location1
     * @param location2
     * @return m
     */
    public static float calculateLineDistance(IGeoPoint location1, IGeoPoint location2) {
        return calculateLineDistance(location1.getLongitude(), location1.getLatitude(), location2.getLongitude(), location2.getLatitude());
    }

    /**
     * Converts both points to unit vectors on a sphere, takes the straight chord between them,
     * then turns the chord into an arc length on a sphere of radius R.
     */
    public static float calculateLineDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double R;
        R = 6371000.7899272; // 地球半径
        // 0.01745329251994329 is π/180, the degrees-to-radians factor.
        double u1 = longitude1 * 0.01745329251994329;
        double u2 = latitude1 * 0.01745329251994329;
        double v1 = longitude2 * 0.01745329251994329;
        double v2 = latitude2 * 0.01745329251994329;
        double x = Math.sin(u1);
        double x1 = Math.sin(u2);
        double y = Math.cos(u1);
        double y1 = Math.cos(u2);
        double z = Math.sin(v1);
        double z1 = Math.sin(v2);
        double z2 = Math.cos(v1);
        double z3 = Math.cos(v2);

        double[] cs = new double[3];
        double[] ce = new double[3];
        // Each array is (cos lat·cos lon, cos lat·sin lon, sin lat), a point on the unit sphere.
        cs[0] = y * y1;
        cs[1] = y1 * x;
        cs[2] = x1;
        ce[0] = z2 * z3;
        ce[1] = z3 * z;
        ce[2] = z1;
        double vector = Math.sqrt((cs[0] - ce[0]) * (cs[0] - ce[0])
                + (cs[1] - ce[1]) * (cs[1] - ce[1])
                + (cs[2] - ce[2]) * (cs[2] - ce[2]));
        // The arc angle is 2·asin(chord/2). Example: latitude 0° and 1° on the same meridian give
        // a chord of 2·sin(0.5°), an angle of 1° = 0.0174533 rad, and 0.0174533 × 6371000.79 ≈
        // 111195 m.
        return (float) (Math.asin(vector / 2) * 2 * R);
    }








    /**
     * Examples: 150000 → ">100km"; 25000 → "25km" (truncated by the cast); 1500 → "1.5km"; 80 →
     * "<100m".
     */
    public static String formatDistance(float distance){
        String s = "";
        if(distance > 1000){
            distance = distance / 1000;
            if(distance >= 100){
                s = ">100km";
            } else if(distance >= 10){
                s = (int)distance + "km";
            } else {
                DecimalFormat format = new DecimalFormat("#.#");
                s = format.format(distance) + "km";
            }
        } else {
            // Distances up to 1000 m inclusive are shown in whole hundreds, so exactly 1000 gives
            // 10 and then "1000m".
            distance = distance / 100;
            if(distance >= 1){
                DecimalFormat format = new DecimalFormat("#");
                // "#" rounds to a whole number with DecimalFormat's default half-even mode; 340 m
                // gives 3.4, which becomes "3" and then "300m".
                s = format.format(distance) + "00m";
            } else {
                s = "<100m";
            }
        }
        return s;
    }

    /**
     * onLocationFailed receives the SDK's locType, or -1111 when onReceiveLocation gets a null
     * result.
     */
    public interface QyerLocationListener {
        void onLocationSuccess(BDLocation location);

        void onLocationFailed(int errorLoc);
    }


    /**
     * Listeners served by exactly one result; notifyAllListener empties the list after each
     * delivery, whether it succeeded or failed.
     */
    ArrayList<QyerLocationListener> onceListenerList;

    private void getOnceLocationForCache() {
        // Registers this object, so the result passes through onReceiveLocation and
        // notifyAllListener before it reaches the queued listeners.
        getOnceLocation(this);
    }

    public void getOnceLocation(QyerLocationListener onLocationListener) {
        if (onceListenerList == null) onceListenerList = new ArrayList<>();
        onceListenerList.add(onLocationListener);
        // If the client is already running, the listener is only queued and is served by the next
        // result that client delivers, whatever mode the client is in.
        if (!getLocationClient().isStarted()) getOnceLocationForCache();
    }


    private QyerLocationListener mListener;

    /**
     * 单次定位
     *
     * @param onLocationListener
     */
    public void getOnceLocationForce(QyerLocationListener onLocationListener) {
        // mListener holds only the latest caller; onReceiveLocation notifies it directly for the
        // handled result types, otherwise through onceListenerList, and then drops it.
        this.mListener = onLocationListener;

        if (onceListenerList == null) {
            onceListenerList = new ArrayList<>();
        }

        onceListenerList.add(onLocationListener);
        // Unlike getOnceLocation, this path always resets the option to a one-shot request and
        // registers this object, even when the client is already running.
        resetClientOption(true);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        if (getLocationClient() != null) {
            getLocationClient().registerLocationListener(this);
            if (!getLocationClient().isStarted()) {
                getLocationClient().start();
            }
        }
    }

    /**
     * 有已知位置时直接回调，否则发起单次定位
     *
     * @param listener
     */
    public void getLastKnownLocation(BDAbstractLocationListener listener) {
        // Uses this class's own GPS fix first, then the SDK's last known location, and only when
        // neither exists starts a one-shot request; a cached fix is returned whatever its age.
        if (getLastKnownLocation() != null) {
            listener.onReceiveLocation(getLastKnownLocation().getBDLocation());
        } else if (getLastLocation() != null) {
            listener.onReceiveLocation(getLastLocation());
        } else {
            getOnceLocation(listener);
        }
    }

    /**
     * Goes through getLocationClient, so calling it can construct the client.
     */
    public BDLocation getLastLocation() {
        return getLocationClient().getLastKnownLocation();
    }

    public QaLocation getLastKnownLocation() {
        return mLastKnowLocation;
    }

    /**
     * Non-null only once a GPS fix has been saved, which guarantees the wrapped BDLocation that
     * getLocation needs.
     */
    public Location getLastKnownSysLocation() {
        if (mLastKnowLocation != null) {
            return mLastKnowLocation.getLocation();
        } else {
            return null;
        }
    }

    /**
     * Does nothing when no client has been built yet; it never creates one.
     */
    public void startLocation() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void stopLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * Stops the shared client before unregistering, which halts updates for every other registered
     * listener as well.
     */
    public void removeListener(BDAbstractLocationListener listener) {
        if (locationClient == null) return;
        stopLocation();
        locationClient.unRegisterLocationListener(listener);
    }

    /**
     * Dropping the client means the next getLocationClient call builds a new one that reuses the
     * existing option object.
     */
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Acts on the shared instance created by getInstance.
     */
    public static void release() {
        locationUtil.stopLocation();
        locationUtil.onDestroy();
    }


    /**
     * A coordinate pair with a timestamp, optionally wrapping the SDK result it was taken from;
     * mLocation stays null when the instance is built from raw coordinates.
     */
    public static class QaLocation {

        BDLocation mLocation;
        /**
         * Milliseconds since the epoch, refreshed by each setter that changes the position, or the
         * stored value when restored from preferences.
         */
        long time;

        public double lat;

        public double lon;

        public QaLocation(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
            time = System.currentTimeMillis();
        }

        public QaLocation(BDLocation mLocation) {
            setmLocation(mLocation);
        }

        public QaLocation(double lat, double lon, long time) {
            this.time = time;
            this.lat = lat;
            this.lon = lon;
        }

        public long getTime() {
            return time;
        }

        public BDLocation getBDLocation() {
            return mLocation;
        }

        /**
         * Reads mLocation, so it is only valid for instances built from or set with a BDLocation.
         */
        public Location getLocation() {
            Location loc = new Location("");
            loc.setLatitude(mLocation.getLatitude());
            loc.setLongitude(mLocation.getLongitude());
            return loc;
        }

        public void setmLocation(BDLocation mLocation) {
            this.mLocation = mLocation;
            setLat(mLocation.getLatitude());
            setLon(mLocation.getLongitude());
            time = System.currentTimeMillis();
        }

        public void setLocation(double lat, double lon) {
            setLon(lon);
            setLat(lat);
            time = System.currentTimeMillis();
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }


    }


    /**
     * Saving comes before notifying, so a listener that calls getLastKnownLocation from its
     * callback already sees a new GPS fix.
     */
    public void onLocationChanged(BDLocation location) {
        if (LogMgr.isDebug()) LogMgr.i(getClass().getName(), location.toString());
        saveLastKnowLocation(location);
        notifyAllListener(location);

        Analytics.sharedInstance().setLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    /**
     * 保存最后一次GPS定位信息
     *
     * @param location
     */
    private void saveLastKnowLocation(BDLocation location) {
        // Network and offline fixes do not update the saved location, so isInTenMinute and
        // getLastKnownLocation refer to the last GPS fix.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            if (mLastKnowLocation == null) {
                mLastKnowLocation = new QaLocation(location);
            } else {
                mLastKnowLocation.setmLocation(location);
            }
        }
    }

    /**
     * Only GPS and network results count as success here; every other locType, offline included,
     * is passed to onLocationFailed.
     */
    private void notifyAllListener(BDLocation location) {
        if (CollectionUtil.isNotEmpty(listenerList)) {
            for (QyerLocationListener QyerListener : listenerList) {
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    QyerListener.onLocationSuccess(location);
                } else {
                    QyerListener.onLocationFailed(location.getLocType());
                    // stopLocation checks isStarted, so calling it once per failing listener is
                    // harmless after the first call.
                    stopLocation();
                }
            }
        } else {
            // With no continuous listeners, the client is stopped and this object unregistered;
            // once-listeners below are still served from this same result.
            removeListener(this);
        }

        if (CollectionUtil.isNotEmpty(onceListenerList)) {
            // The copy lets callbacks queue new once-listeners without disturbing this loop; those
            // new entries wait for a later result.
            ArrayList<QyerLocationListener> onceListeners = new ArrayList<>(onceListenerList);
            // Once-listeners are cleared after one result, success or failure. A failure stops the
            // client before any of them is told, so that one may ask again from its callback.
            onceListenerList.clear();
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                stopLocation();
            }
            for (QyerLocationListener QyerListener : onceListeners) {
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    QyerListener.onLocationSuccess(location);
                } else {
                    QyerListener.onLocationFailed(location.getLocType());
                }
            }
        }
    }

    /**
     * 省电模式,使用网络定位
     */
    public void setBatterySavingMode() {
        changeLocationMode(LocationClientOption.LocationMode.Battery_Saving);
    }

    /**
     * 使用gps定位
     */
    public void setHightAccuracyMode() {
        changeLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    }

    /**
     * 使用传感器定位
     */
    public void setDeviceSensorsMode() {
        changeLocationMode(LocationClientOption.LocationMode.Device_Sensors);
    }

    /**
     * Requires that the client and option already exist. A matching mode is a no-op; a running
     * client is stopped and restarted so the new mode takes effect.
     */
    private void changeLocationMode(LocationClientOption.LocationMode mode) {
        if (mode != locationOption.getLocationMode()) {
            if (locationClient.isStarted()) {
                stopLocation();
                locationOption.setLocationMode(mode);
                startLocation();
            } else {
                locationOption.setLocationMode(mode);
            }
        }
    }

    ArrayList<QyerLocationListener> listenerList;

    /**
     * Adds a continuous listener but never starts the client; it only shortens the scan span of a
     * client that is already running.
     */
    public void setQyerLocationListener(QyerLocationListener listener, int scanSpan) {
        if (listenerList == null) listenerList = new ArrayList<>();
        listenerList.add(listener);
        if (getLocationClient().isStarted()) {
            // The span is floored at 2000 ms and only ever lowered: with a current span of 10000,
            // a request of 500 becomes 2000 and restarts the client; a request of 5000 against a
            // current 3000 changes nothing.
            scanSpan = scanSpan < 2000 ? 2000 : scanSpan;
            if (locationOption.getScanSpan() > scanSpan) {
                stopLocation();
                locationOption.setScanSpan(scanSpan);
                startLocation();
            }
        }
    }

    /**
     * Zeroes the cached coordinates rather than dropping the object, so getCacheLocation still
     * returns a location, now at 0,0.
     */
    public void removevCacheLocation() {
        try {
            getLastKnownLocation();
            if (getCacheLocation() != null) {
                getCacheLocation().lat = 0;
                getCacheLocation().lon = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeQyerLocationListener(QyerLocationListener listenerList) {
        // The parameter shares its name with the field, so this. is needed to reach the list.
        if (com.rentalor.util.CollectionUtil.isNotEmpty(this.listenerList)) this.listenerList.remove(listenerList);
        if (com.rentalor.util.CollectionUtil.isNotEmpty(this.onceListenerList))
            this.onceListenerList.remove(listenerList);
        // When neither list holds a listener, the client is stopped and this object unregistered.
        if (com.rentalor.util.CollectionUtil.isEmpty(this.listenerList) && com.rentalor.util.CollectionUtil.isEmpty(this.onceListenerList)) {
            removeListener(this);
        }
    }

    /**
     * 有已知位置时直接回调，否则发起单次定位
     *
     * @param listener
     */
    public void getLastKnownLocation(QyerLocationListener listener) {
        if (getLastKnownLocation() != null) {
            listener.onLocationSuccess(getLastKnownLocation().mLocation);
        } else if (getLastLocation() != null) {
            listener.onLocationSuccess(getLastLocation());
            // Only the SDK-sourced branch also stores the location for hotel use.
            QyHotelConfig.setHotelLocation(getLastLocation());
        } else {
            if (onceListenerList == null) onceListenerList = new ArrayList<>();
            onceListenerList.add(listener);
            if (!getLocationClient().isStarted()) getOnceLocationForCache();
        }
    }

    /**
     * Ignores a null city or one whose id TextUtil.isZero accepts, and writes to the cache only
     * when the id differs from the cached one.
     */
    public void saveLocateCity(MarketSearchCity locatecity) {
        if (locatecity == null || TextUtil.isZero(locatecity.getId()))
            return;
        MarketSearchCity mCachedlocatecity = getCachedLocateCity();
        if (mCachedlocatecity == null || !mCachedlocatecity.getId().equals(locatecity.getId())) {
            CommonMMKV.getInstance(mContext).cacheLocateCity(locatecity);
        }
    }

    /**
     * 得到本地缓存定位城市
     *
     * @return
     */
    public MarketSearchCity getCachedLocateCity() {
        return CommonMMKV.getInstance(mContext).getCachedLocateCity();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null result is reported only to the forced listener, as -1111; queued and continuous
        // listeners hear nothing, and onLocationChanged is skipped.
        if (location == null) {
            if (mListener != null) {
                mListener.onLocationFailed(-1111);
                // mListener is set only in getOnceLocationForce, which creates onceListenerList
                // first, so the list exists here.
                onceListenerList.remove(mListener);
                mListener = null;
            }
            com.ixletro.utils.LogMgr.e("定位","定位失败，无法获取位置信息");
            return;
        }
        int locType = location.getLocType();
        com.ixletro.utils.LogMgr.e("定位结果","到底是啥结果："+locType);
        //GPS定位结果，GPS定位成功
        //网络定位结果，网络定位成功
        if (locType == BDLocation.TypeGpsLocation  || locType == BDLocation.TypeNetWorkLocation){
            if (mListener != null) mListener.onLocationSuccess(location);
            com.ixletro.utils.LogMgr.i("定位","定位成功，经度：" + location.getLongitude() + "，纬度：" + location.getLatitude());
        } else if (locType == BDLocation.TypeOffLineLocation){
            //离线定位结果
            if (mListener != null) mListener.onLocationSuccess(location);
            com.ixletro.utils.LogMgr.i("定位","离线定位成功");
        } else if (locType == BDLocation.TypeServerError) {
            //服务器网络定位失败
            if (mListener != null) mListener.onLocationFailed(locType);
            com.ixletro.utils.LogMgr.e("定位","服务端错误");
        } else if (locType == BDLocation.TypeNetWorkException){
            //网络不通导致定位失败
            if (mListener != null) mListener.onLocationFailed(locType);
            com.ixletro.utils.LogMgr.e("定位","网络异常");
        } else {
            // Other result types reach the forced listener through onceListenerList.
            mListener = null;
        }
        // Taking the forced listener off the once list stops notifyAllListener from notifying it a
        // second time.
        if (mListener != null) {
            onceListenerList.remove(mListener);
            mListener = null;
        }
        // Every non-null result goes on to saving, fan-out and analytics, whatever its type.
        onLocationChanged(location);
    }

    /**
     * Asks for coarse and fine location permission and starts a one-shot request once they are
     * granted.
     */
    public void getLocationWithPermission(Activity activity, final QyerLocationListener locationListener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions emits true only when all requested permissions are
                        // granted; on denial the listener is never called.
                        if (aBoolean) {
                            QaApplication.getLocationUtil().getOnceLocation(locationListener);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
