/*
 * Process-wide page tracker reached through sharedInstance. init builds the store, the device
 * record and the PageQueue, and registers activity callbacks. From then on, each resume records a
 * page with a running sequence number, a per-activity visit count and the previous page's name.
 * Events and page extras go to the current page through PageQueue. Each pause closes the page and,
 * when the store holds pages, hands an upload to one background thread. Public instance methods
 * are synchronized on the instance.
 */
package com.torbelio.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixletro.http.JoyHttp;
import com.torbelio.analytics.bean.Device;
import com.torbelio.analytics.bean.QyerData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Page tracking: each resumed activity is recorded as a page, events recorded meanwhile are attached
 * to it, and when it pauses the page is stored and the stored pages are uploaded to the server.
 */
public class Analytics {

    /**
     * Certificates to pin for uploads; none are set, so uploads use a plain connection.
     */
    static List<String> publicKeyPinCertificates;
    static List<String> certificatePinCertificates;

    private static Analytics sharedInstance_;

    /**
     * A single thread, so uploads run one after another in the order the pauses submit them.
     */
    private final ExecutorService executor_ = Executors.newSingleThreadExecutor();
    /**
     * Request envelope created with the instance, so setUserId works before init. init fills in
     * the platform, client, version and device.
     */
    private final QyerData data_ = new QyerData();
    /**
     * Resume counts per activity simple class name, kept only in memory. Two activities with the
     * same simple name share one count.
     */
    private final Map<String, Integer> visits_ = new HashMap<>();

    private Device device_;
    private String serverURL_;
    private QyerStoreMMKV store_;
    private PageQueue pageQueue_;
    private boolean loggingEnabled_;
    private boolean httpPostForced_;
    /**
     * Incremented before use, so the first recorded page gets 1. It counts resumes of all
     * activities since the instance was created.
     */
    private int sequence_;
    /**
     * Simple class name of the previously resumed activity, empty before the first resume.
     */
    private String lastPage_ = "";

    /**
     * Created on the first call; the class-level lock keeps one instance across threads.
     */
    public static synchronized Analytics sharedInstance() {
        if (sharedInstance_ == null) {
            sharedInstance_ = new Analytics();
        }
        return sharedInstance_;
    }

    /**
     * Starts tracking the activities of the application; a second call changes nothing.
     *
     * @param serverURL address the stored pages are posted to
     * @param uuid      device id
     * @param channel   market channel
     */
    public synchronized Analytics init(Application application, String serverURL, String uuid, String channel) {
        // Validation comes before the initialized check, so bad arguments throw even on a repeated
        // call.
        if (application == null || TextUtils.isEmpty(serverURL)) {
            throw new IllegalArgumentException("valid application and server url required");
        }
        // A later call returns at once and keeps the first call's url, ids and channel.
        if (isInitialized()) {
            return this;
        }
        // sent to the backend stand-in when app.backend is set
        serverURL_ = JoyHttp.toBackendUrl(serverURL);
        store_ = new QyerStoreMMKV(application);
        device_ = new Device(application, uuid, channel);
        // A location saved by setLocation in an earlier run is read back here.
        device_.setLocation(store_.getLocation());
        data_.setPlt("app");
        data_.setCli("android");
        data_.cli_version = getVersionName(application);
        data_.setDevice(device_);
        // Assigned after the fields above and checked by isInitialized, so those fields are set by
        // the time the instance counts as initialized.
        pageQueue_ = new PageQueue(store_);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    public synchronized boolean isInitialized() {
        return pageQueue_ != null;
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Analytics.sharedInstance().init must be called first");
        }
    }

    /**
     * Reached only through the callbacks registered in init, so pageQueue_ is set. Example:
     * resuming A, then B, then A records sequence, visits and previous page as (1, 1, "") , (2, 1,
     * "A") , (3, 2, "B").
     */
    synchronized void onResume(Activity activity) {
        String ctp = activity.getClass().getSimpleName();
        Integer visits = visits_.get(ctp);
        visits = visits == null ? 1 : visits + 1;
        visits_.put(ctp, visits);
        pageQueue_.recordPageResume(++sequence_, visits, activity, lastPage_);
        lastPage_ = ctp;
    }

    /**
     * Stores the current page and uploads the stored pages.
     */
    synchronized void onPause() {
        pageQueue_.recordPagePause();
        // The check runs after recordPagePause, so the page just closed is already in the store.
        if (!store_.isEmptyPages()) {
            executor_.submit(new ConnectionProcessor(serverURL_, store_, data_, null));
        }
    }

    public synchronized void recordEvent(String key) {
        // Throws IllegalStateException before init, unlike the setters below, which ignore the
        // call.
        checkInitialized();
        pageQueue_.recordEvent(key);
    }

    public synchronized void recordEvent(String key, Map<String, Object> params) {
        checkInitialized();
        pageQueue_.recordEvent(key, params);
    }

    public synchronized void setUserId(String userId) {
        data_.setUid(userId);
    }

    public synchronized void setLocation(String lat, String lon) {
        if (!isInitialized()) {
            return;
        }
        // Joined with a comma: "1.5" and "2.5" give "1.5,2.5". The result is saved in the store
        // for later runs and set on the device record.
        String location = lat + "," + lon;
        store_.setLocation(location);
        device_.setLocation(location);
    }

    public synchronized void setPageDpl(String dpl) {
        if (isInitialized()) {
            pageQueue_.recordPagedpl(dpl);
        }
    }

    public synchronized void setIMEI(String imei) {
        if (isInitialized()) {
            device_.setUnique(imei);
        }
    }

    public synchronized void setPushInfo(String key, String value) {
        if (isInitialized()) {
            pageQueue_.recordPagePushInfo(key, value);
        }
    }

    public synchronized boolean isLoggingEnabled() {
        return loggingEnabled_;
    }

    public synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled_ = enabled;
    }

    /**
     * Uploads are always posted.
     */
    public synchronized void setHttpPostForced(boolean forced) {
        httpPostForced_ = forced;
    }
}
