/*
 * Wraps one Baidu LocationClient and acts as its own location listener, passing results on to
 * three kinds of callbacks. These are repeating QyerLocationListener entries in listenerList,
 * one-shot entries in onceListenerList that are cleared after each result, and the single
 * mListener set by getLocationWithPermission. Every request shares one LocationClientOption
 * object, which getDefaultOption, resetClientOption and the mode and interval setters edit before
 * the client is started or restarted. Results arrive in onReceiveLocation, which reports to
 * mListener and then to notifyAllListener. A result that arrives with no repeating listener, or
 * removal of the last listener, stops the client and unregisters this object; static helpers
 * compute and format straight-line distances without the client.
 */
package com.torbelio.android.hotel.utils;

import android.Manifest;
import android.content.Context;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.ixletro.ui.view.dialog.QaAlertDialog;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.hotel.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 定位工具类
 */
public class LocationUtil extends BDAbstractLocationListener {
    /**
     * Explanation dialog shown while the runtime permission request is pending; it is dismissed
     * when the request emits or fails.
     */
    private QaAlertDialog alertDialog;
    private Context mContext;
    private LocationClient mLocationClient;
    private LocationClientOption mLocationOption;
    private boolean MockEnable = true;//是否允许模拟位置
    private boolean WifiActive = true;//设置是否打开Wi-Fi开关。
    /**
     * Read by resetClientOption only; getDefaultOption turns address lookup on whatever this
     * holds.
     */
    private boolean NeedAddress = true;//是否需要地址信息
    /**
     * Repeating listeners. Entries are added without a duplicate check, so a listener added twice
     * is notified twice per result.
     */
    ArrayList<QyerLocationListener> listenerList;
    //用于仅定位一次的监听器
    ArrayList<QyerLocationListener> onceListenerList;
    /**
     * Told about every non-null result in onReceiveLocation, including offline fixes, in addition
     * to any list entries. Each getLocationWithPermission call replaces it, and nothing clears it.
     */
    private QyerLocationListener mListener;

    /**
     * A new instance starts with the option filled by getDefaultOption(true): one-shot, high
     * accuracy, bd09ll coordinates, scan span 0. The SDK privacy flag is set before the client is
     * built.
     */
    public LocationUtil(Context context) {
        mContext = context;
        if (mLocationOption==null){
            mLocationOption = new LocationClientOption();
        }
        if (mLocationClient==null){
            LocationClient.setAgreePrivacy(true);
            try {
                mLocationClient = new LocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置LocationClientOption类必要的参数,使用默认参数
            mLocationClient.setLocOption(getDefaultOption(true));
        }
    }

    public void setMockEnable(boolean mockEnable) {
        MockEnable = mockEnable;
    }

    public void setWifiActive(boolean wifiActive) {
        WifiActive = wifiActive;
    }

    public void setNeedAddress(boolean needAddress) {
        NeedAddress = needAddress;
    }

    /**
     * 需要在配置一下定位client
     */
    private void initLocationClient() throws Exception {
        if (mLocationClient==null){
            mLocationClient = new LocationClient(mContext);
            if (mLocationOption==null) {
                resetClientOption(false);
            }
            mLocationClient.setLocOption(mLocationOption);
        }
    }

    /**
     * Changes only the address flag and the once flag of the shared option; mode, scan span and
     * coordinate type keep whatever was set before.
     */
    public void resetClientOption(boolean once) {
        if (mLocationOption==null){
            mLocationOption = new LocationClientOption();
        }
        mLocationOption.setIsNeedAddress(this.NeedAddress);
        mLocationOption.setOnceLocation(once);
    }

    /**
     * client为空时先初始化一下再返回
     */
    public LocationClient getLocationClient() {
        // Rebuilds the client on demand after onDestroy has cleared it, applying the one-shot
        // defaults again. If construction throws, the exception is printed and null is returned,
        // so callers such as gettAccuracyLocation check the result.
        if (mLocationClient==null) {
            try {
                LocationClient.setAgreePrivacy(true);
                mLocationClient = new LocationClient(mContext);
                if (mLocationOption==null) {
                    resetClientOption(true);
                }
                //设置LocationClientOption类必要的参数,使用默认参数
                mLocationClient.setLocOption(getDefaultOption(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mLocationClient;
    }

    /**
     * 传入一个监听回调，设定一个间隔，返回高精度定位
     * @param listener 监听器
     * @param span mils，定位间隔，要求大于1000ms;
     */
    public void gettAccuracyLocation(BDAbstractLocationListener listener, int span){
        // Turns once mode off on the shared option, then sets high accuracy and the interval. A
        // client that is already running keeps running and is not restarted.
        resetClientOption(false);
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationOption.setScanSpan(span);
        if (getLocationClient()!=null) {
            getLocationClient().registerLocationListener(listener);
            if (!getLocationClient().isStarted()){
                getLocationClient().start();
            }
        }
    }

    /**
     * 传入一个监听回调，设定一个间隔，以低功耗模式返回定位
     * @param listener 监听器
     * @param span mils，定位间隔，要求大于1000ms;
     */
    public void getBatterySavingLocation(BDAbstractLocationListener listener, int span){
        // Same as the high-accuracy variant but in low-power mode; setQyerLocationListener uses
        // it, with this object as the listener, when the client is idle.
        resetClientOption(false);
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mLocationOption.setScanSpan(span);
        if (getLocationClient()!=null) {
            getLocationClient().registerLocationListener(listener);
            if (!getLocationClient().isStarted()){
                getLocationClient().start();
            }
        }
    }

    /**
     * 传入一个监听回调,返回一次高精度定位,若需要二次定位，还需要再次调用
     * @param listener 监听器
     */
    private void getOnceLocation(BDAbstractLocationListener listener){
        // While repeating location runs, the one-shot list is served by the next repeating result.
        if (CollectionUtil.isNotEmpty(listenerList) && mLocationClient != null && mLocationClient.isStarted()) {
            return;
        }
        resetClientOption(true);
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        if (getLocationClient()!=null) {
            // The option finally given to the client comes from getDefaultOption(true), which sets
            // high-accuracy mode, once mode and a scan span of 0 on this same object.
            getLocationClient().setLocOption(getDefaultOption(true));
            getLocationClient().registerLocationListener(listener);
            // start is called even when the client is already running.
            getLocationClient().start();
        }else{
            LogMgr.e("getLocationClient 不会空了吧？");
        }
    }

    /**
     * 这里返回的是一个client的定位option实例，可改动做具体设置,包含一些基本配置，如定位模式，定位方向播报等；
     * @param once 是否为一次性定位，如果true则忽略scanSpan；
     */
    private LocationClientOption getDefaultOption(boolean once){
        // Edits and returns the one shared option, so settings made earlier by the mode or
        // interval methods are overwritten. For example, once = false gives a 10000 ms scan span
        // in high-accuracy mode. bd09ll is the SDK's latitude/longitude coordinate system for
        // results.
        mLocationOption.setCoorType("bd09ll");
        mLocationOption.setOnceLocation(once);
        mLocationOption.setScanSpan(once?0:10000);
        mLocationOption.setIsNeedAddress(true);
        mLocationOption.setIsNeedLocationDescribe(true);
        //可选，设置是否需要设备方向结果，默认false
        mLocationOption.setNeedDeviceDirect(false);
        //可选，是否开启位置更新提醒，默认关闭
        mLocationOption.setLocationNotify(false);
        mLocationOption.setIgnoreKillProcess(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        mLocationOption.setIsNeedLocationDescribe(true);
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        mLocationOption.setIsNeedLocationPoiList(true);
        //可选，设置是否忽略缓存异常，默认为true
        mLocationOption.SetIgnoreCacheException(false);
        mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mLocationOption.setIsNeedAltitude(false);//可选，设置是否需要海拔高度信息，默认不需要，大部分设备在GPS有效时都可以获取到海拔高度信息，定位权限对海拔高度亦有影响
        //可选，，设置首次定位模式，速度优先/仅设备，默认为速度优先模式
        mLocationOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
        return mLocationOption;
    }

    /**
     * 获取当前的实时距离
     */
    public double getDistance(double lantitude, double longitude) {
        // Returns metres from the last known fix to the given point; Location.distanceBetween
        // writes the distance into the first result slot. With no cached fix it returns 0, the
        // same value as standing on the point. getLastLocation may build a client first.
        if (getLastLocation()!=null) {
            BDLocation location = getLastLocation();
            float[] results = new float[2];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), lantitude, longitude, results);
            return results[0];
        }
        return 0;
    }

    public static float calculateLineDistance(Location sLoc, Location eLoc) {
        // The four-argument overload takes longitude before latitude, so the arguments are
        // reordered here; both locations must be non-null.
        return calculateLineDistance(sLoc.getLongitude(), sLoc.getLatitude(),
                eLoc.getLongitude(), eLoc.getLatitude());
    }

    /**
     * 依据经纬度计算直线距离
     */
    public static float calculateLineDistance(double sLong, double sLat,
                                              double eLong, double eLat) {
        //将 经纬度 转换为弧度
        double sLongRad = sLong * Math.PI / 180;
        double sLatRad = sLat * Math.PI / 180;
        double eLongRad = eLong * Math.PI / 180;
        double eLatRad = eLat * Math.PI / 180;

        // 利用3D坐标 计算两经纬度之间的直线距离
        double sX = Math.cos(sLongRad) * Math.cos(sLatRad);// 三角函数
        // Each point becomes a unit vector on the sphere: x = cos(lon)·cos(lat), y =
        // sin(lon)·cos(lat), z = sin(lat).
        double sY = Math.sin(sLongRad) * Math.cos(sLatRad);
        double sZ = Math.sin(sLatRad);

        double eX = Math.cos(eLongRad) * Math.cos(eLatRad);// 三角函数
        double eY = Math.sin(eLongRad) * Math.cos(eLatRad);
        double eZ = Math.sin(eLatRad);

        // The chord between the two unit vectors becomes the central angle through
        // 2·asin(chord/2), which is then scaled by the radius. Example: points on the equator at
        // longitudes 0 and 1 give a chord of about 0.017453, an angle of the same size in radians,
        // and about 111195 m.
        double lineDistance = 2 * Math.asin(Math.sqrt(((sX - eX) * (sX - eX))
                + ((sY - eY) * (sY - eY))
                + ((sZ - eZ) * (sZ - eZ))) / 2)
                *6371000.79;//约等于地球半径
        return (float) lineDistance;
    }

    /**
     * 格式化距离 数据，1000m以上为公里，
     */
    public static String formatDistance(float distancefloat) {
        String distanceStr = "";
        // Exactly 1000 falls into the metre branch.
        if (distancefloat > 1000) {//如果大于1000，就取出小数点后一位存起来
            float singleDistance = distancefloat / (float) 1000;
            // Above 1000: 150000 gives ">100km", 25300 gives 25.3 and is truncated to "25km", 1500
            // gives "1.5km", and 1000.5 gives 1.0005, which the one-decimal pattern prints as
            // "1km".
            if (singleDistance >= 100) {
                distanceStr = ">100km";
            } else if (singleDistance >= 10) {
                distanceStr = (int) singleDistance + "km";

            } else {
                DecimalFormat format = new DecimalFormat("#.#");
                distanceStr = format.format(singleDistance) + "km";
            }
        } else {
            // Up to 1000 the value is shown in whole hundreds. 560 becomes 5.6, is rounded by
            // DecimalFormat to 6 and prints "600m"; 1000 becomes 10 and prints "1000m"; anything
            // under 100, including 0 and negatives, gives "<100m".
            float singleDistance = distancefloat / (float) 100;
            if (singleDistance >= 1) {
                DecimalFormat format = new DecimalFormat("#");
                distanceStr = format.format(singleDistance) + "00m";
            } else {
                distanceStr = "<100m";
            }
        }
        return distanceStr;
    }

    /**
     * A listener asked for again while its request is pending is not added twice. This object is
     * the SDK listener, and notifyAllListener empties the list when the result arrives.
     */
    public void getOnceLocation(QyerLocationListener listenerResp){
        if (onceListenerList==null){
            onceListenerList = new ArrayList<>();
        }
        if (!onceListenerList.contains(listenerResp)){
            onceListenerList.add(listenerResp);
        }
        getOnceLocation(this);
    }

    /**
     * 返回上一次缓存的数据
     */
    public BDLocation getLastLocation() {
        return getLocationClient().getLastKnownLocation();
    }

    /**
     * Does nothing after onDestroy has cleared the client. Otherwise it resets the shared option
     * to defaults and restarts a running client so the new option applies; the scan span becomes 0
     * when once is true and 10000 ms otherwise.
     */
    public void startLocation(boolean onceLocation) {
        if (mLocationClient != null) {
            mLocationClient.setLocOption(getDefaultOption(onceLocation));
            if (mLocationClient.isStarted()){
                mLocationClient.stop();
            }
            mLocationClient.start();
        }
    }

    public void stopLocation(){
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }


    /**
     * 停止定位并注销监听器
     * @param listener
     */
    public void removeListener(BDAbstractLocationListener listener){
        // Stops the client before unregistering, so the other registered listeners stop receiving
        // results too.
        if (mLocationClient==null){
            return;
        }
        stopLocation();
        mLocationClient.unRegisterLocationListener(listener);
    }

    /**
     * 释放定位Client以及监听器
     */
    public void onDestroy(){
        // Afterwards getLocationClient builds a new client on demand, and until then startLocation
        // and stopLocation do nothing; both listener lists are left as they are.
        if (mLocationClient!=null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    public void release(){
        stopLocation();
        onDestroy();
    }


    /**
     * 收到定位结果后通知所有监听器
     */
    public void onLocationChanged(BDLocation location) {
        // Passes the result to both lists, but unlike onReceiveLocation it does not notify
        // mListener.
        if (LogMgr.isDebug()) {
            LogMgr.i(getClass().getName(), location.toString());
        }
        notifyAllListener(location);

    }

    /**
     * 通知所有监听器，一次性监听器通知后即清空
     *
     * @param location
     */
    private void notifyAllListener(BDLocation location) {
        // Only GPS and network fixes count as success for list listeners. Offline results, which
        // onReceiveLocation reports to mListener as success, count as failure here, and each
        // failed notification also calls stopLocation.
        if (CollectionUtil.isNotEmpty(listenerList)) {
            for (QyerLocationListener listener : listenerList) {
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    listener.onLocationSuccess(location);
                } else {
                    listener.onLocationFailed(location.getLocType());
                    stopLocation();
                }
            }
        } else {
            // With no repeating listener the client is stopped and this object unregisters itself,
            // even while a one-shot request is still answered below; the next getOnceLocation
            // registers it again.
            removeListener(this);
        }

        /**
         * 用于一次定位的监听器
         */
        if (CollectionUtil.isNotEmpty(onceListenerList)){
            // Iterating a copy lets callbacks add to onceListenerList without disturbing this
            // loop, which would otherwise throw ConcurrentModificationException.
            ArrayList<QyerLocationListener> onceListeners = new ArrayList<>(onceListenerList);
            // Cleared before notifying, so each one-shot listener fires at most once per request and
            // may ask again from its callback; a failure stops the client before any is told.
            onceListenerList.clear();
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                stopLocation();
            }
            for (QyerLocationListener listener : onceListeners) {
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    listener.onLocationSuccess(location);
                } else {
                    listener.onLocationFailed(location.getLocType());
                }
            }
        }
    }

    /**
     * 设置定位模式Battery_Saving低功耗模式
     */
    public void setBatterySavingMode() {
        changeLocationMode(LocationMode.Battery_Saving);
    }

    /**
     * 设置定位模式，取项目默认为高精度模式
     */
    public void setHightAccuracyMode() {
        changeLocationMode(LocationMode.Hight_Accuracy);
    }

    /**
     * 设置定位模式，仅设备
     */
    public void setDeviceSensorsMode() {
        changeLocationMode(LocationMode.Device_Sensors);
    }

    private void changeLocationMode(LocationMode mode) {
        // A running client is restarted with the current option, so the mode just set is kept.
        if (mode != mLocationOption.getLocationMode()) {
            // Asking for the mode already set does nothing; on an idle client only the option
            // changes, and the new mode applies at the next start.
            if (mLocationClient.isStarted()) {
                //先暂停服务
                stopLocation();
                //设置定位模式,然后重启
                mLocationOption.setLocationMode(mode);
                mLocationClient.setLocOption(mLocationOption);
                mLocationClient.start();
            } else {
                //设置定位模式
                mLocationOption.setLocationMode(mode);
            }
        }
    }

    /**
     * 在需要获取位置的时候调用，定位未启动时以低功耗模式启动；已启动时间隔最少为2000ms，
     * 且仅在小于当前间隔时才更新间隔；
     *
     * @param listener 位置监听回调
     * @param mils     定位间隔
     */
    public void setQyerLocationListener(QyerLocationListener listener, int mils) {
        if (listenerList == null) {
            listenerList = new ArrayList<>();
        }
        listenerList.add(listener);
        // When idle, mils is passed on without the 2000 ms floor; for example, 500 starts the
        // client at 500 ms.
        if (!getLocationClient().isStarted()) {
            getBatterySavingLocation(this, mils);
        } else {
            // Intervals are clamped to at least 2000 ms, and the client is only restarted when the
            // new interval is shorter; the restart keeps the shortened interval.
            if (mils < 2000){
                mils=2000;
            }
            // Example: with the client running at 10000 ms, a request for 500 is raised to 2000
            // and the client restarts at 2000; a later request for 5000 leaves it at 2000.
            if (mLocationOption.getScanSpan()>mils){
                stopLocation();
                mLocationOption.setScanSpan(mils);
                getLocationClient().setLocOption(mLocationOption);
                getLocationClient().start();
            }
        }
    }

    public void removeQyerLocationListener(QyerLocationListener quit) {
        if (CollectionUtil.isNotEmpty(listenerList)) {
            listenerList.remove(quit);
        }
        if (CollectionUtil.isNotEmpty(onceListenerList)) {
            onceListenerList.remove(quit);
        }
        // The client is stopped and this object unregistered only when both lists are empty, so a
        // pending one-shot request keeps the client running.
        if (CollectionUtil.isEmpty(listenerList) && CollectionUtil.isEmpty(onceListenerList)) {
            removeListener(this);
        }
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // mListener, the listener set by getLocationWithPermission, and the registered listeners
        // are notified here. For mListener, location types other than the five handled below are
        // reported as failures.
        if (bdLocation == null){
            // A null result reaches mListener with LOCATION_IS_NULL and returns before the lists,
            // so list listeners get no callback for it.
            if (mListener!=null) {
                mListener.onLocationFailed(QyerLocationListener.LOCATION_IS_NULL);
            }
            LogMgr.e("定位","定位失败，无法获取位置信息");
            return;
        }
        LogMgr.e("定位结果","到底是啥结果："+bdLocation.getLocType());
        int locType = bdLocation.getLocType();
        String logMsg = "";
        if (locType==BDLocation.TypeGpsLocation){// GPS定位结果，GPS定位成功
            if (mListener!=null) {
                mListener.onLocationSuccess(bdLocation);
            }
            logMsg = "定位成功，经度："+bdLocation.getLongitude()+"，纬度："+bdLocation.getLatitude();
            LogMgr.i("定位",logMsg);
        }else if(locType == BDLocation.TypeNetWorkLocation){// 网络定位结果，网络定位成功
            if (mListener!=null) {
                mListener.onLocationSuccess(bdLocation);
            }
            logMsg = "定位成功，经度："+bdLocation.getLongitude()+"，纬度："+bdLocation.getLatitude();
            LogMgr.i("定位",logMsg);
        }else if (locType==BDLocation.TypeOffLineLocation){// 离线定位结果
            if (mListener!=null) {
                mListener.onLocationSuccess(bdLocation);
            }
            logMsg="离线定位成功";
            LogMgr.i("定位",logMsg);
        }else if (locType == BDLocation.TypeServerError){// 服务端网络定位失败
            if (mListener!=null) {
                mListener.onLocationFailed(locType);
            }
            logMsg = "服务端错误";
            LogMgr.e("定位",logMsg);
        }else if (locType == BDLocation.TypeNetWorkException){// 网络不通导致定位失败，请检查网络是否通畅
            if (mListener!=null) {
                mListener.onLocationFailed(locType);
            }
            logMsg = "网络异常";
            LogMgr.e("定位",logMsg);
        }else if (mListener!=null) {// any other type is a failure, such as no permission or no location criteria
            mListener.onLocationFailed(locType);
        }
        // Runs for every non-null result after mListener, so list listeners are always told
        // second.
        notifyAllListener(bdLocation);
    }

    /**
     * 获取某一次的定位信息
     * @param qyerLocationListener
     */
    public void getLocationWithPermission(FragmentActivity fragmentActivity,QyerLocationListener qyerLocationListener) {
        // Each call overwrites mListener, so only the latest caller receives results and an
        // earlier caller is never told.
        mListener = qyerLocationListener;
        RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        // Only the fine-location grant is checked. Once permission is granted, the listener is
        // notified through mListener alone, so it gets one callback for a single fix.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            qyerLocationListener.onLocationStart();
            getOnceLocation(this);
        } else if (rxPermissions.isRevoked(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A revoked permission only shows a toast; the listener gets neither onLocationStart
            // nor a failure callback.
            ToastUtil.showToast(R.string.toast_please_grant_permissons);
        } else {
            alertDialog = QhDialogUtil.getCommonAlertDialog(fragmentActivity,
                    fragmentActivity.getString(R.string.qh_tips_permission_location_for_hotel), "", "", null);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // Both coarse and fine location are requested. request() emits one combined Boolean
            // that is true only when every permission is granted, and a denial just dismisses the
            // dialog without a listener callback.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new io.reactivex.Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean granted) {
                    alertDialog.dismiss();
                    if (granted) {
                        qyerLocationListener.onLocationStart();
                        getOnceLocation(LocationUtil.this);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    alertDialog.dismiss();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public interface QyerLocationListener {
        /**
         * onReceiveLocation passes this code to onLocationFailed for a null result; every other
         * failure code is the BDLocation location type.
         */
        public static int LOCATION_IS_NULL = -1111;//定义一个独有的常量，用于表示无法获定位结果

        /**
         * 定位开始
         */
        void onLocationStart();

        /**
         * 给与一个定位结果
         *
         * @param location
         */
        void onLocationSuccess(BDLocation location);

        /**
         * 定位失败
         */
        void onLocationFailed(int errorCode);
    }


}
