/*
 * Shows a city's current weather and a list of forecast days, fetching the data over HTTP and
 * tracking each fetch in a status field. A caller sets the city id and listener, then calls
 * asyncWeatherData to start a request and show to bind the child views and draw. handleHttp
 * receives each result, stores it and notifies the listener, and it redraws only while the view is
 * showing. A per-city timestamp in shared preferences decides whether the next request may read
 * only the HTTP cache (a stamp under one hour old) and supplies the last-update text. A null
 * result, or one whose today code is "3200", keeps the previous data.
 */
package com.torbelio.android.jinnang.view.onway;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.WeatherData;
import com.torbelio.android.jinnang.bean.onway.WeatherFuture;
import com.torbelio.android.jinnang.bean.onway.WeatherToday;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.utils.WeatherIconUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import java.util.Date;
import java.util.List;

public class WeatherDetailView extends LinearLayout {

    private View vMainView;

    public static final String WEATHER_TIME = "weather_time";
    public static final int STATUS_WEATHER_NONE = -100;
    public static final int STATUS_WEATHER_LOADING = 0;
    public static final int STATUS_WEATHER_SUCCESS = 1;
    public static final int STATUS_WEATHER_ERROR = -1;

    /**
     * Moves from NONE to LOADING in asyncWeatherHttp, then to SUCCESS or ERROR in handleHttp;
     * clearStatus puts it back to NONE.
     */
    private int mWeatherStatus = STATUS_WEATHER_NONE;
    private HttpTask mWeatherTask;
    private WeatherData mWeatherData;
    private IWeatherListener mWeatherListener;
    /**
     * Empty by default, so the prefs key is just WEATHER_TIME until setCityId is called.
     */
    private String mCityId = "";

    private View vWeatherInfo;
    private ImageView mIvTodayBigIcon;
    private TextView mTvTodayTemp;
    private TextView mTvTodayTip;
    private TextView mTvTodayTempTip;
    private LinearLayout mLlFuture;
    private TextView mTvLastUpdate;
    private View mVLoading;

    private View mErrorInfo;
    private ImageView mErrorImageView;
    private TextView mErrorTip;
    private TextView mErrorClickTip;
    private boolean isInitView = false;
    /**
     * Set once the weather block is drawn; invaliWeatherView skips every later draw until
     * clearStatus resets it.
     */
    private boolean isShowed = false;
    /**
     * True between show() and close(); results that arrive while it is false are stored but not
     * drawn.
     */
    private boolean isShowing = false;
    private ExSharedPrefs mExSharedPrefs;

    public void setWeatherListener(IWeatherListener listerner) {
        this.mWeatherListener = listerner;
    }

    public interface IWeatherListener {
        public void onPre();

        public void onComplete(WeatherData response);
    }

    public WeatherDetailView(Context context) {
        super(context);
        initDate();
        vMainView = ViewUtil.inflateLayout(R.layout.view_weather, this);
    }

    private void initDate() {
        mExSharedPrefs = new ExSharedPrefs(getContext(), "WeatherDetail");
    }

    /**
     * Binds child views only once; show() calls it, so the click listeners exist only after the
     * first show().
     */
    private void initView() {
        if (!isInitView) {
            vWeatherInfo = vMainView.findViewById(R.id.llWeatherInfoDiv);
            mIvTodayBigIcon = (ImageView) vMainView.findViewById(R.id.ivBigIcon);
            mTvTodayTemp = (TextView) vMainView.findViewById(R.id.btvTodayTmp);
            mTvTodayTip = (TextView) vMainView.findViewById(R.id.tvTodayTip);
            mTvTodayTempTip = (TextView) vMainView.findViewById(R.id.tvTodayTempTip);
            mLlFuture = (LinearLayout) vMainView.findViewById(R.id.llFuture);
            mTvLastUpdate = (TextView) vMainView.findViewById(R.id.tvLastUpdate);
            mVLoading = vMainView.findViewById(R.id.vLoading);
            mVLoading.setOnClickListener(onClick);

            mErrorInfo = vMainView.findViewById(R.id.llErrorInfoDiv);
            mErrorInfo.setOnClickListener(onClick);
            mErrorImageView = (ImageView) vMainView.findViewById(R.id.tvErrorImage);
            mErrorTip = (TextView) vMainView.findViewById(R.id.tvErrorInfo);
            mErrorClickTip = (TextView) vMainView.findViewById(R.id.tvErrorClickTip);
            isInitView = true;
        }
    }

    /**
     * Writing -1 before asyncWeatherData makes isGetCache return false, so the refresh goes to the
     * network instead of the cache. clearStatus must come first because asyncWeatherData does
     * nothing while the status is SUCCESS.
     */
    private void refreshClick() {
        clearStatus();
        startLoading();
        mExSharedPrefs.putLong(getPrefsName(), -1);
        asyncWeatherData();
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Taps on the refresh icon are ignored while the status is LOADING; otherwise
            // refreshClick would cancel and restart the running task.
            if (v.getId() == R.id.vLoading && mWeatherStatus != STATUS_WEATHER_LOADING) {
                refreshClick();
            } else if (v.getId() == R.id.llErrorInfoDiv) {
                mErrorTip.setText(R.string.refreshing);
                refreshClick();
                mErrorImageView.setBackgroundResource(R.drawable.ic_big2_loading);
                Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ex_imageview_rotate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mErrorImageView.startAnimation(operatingAnim);
                ViewUtil.hideView(mErrorClickTip);
            }

        }
    };

    private void startLoading() {
        mVLoading.setBackgroundResource(R.drawable.ic_small_loading);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.ex_imageview_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mVLoading.startAnimation(operatingAnim);
    }

    /**
     * Used when there is no data or today's code is "3200": it hides the weather block, shows the
     * error block with its tap-to-retry tip and empties the forecast list.
     */
    private void invaliNoDateView() {
        ViewUtil.goneView(vWeatherInfo);
        ViewUtil.showView(mErrorInfo);
        ViewUtil.showView(mErrorTip);
        ViewUtil.showView(mErrorClickTip);
        mErrorTip.setText(R.string.weather_none);
        mErrorImageView.setBackgroundResource(R.drawable.ic_big2_refresh);
        mLlFuture.removeAllViews();
    }

    private void invaliWeatherView() {
        if (!isShowed) {
            WeatherToday weatherToday = mWeatherData.getToday();
            ViewUtil.goneView(mErrorInfo);
            ViewUtil.showView(vWeatherInfo);
            mIvTodayBigIcon.setImageResource(WeatherIconUtil.getIconResId(weatherToday.getCode(), "m"));

            // Drops the last character of the temperature, so "25°" becomes "25"; a one-character
            // value leaves the previous text in place.
            String todyTemp = weatherToday.getTemp();
            if (todyTemp.length() > 1) {
                mTvTodayTemp.setText(todyTemp.substring(0, todyTemp.length() - 1));
            }
            mTvTodayTip.setText(new StringBuffer(weatherToday.getWeather()));
            // The range line is set only when both ends are present; otherwise it keeps its
            // earlier text.
            if (!TextUtil.isEmpty(weatherToday.getLow_temp()) && !TextUtil.isEmpty(weatherToday.getHigh_temp())) {
                mTvTodayTempTip.setText(weatherToday.getLow_temp() + "~" + weatherToday.getHigh_temp());
            }

            List<WeatherFuture> list = mWeatherData.getFuture();
            final int size = CollectionUtil.size(list);
            // Cleared first so that a repeated draw does not append duplicate forecast rows.
            mLlFuture.removeAllViews();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    mLlFuture.addView(new WeatherItemView(this.getContext().getApplicationContext(), list.get(i)));
                }
            }
            // The stored time is written by handleHttp; -1 or 0 means no successful fetch was
            // recorded, and the last-update line is left as it is.
            long timeMillis = mExSharedPrefs.getLong(getPrefsName());
            if (timeMillis > 0) {
                String timeStr = TimeUtil.getDetailTimeNoSecond(timeMillis);
                mTvLastUpdate.setText(getContext().getString(R.string.fmt_last_update_time, timeStr));
            }
            // Replaces the spinner drawable with the static refresh icon once data is drawn.
            mVLoading.setBackgroundResource(R.drawable.ic_fresh);
            isShowed = true;
        }
    }

    private void invalidateView() {
        // Stops the refresh spinner whichever view follows.
        mVLoading.clearAnimation();
        if (mWeatherData == null || "3200".equals(mWeatherData.getToday().getCode())) {
            invaliNoDateView();
        } else {
            invaliWeatherView();
        }
    }

    /**
     * [说明]:判断总Activity是否已经被finish掉，context不是Activity时视作已finish
     */
    private boolean isActivityFinishing() {
        boolean bFinish = true;

        try {
            bFinish = ((Activity) getContext()).isFinishing();
        } catch (Exception e) {
        }

        return bFinish;
    }

    /**
     * The key is per city, so cityId "42" gives "weather_time42".
     */
    private String getPrefsName() {
        return WEATHER_TIME + mCityId;
    }

    /**
     * [说明]:判断是否可以使用缓存（上次更新在一小时以内）
     */
    private boolean isGetCache() {
        // For example, a stamp written 59 minutes ago is within 3600000 ms and returns true; -1, 0
        // or a stamp over an hour old returns false.
        long lastTime = mExSharedPrefs.getLong(getPrefsName());
        boolean getCache = false;
        if (lastTime > 0 && (new Date().getTime() - lastTime <= 3600000L)) {
            getCache = true;
        }
        return getCache;
    }

    /**
     * True only after a successful result, so asyncWeatherData does nothing once data has arrived,
     * until clearStatus resets the status; while LOADING it still proceeds.
     */
    private boolean isLoading() {
        return mWeatherStatus == STATUS_WEATHER_SUCCESS;
    }

    /**
     * [说明]:当http返回的时候的操作
     */
    private void handleHttp(WeatherData result, int status) {
        // If the Activity is finishing, the result is dropped and the status stays LOADING.
        if (!isActivityFinishing()) {
            // 后台返回的数据如果是3200,视作空数据，沿用原有数据
            if (result == null || "3200".equals(result.getToday().getCode())) {
                result = mWeatherData;
            }
            mWeatherStatus = status;
            // On failure -1 is written, so the next asyncWeatherData will not read only the cache.
            long updateTime = -1;
            if (mWeatherStatus == STATUS_WEATHER_SUCCESS) {
                // A stamp above zero means this success came from a cache-only request, and it
                // keeps the time of the original fetch. asyncWeatherData writes -1 before network
                // requests, so those get the current time.
                updateTime = mExSharedPrefs.getLong(getPrefsName());
                if (updateTime <= 0) {// 该city尚无更新时间记录
                    updateTime = new Date().getTime();
                }
            }
            // Stops the spinner started by tapping the error block; the null check covers results
            // that arrive before initView has run.
            if (mErrorInfo != null && mErrorInfo.getVisibility() == VISIBLE) {
                mErrorImageView.clearAnimation();
            }
            mExSharedPrefs.putLong(getPrefsName(), updateTime);
            mWeatherData = result;
            // The listener may receive null when no usable data has arrived yet.
            if (mWeatherListener != null) {
                mWeatherListener.onComplete(mWeatherData);
            }
            if (isShowing) {
                invalidateView();
            }
        }
    }

    /**
     * When getCache is true the task reads only its cache, as chosen by isGetCache.
     */
    private void asyncWeatherHttp(boolean getCache) {
        mWeatherStatus = STATUS_WEATHER_LOADING;
        // Aborts any earlier request so that only one task delivers results.
        cancelHttp();
        mWeatherTask = new HttpTask();
        HttpTaskParams httpParams = OnWayHtpUtil.getCityWeather(mCityId);
        mWeatherTask.setHttpTaskParams(httpParams);
        mWeatherTask.setCacheOnly(getCache);
        mWeatherTask.setListener(new QyerJsonListener<WeatherData>(WeatherData.class) {

            @Override
            public void onTaskResult(WeatherData result) {
                handleHttp(result, STATUS_WEATHER_SUCCESS);
            }

            @Override
            public boolean onTaskSaveCache(QyerResponse<WeatherData> response) {
                // Only successful responses are let into the cache.
                return (response != null && response.isSuccess());
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                // Passing null keeps the previous data; the toast appears only while this view is
                // visible.
                handleHttp(null, STATUS_WEATHER_ERROR);
                if (WeatherDetailView.this.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(R.string.toast_common_network_failed_try);
                }
            }

            @Override
            public void onTaskPre() {
            }
        });
        mWeatherTask.execute();
    }

    /**
     * Leaves mWeatherStatus unchanged, so after a cancel the status stays LOADING.
     */
    public void cancelHttp() {
        if (mWeatherTask != null) {
            mWeatherTask.abort();
            mWeatherTask = null;
        }
    }

    /**
     * Must run before any result can be drawn, since it binds the child views; it then draws
     * whatever data is held at that moment.
     */
    public void show() {
        isShowing = true;
        initView();
        invalidateView();
    }

    public void close() {
        isShowing = false;
    }

    public int getWeatherStatus() {
        return mWeatherStatus;
    }

    public WeatherData getData() {
        return mWeatherData;
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
    }

    /**
     * Needed before a new fetch after a success; it also resets isShowed so the next draw rebuilds
     * the weather block.
     */
    public void clearStatus() {
        this.mWeatherStatus = STATUS_WEATHER_NONE;
        this.isShowed = false;
    }

    public void clearData() {
        this.mWeatherData = null;
    }

    /**
     * Calls onPre, then fetches from the cache alone if the stored stamp is under an hour old.
     * Otherwise it clears the stamp so that handleHttp records the new fetch time.
     */
    public void asyncWeatherData() {
        if (!isLoading()) {
            if (mWeatherListener != null) {
                mWeatherListener.onPre();
            }
            boolean getCache = isGetCache();
            if (!getCache) {
                mExSharedPrefs.putLong(getPrefsName(), -1);
            }
            asyncWeatherHttp(getCache);
        }
    }

}
