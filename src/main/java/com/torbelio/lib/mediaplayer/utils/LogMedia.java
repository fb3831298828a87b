/*
 * Writes error logs only while the public static debug flag is true; the one-argument form uses
 * the fixed tag.
 */
package com.torbelio.lib.mediaplayer.utils;

import android.util.Log;

/**
 * 播放器库的日志。
 */
public class LogMedia {
    private static final String TAG = "MediaPlayer";
    /**
     * Logging stays off until this flag is set to true.
     */
    public static boolean debug = false;

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
