/*
 * Holds process-wide setup for the update library: the first initialize call initializes the HTTP
 * layer and sets TIME_HOUR, the hours QYAppUpdate waits between release checks after a dialog,
 * with negative values stored as 0. Later calls are ignored until release clears the instance.
 */
package com.torbelio.library.qyappupdate;

import android.content.Context;

import com.ixletro.http.JoyHttp;

public class QyAppUpdateManager {

    private static QyAppUpdateManager mQyAppUpdateManager;
    public static int TIME_HOUR = 0;

    private QyAppUpdateManager(Context context, boolean isDebug, int timeHour) {
        JoyHttp.initialize(context, isDebug);
        if (timeHour <= 0) {
            TIME_HOUR = 0;
        } else {
            TIME_HOUR = timeHour;
        }
    }

    public static void initialize(Context context, boolean isDebug, int timeHour) {
        if (mQyAppUpdateManager == null) {
            synchronized (QyAppUpdateManager.class) {
                if (mQyAppUpdateManager == null) {
                    mQyAppUpdateManager = new QyAppUpdateManager(context, isDebug, timeHour);
                }
            }
        }
    }

    /**
     * TIME_HOUR keeps its value after release.
     */
    public static void release() {
        mQyAppUpdateManager = null;
    }

}
