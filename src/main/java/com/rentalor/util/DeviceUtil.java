package com.rentalor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.rentalor.context.ExApplication;

/**
 * Device facts: screen size, network state, installed apps, storage.
 */
public class DeviceUtil {

    public static int getScreenWidth() {
        return getScreenWidth(ExApplication.getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(ExApplication.getContext());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A screen taller than 1.97 times its width (18:9 and longer).
     */
    public static boolean isAllScreen() {
        DisplayMetrics dm = ExApplication.getContext().getResources().getDisplayMetrics();
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide >= 1.97f;
    }

    public static int getStatusBarHeight() {
        return getDimenByName(ExApplication.getContext().getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return hasNavigationBar(context) ? getDimenByName(context.getResources(), "navigation_bar_height") : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    private static int getDimenByName(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkEnable() {
        return isNetworkEnable(ExApplication.getContext());
    }

    public static boolean isNetworkEnable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkDisable() {
        return !isNetworkEnable();
    }

    public static boolean isNetworkDisable(Context context) {
        return !isNetworkEnable(context);
    }

    public static boolean isWifiNetWork() {
        NetworkInfo info = getActiveNetwork(ExApplication.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetWork() {
        NetworkInfo info = getActiveNetwork(ExApplication.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean hasApp(String packageName) {
        return hasApp(ExApplication.getContext(), packageName);
    }

    public static boolean hasApp(Context context, String packageName) {
        if (TextUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasSinaWeiboClient() {
        return hasApp("com.sina.weibo");
    }

    /**
     * True when the device can place calls (it has a telephony radio).
     */
    public static boolean hasPhone() {
        TelephonyManager tm = (TelephonyManager) ExApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean sdcardIsEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        return TextUtil.filterNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
