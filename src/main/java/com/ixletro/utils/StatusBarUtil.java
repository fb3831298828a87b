/*
 * Adjusts the status bar of an activity's window: it reads the bar's height from platform
 * resources, toggles light-status-bar icons, and lets content draw under a bar tinted black at a
 * chosen alpha. The image-view variants then push a given view down by the bar height so it clears
 * the bar. Every change reads the decor view's current system UI flags and keeps the other bits.
 */
package com.ixletro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar: its height, its icons' tone, and drawing the content under it.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension, in which case offsets add
        // nothing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark icons, for a light status bar.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other system UI flags already set; this flag takes effect on API 23 and
        // later.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light icons, for a dark status bar.
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clearing just this bit leaves the layout flags set by layOutUnderStatusBar in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Draws the content under a status bar of the given alpha (0 to 255) over black.
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        // For example, alpha 0 gives a fully transparent bar and 255 an opaque black one.
        layOutUnderStatusBar(activity, Color.argb(statusBarAlpha, 0, 0, 0));
    }

    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucent(activity, statusBarAlpha);
        offset(activity, needOffsetView);
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        // With alpha 0, the image shows through a clear status bar.
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        // Behaves the same as the activity variant, because the window belongs to the activity
        // either way.
        setTransparentForImageView(activity, needOffsetView);
    }

    private static void layOutUnderStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_TRANSLUCENT_STATUS cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Moves the view down by the status bar's height.
     */
    private static void offset(Activity activity, View view) {
        // Views whose layout params carry no margins are left where they are.
        if (view != null && view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The height is added to the existing margin rather than replacing it, so each call
            // moves the view down by another bar height.
            lp.topMargin += getStatusBarHeight(activity);
            // Setting the params again requests a new layout with the changed margin.
            view.setLayoutParams(lp);
        }
    }
}
