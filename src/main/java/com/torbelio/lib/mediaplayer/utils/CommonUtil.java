/*
 * Static helpers for the player UI: two formatters for millisecond times and a lookup of the
 * Activity behind a context.
 */
package com.torbelio.lib.mediaplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public class CommonUtil {

    /**
     * 毫秒换成 "分:秒"（满一小时为 "时:分:秒"）
     */
    public static String stringForTime(long timeMs) {
        // Values of zero or less, and values of a full day or more, all show as "00:00".
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // 3,725,000 ms gives 3725 s, shown as "1:02:05"; 65,000 ms gives "01:05".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 毫秒换成秒数，如 "15''"
     */
    public static String stringForTimeSecond(long timeMs) {
        if (timeMs <= 0) {
            return "0''";
        }
        // Adding 500 rounds to the nearest second: 1499 ms gives "1''" and 1500 ms gives "2''".
        return (timeMs + 500) / 1000 + "''";
    }

    /**
     * 视图所在的 Activity（沿 ContextWrapper 向上找），找不到时返回原 context
     */
    public static Context getActivityContext(Context context) {
        Context current = context;
        // Unwraps base contexts until it finds an Activity or reaches a context that is not a
        // ContextWrapper.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
