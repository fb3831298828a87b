/*
 * Stores the application context statically at startup so that code without a Context can read
 * resources and strings.
 */
package com.ixletro.ui;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * The application base: keeps the application context for the static lookups of the framework.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; the getters below throw NullPointerException if called before
     * then.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, so the static field keeps no screen alive.
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getAppResources() {
        return sContext.getResources();
    }

    public static String getAppString(int resId) {
        return sContext.getString(resId);
    }

    public static String getAppString(int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }
}
