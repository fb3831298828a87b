/*
 * Counts a click as repeated when it comes less than 800 ms after the last accepted click. That
 * time lives in one static field shared by every caller.
 */
package com.luck.picture.lib.tools;

import android.os.SystemClock;

/**
 * 防止连续点击：两次点击相隔不足 TIME 毫秒时，后一次视为重复。
 */
public class DoubleUtils {
    private static final long TIME = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // lastClickTime 0 means no click yet. A rejected click does not update it, so the window
        // is always measured from the last accepted click.
        if (lastClickTime != 0 && time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
