/*
 * Posts runnables to one Handler bound to the main looper, either at once or after a delay.
 */
package com.ixletro.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post2UI(Runnable runnable) {
        // The runnable is always queued, even when called from the main thread, so it runs after
        // the current work rather than inline.
        MAIN.post(runnable);
    }

    public static void postDelayed2UI(Object token, Runnable runnable, long delayMillis) {
        // The token is attached to the message; the time base is uptime, which stops during deep
        // sleep.
        MAIN.postAtTime(runnable, token, android.os.SystemClock.uptimeMillis() + delayMillis);
    }
}
