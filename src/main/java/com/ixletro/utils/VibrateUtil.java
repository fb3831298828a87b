/*
 * Vibrates the device for a fixed 30 or 40 ms through the Vibrator service of the application
 * context.
 */
package com.ixletro.utils;

import android.content.Context;
import android.os.Vibrator;

import com.ixletro.ui.BaseApplication;

/**
 * Short vibrations for taps.
 */
public class VibrateUtil {

    public static void vibrate30() {
        vibrate(30);
    }

    public static void vibrate40() {
        vibrate(40);
    }

    private static void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service or a device without a vibrator is skipped silently; the call needs the
        // VIBRATE permission.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
