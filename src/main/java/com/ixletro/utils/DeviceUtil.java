/*
 * Reports screen size, status and navigation bar heights, connectivity, installed packages and the
 * device id. Each query has a context form, and most also have a no-argument form that reads
 * Resources.getSystem() or BaseApplication.getContext() instead. Bar heights and the navigation
 * bar flag come from platform resources looked up by name, giving 0 or false when the platform
 * lacks them. The network and package checks turn missing services and unknown packages into
 * false.
 */
package com.ixletro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.ixletro.ui.BaseApplication;

/**
 * The device: its screen and system bars, its network, its installed apps and its id. The calls
 * without a context use the system's resources or the application's context.
 */
public class DeviceUtil {

    public static int getScreenWidth() {
        // Resources.getSystem() reports the system's display metrics, not any configuration
        // carried by the app's own context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getSystemDimension(Resources.getSystem(), "status_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension(Resources.getSystem(), "navigation_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "navigation_bar_height");
    }

    /**
     * Whether the system shows an on-screen navigation bar.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform has no such resource, so id > 0 guards the
        // getBoolean call, which would otherwise throw NotFoundException.
        return id > 0 && res.getBoolean(id);
    }

    private static int getSystemDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // The same guard applies here: an unknown name yields 0 px instead of an exception, so
        // callers can add the result to sizes without checking it.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkEnable() {
        return isNetworkEnable(BaseApplication.getContext());
    }

    public static boolean isNetworkEnable(Context context) {
        // Each step tolerates null: no context, no connectivity service or no active network all
        // end as false.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as not enabled, because only
        // isConnected decides.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkDisable() {
        return !isNetworkEnable();
    }

    public static boolean isNetworkDisable(Context context) {
        return !isNetworkEnable(context);
    }

    public static boolean hasApp(String packageName) {
        return hasApp(BaseApplication.getContext(), packageName);
    }

    public static boolean hasApp(Context context, String packageName) {
        try {
            // Only whether this lookup throws matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is reported as not installed rather than thrown.
            return false;
        }
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID), or "" when it has none.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        return TextUtil.filterNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
