/*
 * Converts between dp and px using the display density, either the system's or a given context's;
 * adding 0.5 before the int cast rounds to the nearest value.
 */
package com.ixletro.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and px conversions with the screen's density.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28; a
        // negative result truncates toward zero instead.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        // Identical to px2dip with a context.
        return px2dip(context, pxValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
