/*
 * A static front for android.util.Log that drops every message unless the public DEBUG flag is
 * true; the one-argument forms log under the tag "LogMgr".
 */
package com.ixletro.utils;

import android.util.Log;

/**
 * Logging that is on only while {@link #DEBUG} is set.
 */
public class LogMgr {

    private static final String TAG = "LogMgr";

    /**
     * The flag is read on each call, so changing it takes effect from the next message on.
     */
    public static boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
