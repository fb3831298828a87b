package com.rentalor.context;

import android.content.Context;
import android.content.res.Resources;

import com.ixletro.ui.BaseApplication;

/**
 * Base application: keeps the one application instance so that helpers can reach the context and
 * resources from anywhere.
 */
public class ExApplication extends BaseApplication {

    private static ExApplication sInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Resources getAppResources() {
        return sInstance.getResources();
    }

    public static Resources getExResources() {
        return sInstance.getResources();
    }

    /**
     * Drops the static instance when the app exits.
     */
    public static void releaseStaticResource() {
        sInstance = null;
    }
}
