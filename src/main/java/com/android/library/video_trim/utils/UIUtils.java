/*
 * Converts dp to pixels, rounding half up (for example, 10 dp at density 2.75 gives 28 px), and
 * reads the screen width in pixels.
 */
package com.android.library.video_trim.utils;

import android.content.Context;

public class UIUtils {

    public static int dp2Px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
