/*
 * Converts dp to pixels and reports the display's width and height, all taken from the
 * DisplayMetrics of the context's resources.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a non-negative value to the nearest pixel. For
        // example, 3 dp at density 2.625 is 7.875, plus 0.5 is 8.375, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
