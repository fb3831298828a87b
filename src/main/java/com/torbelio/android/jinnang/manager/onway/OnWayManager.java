/*
 * Resolves and caches the city the user is in, reporting progress through OnWayCallback onPre,
 * onSuccess and onFailed. asyncLoadCityInfo asks LocationUtil for the last known location while a
 * 15-second timeout runs on a main-looper Handler. The fix is passed to a city-detail GET request,
 * whose result is stored in mCity. executeArbitraryTask skips location and requests a given point
 * in SIMPLE mode, first aborting earlier work. mTaskRunning stops a second asyncLoadCityInfo while
 * one is in progress. The many getters read fields of mCity with "", null or 0 defaults, and the
 * locate mode is kept in shared preferences.
 */
package com.torbelio.android.jinnang.manager.onway;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.LogMgr;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.Map;

import rx.functions.Action1;

public class OnWayManager {

    private static final String TAG                    = OnWayManager.class.getSimpleName();

    /**
     * 普通定位模式
     */
    public static final int LOCATE_NORMAL   = 1;
    /**
     * 伪装定位模式
     */
    public static final int LOCATE_PRETEND  = 2;

    /**
     * Codes passed to onFailed for location problems; request failures pass the HTTP status code
     * instead.
     */
    public static final int ERROR_GET_LOCATION_TIMEOUT = 257;
    public static final int ERROR_GET_LOCATION_FAILED = 258;

    public static final int ERROR_NO_CITY_FAILED = 20315;

    /**
     * Preferences key under which setLocateMode stores LOCATE_NORMAL or LOCATE_PRETEND.
     */
    private static final String KEY_LOCATE_MODE        = "key_locate_mode";

    /**
     * <p>获取城市信息的模式</p>
     */
    public enum OnWayMode {
        /** 任意地点查询模式 */
        SIMPLE,
        /** 首页按钮伪装模式 */
        GUIDE_LOCATE,
        /** 普通模式 */
        NORMAL
    }


    /**
     * 获取城市信息回调接口
     */
    public interface OnWayCallback {
        void onPre();

        void onSuccess(OnWayCity onWayCity);

        void onFailed(int errorCode);
    }

    /**
     * Created lazily by getInstance and dropped by releaseInstance.
     */
    private static OnWayManager              mOnWayManager;

    /**
     * Null until a city request succeeds; cleared at the start of every load, so hasCity is false
     * while a load runs.
     */
    private OnWayCity                        mCity;

    /** 通过哪种模式获取城市信息 */
    private OnWayMode                        mMode;
    /** 获取城市信息是否执行中 */
    private boolean                      mTaskRunning = false;

    /**
     * The latest city-detail request, aborted before a new one replaces it and in abortAllTask.
     */
    private QyerRequest<OnWayCity> mRequest;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private Handler                      mHandler;
    /**
     * Only one callback is held; each new load replaces it, so an earlier caller receives no
     * further events.
     */
    private OnWayCallback                    mOnWayCallback;

    private ExSharedPrefs mSharedPrefs;


    /**
     * Both paths remove the timeout runnable once a location answer arrives; on success
     * mTaskRunning stays true until the city request finishes.
     */
    private LocationUtil.QyerLocationListener mQyerLocationListener = new LocationUtil.QyerLocationListener() {

        @Override
        public void onLocationSuccess(BDLocation location) {
            // A null location is routed through onLocationFailed, so the caller gets
            // ERROR_GET_LOCATION_FAILED; the -1 only appears in the log.
            if (location == null) {
                onLocationFailed(-1);
            } else {
                if (LogMgr.isDebug()) {
                    LogMgr.e(TAG, "asyncLoadLocation success # lat: " + location.getLatitude() + " lon: " + location.getLongitude());
                }
                executeCityDetailTask(location.getLatitude(), location.getLongitude());
            }
            // Without this, the timeout would still fire 15 seconds after the start and report
            // ERROR_GET_LOCATION_TIMEOUT, even though a location arrived.
            mHandler.removeCallbacks(mLocationRunnable);
        }

        @Override
        public void onLocationFailed(int failedCode) {
            if (LogMgr.isDebug()) {
                LogMgr.e(TAG, "asyncLoadLocation failed # failedCode: " + failedCode);
            }
            // The callback runs before the running flag is cleared, so a call to asyncLoadCityInfo
            // from inside onFailed returns false.
            onFailedCallback(ERROR_GET_LOCATION_FAILED);
            setTaskRunning(false);
            mHandler.removeCallbacks(mLocationRunnable);

        }
    };

    /**
     * Runs when no location answer came within 15 seconds of asyncLoadLocation.
     */
    private Runnable mLocationRunnable = new Runnable() {
        @Override
        public void run() {
            if (LogMgr.isDebug()) {
                LogMgr.e(TAG, "location timeout");
            }
            // Removing the listener first means a late fix cannot start a city request after the
            // timeout has been reported.
            abortLocationRequest();
            onFailedCallback(ERROR_GET_LOCATION_TIMEOUT);
            setTaskRunning(false);
        }
    };


    private OnWayManager(Context context) {
        mHandler = new Handler(context.getMainLooper());
        // Preferences named "qyer_im" hold the locate mode.
        mSharedPrefs = new ExSharedPrefs(context, "qyer_im");
    }

    public OnWayMode getMode() {
        return mMode;
    }

    private void setMode(OnWayMode mode) {
        mMode = mode;
    }


    public static OnWayManager getInstance(Context context) {
        if (mOnWayManager == null) {
            mOnWayManager = new OnWayManager(context);
        }
        return mOnWayManager;
    }

    public static void releaseInstance() {
        if (mOnWayManager != null) {
            mOnWayManager.abortAllTask();
            mOnWayManager = null;
        }
    }

    public OnWayCity getCity() {
        return mCity;
    }

    public boolean hasCity() {
        return getCity() != null;
    }

    public void clearCity() {
        if (LogMgr.isDebug()) {
            LogMgr.e(TAG, "clearCity");
        }
        mCity = null;
    }

    public String getCityId() {
        return getCity() == null ? "" : getCity().getId();
    }

    public LocationUtil.QaLocation getCityLocation() {
        // Builds a new QaLocation on each call from the city's coordinates, which are the ones the
        // request was made with.
        return getCity() == null ? null : new LocationUtil.QaLocation(getCity().getLat(), getCity().getLon());
    }

    public String getCityPhoto() {
        return getCity() == null ? "" : getCity().getPhoto();
    }

    public String getCityTimeZone() {
        return getCity() == null ? "" : getCity().getTimezone();
    }

    public String getCountryId() {
        return getCountry() == null ? "" : getCountry().getId();
    }

    public OnWayCity.Country getCountry() {
        return getCity() == null ? null : getCity().getCountry();
    }

    public String getCountryCnName() {
        return getCountry() == null ? "" : getCountry().getCnname();
    }

    public String getCountryEnName() {
        return getCountry() == null ? "" : getCountry().getEnname();
    }

    public OnWayCity.ChatRoom getChatRoom() {
        // Returns null when has_chatroom is false, even if a chatroom object is present.
        return getCity() == null || !getCity().isHas_chatroom() ? null : getCity().getChatroom();
    }

    public boolean hasChatRoom() {
        // Requires both the flag and a non-null chatroom, so clearChatRoom makes this false.
        return getCity() != null && getCity().isHas_chatroom() && getChatRoom() != null;
    }

    public void clearChatRoom() {
        if (LogMgr.isDebug()) {
            LogMgr.e(TAG, "clearChatRoom");
        }
        if (getCity() != null) {
            // Clears the chatroom on the cached city, so afterwards getTopicId and getTopicName
            // return "".
            getCity().setChatroom(null);
        }
    }

    public String getTopicId() {
        return getChatRoom() == null ? "" : getChatRoom().getIm_topic_id();
    }

    public String getTopicName() {
        return getChatRoom() == null ? "" : getChatRoom().getName();
    }

    public int getChatRoomUserNum() {
        return getChatRoom() == null ? 0 : getChatRoom().getIm_user_count();
    }

    public void setChatRoomUserNum(int chatRoomUserNum) {
        // Does nothing when there is no chat room.
        if (getChatRoom() != null) {
            getChatRoom().setIm_user_count(chatRoomUserNum);
        }
    }

    public String getCityUserNum() {
        // The default is the string "0", matching the string type of getUser_total.
        return getCity() == null ? "0" : getCity().getUser_total();
    }

    public String getCityCnName() {
        return getCity() == null ? "" : getCity().getCnname();
    }

    public String getCityEnName() {
        return getCity() == null ? "" : getCity().getEnname();
    }

    public boolean hasMicroGuide() {
        return getCity() != null && getCity().isHas_mguide();
    }

    @Deprecated
    public String getImUserId() {
        return getChatRoom() == null ? "" : getChatRoom().getIm_user_id();
    }

    public void setLocateMode(int locateMode) {
        mSharedPrefs.putInt(KEY_LOCATE_MODE, locateMode);
    }

    public int getLocateMode() {
        // Returns LOCATE_NORMAL when no mode was ever stored.
        return mSharedPrefs.getInt(KEY_LOCATE_MODE, LOCATE_NORMAL);
    }

    public boolean isTaskRunning() {
        return mTaskRunning;
    }

    private void setTaskRunning(boolean taskRunning) {
        this.mTaskRunning = taskRunning;
    }

    /**
     * 设置获取城市信息回调接口
     *
     * @param callback
     */
    private void setOnWayCallback(OnWayCallback callback) {
        this.mOnWayCallback = callback;
    }

    private void onPreCallback() {
        if (mOnWayCallback != null) {
            mOnWayCallback.onPre();
        }
    }

    private void onSuccessCallback(OnWayCity onWayCity) {
        if (mOnWayCallback != null) {
            mOnWayCallback.onSuccess(onWayCity);
        }
    }

    private void onFailedCallback(int errorCode) {
        if (mOnWayCallback != null) {
            mOnWayCallback.onFailed(errorCode);
        }
    }

    /**
     * 异步获取城市信息，已有任务执行中时返回false
     *
     * @param callback
     */
    public boolean asyncLoadCityInfo(OnWayMode mode, OnWayCallback callback) {
        // A call made while a task is running returns false and leaves the mode and callback
        // unchanged. Otherwise the steps run in order: clear the city, set the mode and callback,
        // mark the task running, fire onPre, and only then start locating, so onPre always comes
        // before any result.
        boolean asyncload = false;
        if (!isTaskRunning()) {
            asyncload = true;
            clearCity();
            setMode(mode);
            setOnWayCallback(callback);
            setTaskRunning(true);
            onPreCallback();
            asyncLoadLocation();
        }
        return asyncload;
    }


    /**
     * 异步获取最近一次定位信息
     */
    private void asyncLoadLocation() {
        if (LogMgr.isDebug()) {
            LogMgr.e(TAG, "asyncLoadLocation");
        }
        // The 15000 ms timeout is posted before the location request, so it is already queued even
        // if the listener answers at once and removes it.
        mHandler.postDelayed(mLocationRunnable, 15 * 1000);// 定位超时处理

        // 获取定位信息
        QaApplication.getLocationUtil().getLastKnownLocation(mQyerLocationListener);
    }

    /**
     * 执行任意地点获取城市信息
     *
     * @param lat
     * @param lon
     * @param callback
     */
    public void executeArbitraryTask(double lat, double lon, OnWayCallback callback) {
        // Ignores mTaskRunning: the previous request, location listener and timeout are all
        // cancelled. The old callback is then replaced, so it never hears the outcome.
        abortAllTask();
        mHandler.removeCallbacks(mLocationRunnable);
        clearCity();
        setMode(OnWayMode.SIMPLE);
        setOnWayCallback(callback);
        setTaskRunning(true);
        onPreCallback();
        executeCityDetailTask(lat, lon);
    }

    private void executeCityDetailTask(final double lat, final double lon) {
        LogMgr.e(TAG, "executeCityDetailTask");

        // Aborting the previous request before replacing mRequest keeps at most one city request
        // tracked.
        JoyHttp.abort(mRequest);
        // guide_mode is "1" for SIMPLE and "0" otherwise, the same mapping as
        // OnWayHtpUtil.guideMode.
        mRequest = QyerReqFactory.newGet(HttpApi.URL_GET_ONWAY_CITY_DETAIL, OnWayCity.class, OnWayHtpUtil.getOnWayCityDetailParams(lat, lon, QaApplication.getUserManager().getUserToken(), getMode() == OnWayMode.SIMPLE ? "1" :
                "0"), OnWayHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mRequest).subscribe(new Action1<OnWayCity>() {
            @Override
            public void call(OnWayCity result) {
                // The lat and lon captured here are those of the request, not values from the
                // response.
                callbackGetCityDetailSuccess(result, lat, lon);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable t) {
                super.call(t);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // The failure code reported to the callback is the HTTP status code, for example
                // 404; the error-type text is only logged.
                callbackGetCityDetailFailed(error.getStatusCode(), ErrorHelper.getErrorType(QaApplication.getContext(), error));

            }
        });


    }

    private void callbackGetCityDetailSuccess(OnWayCity result, double lat, double lon) {
        LogMgr.e(TAG, "executeCityDetailTask success");
        mCity = result;
        // Overwrites the city's coordinates with the requested point, so getCityLocation returns
        // where the user was, or the arbitrary point, rather than the server's values.
        mCity.setLat(lat);
        mCity.setLon(lon);

        // The coordinates are saved through LocationUtil, and onSuccess fires before the running
        // flag is cleared.
        QaApplication.getLocationUtil().saveLocation(lat, lon);
        onSuccessCallback(result);

        setTaskRunning(false);
    }

    private void callbackGetCityDetailFailed(int errorCode, String error) {
        LogMgr.e(TAG, "executeCityDetailTask failed # failedCode: " + errorCode + " msg: " + error);
        onFailedCallback(errorCode);
        setTaskRunning(false);
    }

    /**
     * Cancels the HTTP request and the location listener but leaves mTaskRunning, mCity and the
     * posted timeout untouched.
     */
    public void abortAllTask() {
        if (LogMgr.isDebug()) {
            LogMgr.e(TAG, "abortAllTask");
        }
        JoyHttp.abort(mRequest);
        abortLocationRequest();
    }

    public void abortLocationRequest() {
        // Only detaches the listener; the timeout runnable stays posted unless the caller removes
        // it, as executeArbitraryTask does.
        QaApplication.getLocationUtil().removeQyerLocationListener(mQyerLocationListener);
    }


}
