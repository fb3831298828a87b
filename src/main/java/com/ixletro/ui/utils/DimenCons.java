/*
 * Reads the system display metrics once, when the class loads, and exposes the screen size, the
 * bar heights and fixed dp values as pixels.
 */
package com.ixletro.ui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and common dp values in pixels, read once from the display.
 */
public class DimenCons {

    /**
     * Declared first because the fields below read it during static initialization.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static final int SCREEN_WIDTH = METRICS.widthPixels;
    public static final int SCREEN_HEIGHT = METRICS.heightPixels;
    public static final int STATUS_BAR_HEIGHT = systemDimen("status_bar_height", 24);
    public static final int NAVIGATION_BAR_HEIGHT = systemDimen("navigation_bar_height", 48);
    public static final int TITLE_BAR_HEIGHT = DP(56);
    public static final int HORIZONTAL_MARGINS = DP(16);
    public static final int DP_1 = DP(1);
    public static final int DP_4 = DP(4);
    public static final int DP_5 = DP(5);
    public static final int DP_8 = DP(8);
    public static final int DP_10 = DP(10);
    public static final int DP_16 = DP(16);

    public static int DP(float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 2 dp at density 2.75 is 5.5
        // + 0.5 = 6 px.
        return (int) (dp * METRICS.density + 0.5f);
    }

    private static int systemDimen(String name, int defaultDp) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // An id of 0 means the platform has no such dimen, so the given dp default is used
        // instead.
        return id > 0 ? res.getDimensionPixelSize(id) : DP(defaultDp);
    }
}
