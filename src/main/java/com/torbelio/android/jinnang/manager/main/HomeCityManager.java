/*
 * Gets one location fix and then asks the server for the city at that position, reporting through
 * one stored HomeCityCallback. asyncLoadCityInfo marks a task as running, calls onPre, arms a 15
 * second timeout on a main-looper Handler and requests the fix. Location success, location failure
 * or the timeout each lead to executeCityDetailTask, with real coordinates or with -1, -1. That
 * request's response then ends the task through onSuccess or onFailed. All of this state lives in
 * one lazily built singleton, which releaseInstance tears down.
 */
package com.torbelio.android.jinnang.manager.main;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.dest.MainDestRandomRecommend;
import com.torbelio.android.jinnang.bean.main.HomeCity;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action0;
import rx.functions.Action1;

/****
 * 首页的顶部─城市，简单简介。
 */
public class HomeCityManager {

    /**
     * Failure codes for the callbacks. The timeout path reports ERROR_GET_LOCATION_TIMEOUT, while
     * other location failures pass on whatever code the location listener received.
     */
    public static final int ERROR_GET_LOCATION_TIMEOUT = 257;
    public static final int ERROR_GET_LOCATION_FAILED = 258;
    public static final int ERROR_NO_CITY_FAILED = 20315;

    public static final String CITY_TYPE_CURRENT = "1";//当前
    public static final String CITY_TYPE_HISTORY = "2";//历史需要刷新
    public static final String CITY_TYPE_RECOMMEND = "3";//推荐

    private static final String TAG = HomeCityManager.class.getSimpleName();
    /**
     * Instance fields rather than static ones, so HomeCityDefaultBean needs a manager object to
     * read them.
     */
    public final String RECOMMEND_CITY_TYPE_HISTORY = "1";
    public final String RECOMMEND_CITY_TYPE_RECOMMEND = "2";

    private static HomeCityManager mHomeCityManager;

    private HomeCityCallback mHomeCityCallback;
    private Runnable mLocationRunnable;
    private Handler mHandler;

    /**
     * Set by asyncLoadCityInfo and cleared when the city request succeeds, when it fails with a
     * JoyError, or when the location timeout fires. While it is set, asyncLoadCityInfo returns
     * false.
     */
    private boolean mTaskRunning = false;
    private boolean mCityJustShow = false;

    private QyerRequest<MainDestRandomRecommend.RandomRecommendCity> mHomeCityRequest;
    private MainDestRandomRecommend.RandomRecommendCity mLocatedCity;

    /**
     * Receives the single location fix; both branches end by removing the timeout runnable, so a
     * later timeout does not start a second city request for the same load.
     */
    private LocationUtil.QyerLocationListener mQyerLocationListener = new LocationUtil.QyerLocationListener() {

        @Override
        public void onLocationSuccess(BDLocation amapLocation) {
            // A null location is handled as failure code 8, running the failure branch below.
            if (amapLocation == null) {
                onLocationFailed(8);
            } else {
                LogMgr.e(TAG, "asyncLoadCurrentLocation success # " + "lat: " + amapLocation.getLatitude() +
                        " lon: " + amapLocation.getLongitude());
                executeCityDetailTask(amapLocation.getLatitude(), amapLocation.getLongitude());
                onLocationSuccessCallback();
            }
            mHandler.removeCallbacks(mLocationRunnable);
        }

        @Override
        public void onLocationFailed(int failedCode) {
            LogMgr.e(TAG, "asyncLoadCurrentLocation failed # " + "failedCode: " + failedCode);
            executeCityDetailTask(-1, -1);
            onLocationFailedCallback(failedCode);
            mHandler.removeCallbacks(mLocationRunnable);
        }
    };

    /**
     * Creates the shared instance on first call. The context only supplies the main looper for the
     * timeout Handler, and later calls ignore their argument.
     */
    public static HomeCityManager getInstance(Context context) {
        if (mHomeCityManager == null) {
            mHomeCityManager = new HomeCityManager(context);
        }
        return mHomeCityManager;
    }

    /**
     * Aborts the pending city request, detaches the location listener and cancels the timeout
     * before dropping the singleton, so the next getInstance builds a fresh manager with no
     * running task.
     */
    public static void releaseInstance() {
        if (mHomeCityManager != null) {
            mHomeCityManager.abortAllLauncher();
            mHomeCityManager.mHandler.removeCallbacks(mHomeCityManager.mLocationRunnable);
            mHomeCityManager = null;
        }
    }

    private HomeCityManager(Context context) {
        // Timeout path: with no location result after 15 seconds, it still requests a city using
        // -1, -1, detaches the location listener, reports ERROR_GET_LOCATION_TIMEOUT and clears
        // the running flag while that city request is still pending.
        mLocationRunnable = new Runnable() {
            @Override
            public void run() {
                LogMgr.e(TAG, "asyncLoadCurrentLocation timeout");

                executeCityDetailTask(-1, -1);
                abortLocationRequest();
                onLocationFailedCallback(ERROR_GET_LOCATION_TIMEOUT);
                setTaskRunning(false);
            }
        };
        mHandler = new Handler(context.getMainLooper());
    }

    private boolean isTaskRunning() {
        return mTaskRunning;
    }

    private void setTaskRunning(boolean isRunning) {
        mTaskRunning = isRunning;
    }

    private void setHomeCityCallback(HomeCityCallback cityCallback) {
        this.mHomeCityCallback = cityCallback;
    }

    /**
     * Every callback wrapper checks for null, so passing a null HomeCityCallback makes a load run
     * silently.
     */
    private void onPreCallback() {
        if (mHomeCityCallback != null) {
            mHomeCityCallback.onPre();
        }
    }

    private void onSuccessCallback(MainDestRandomRecommend.RandomRecommendCity onWayCity) {
        if (mHomeCityCallback != null) {
            mHomeCityCallback.onSuccess(onWayCity);
        }
    }

    private void onFailedCallback(int failedCode) {
        if (mHomeCityCallback != null) {
            mHomeCityCallback.onFailed(failedCode);
        }
    }

    private void onLocationSuccessCallback() {
        if (mHomeCityCallback != null) {
            mHomeCityCallback.onLocationSuccess();
        }
    }

    private void onLocationFailedCallback(int failedCode) {
        if (mHomeCityCallback != null) {
            mHomeCityCallback.onLocationFailed(failedCode);
        }
    }


    /**
     * Returns false and does nothing if a load is already running. Otherwise it replaces the
     * stored callback, so only the most recent caller is notified.
     */
    public boolean asyncLoadCityInfo(HomeCityCallback cityCallback) {
        if (isTaskRunning()) {
            return false;
        }
        setHomeCityCallback(cityCallback);
        setTaskRunning(true);
        onPreCallback();
        asyncLoadCurrentLocation();
        return true;
    }

    private void asyncLoadCurrentLocation() {
        LogMgr.e(TAG, "asyncLoadCurrentLocation");
        mHandler.postDelayed(mLocationRunnable, 15 * 1000);
        QaApplication.getLocationUtil().getOnceLocation(mQyerLocationListener);
    }

    public void executeRefreshCityTask() {
        // Refreshes the city from the last known location without a new fix, timeout or
        // running-flag check, falling back to -1, -1 when none is known. Its result still goes to
        // the stored callback and clears the running flag.
        if (QaApplication.getLocationUtil().getLastKnownLocation() == null) {
            executeCityDetailTask(-1, -1);
        } else {
            executeCityDetailTask(QaApplication.getLocationUtil().getLastKnownLocation().getLat(),
                    QaApplication.getLocationUtil().getLastKnownLocation().getLon());
        }
    }

    private void executeCityDetailTask(double lat, double lon) {
        // Aborts the previous request and clears mLocatedCity before building the new one, so
        // getLocatedCity returns null until this request's response arrives.
        JoyHttp.abort(mHomeCityRequest);
        mLocatedCity = null;
        mHomeCityRequest = QyerReqFactory.newGet(HttpApi.URL_GET_Main_Dest_GET_CITY_BY_LOCATION, MainDestRandomRecommend.RandomRecommendCity.class,
                DestHtpUtil.getCityByLocation(lat, lon), DestHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mHomeCityRequest)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callbackGetHomeCityPre();
                    }
                })
                .subscribe(new Action1<MainDestRandomRecommend.RandomRecommendCity>() {
                    @Override
                    public void call(MainDestRandomRecommend.RandomRecommendCity randomRecommendCity) {
                        // Only a non-null city with a non-empty id is kept as mLocatedCity.
                        // onSuccess is called either way, so the callback may receive null or a
                        // city without an id.
                        if (randomRecommendCity != null && TextUtil.isNotEmpty(randomRecommendCity.getId())) {
                            mLocatedCity = randomRecommendCity;
                        }
                        callbackGetHomeCitySuccess(randomRecommendCity);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }


                    // Passes the JoyError's HTTP status code to onFailed; the readable error type
                    // from ErrorHelper is only logged.
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        callbackGetHomeCityFailed(joyError.getStatusCode(), ErrorHelper.getErrorType(QaApplication.getContext(), joyError));
                    }
                });
    }

    private void callbackGetHomeCityPre() {
        LogMgr.e(TAG, "executeCityDetailTask");
    }

    private void callbackGetHomeCitySuccess(MainDestRandomRecommend.RandomRecommendCity city) {
        LogMgr.e(TAG, "executeCityDetailTask success");
        onSuccessCallback(city);
        setTaskRunning(false);
    }

    private void callbackGetHomeCityFailed(int failedCode, String failedMsg) {
        LogMgr.e(TAG, "executeCityDetailTask failed # failedCode: " + failedCode + " msg: " + failedMsg);
        onFailedCallback(failedCode);
        setTaskRunning(false);
    }


    private void abortAllLauncher() {
        LogMgr.e(TAG, "abortAllLauncher");
        JoyHttp.abort(mHomeCityRequest);
        abortLocationRequest();
    }

    private void abortLocationRequest() {
        QaApplication.getLocationUtil().removeQyerLocationListener(mQyerLocationListener);
    }

    public boolean isCityJustShow() {
        return mCityJustShow;
    }

    public void setCityJustShow(boolean cityJustShow) {
        mCityJustShow = cityJustShow;
    }

    public HomeCity getDefaultCity() {
        return new HomeCityDefaultBean(this);
    }

    public MainDestRandomRecommend.RandomRecommendCity getLocatedCity() {
        return mLocatedCity;
    }

    public void setLocatedCity(MainDestRandomRecommend.RandomRecommendCity locatedCity) {
        this.mLocatedCity = locatedCity;
    }

    /**
     * During asyncLoadCityInfo, onPre comes first. Location results arrive through
     * onLocationSuccess or onLocationFailed, and the city request's result arrives through
     * onSuccess or onFailed.
     */
    public interface HomeCityCallback {


        void onPre();

        void onSuccess(MainDestRandomRecommend.RandomRecommendCity city);

        void onFailed(int failedCode);


        void onLocationSuccess();

        void onLocationFailed(int failedCode);

    }
}
