/*
 * Static helpers that query a system service or a Build field on every call, with no caching.
 * getInfo gathers them into label and value pairs in a fixed order. Each helper turns a missing
 * service, permission or value into an empty or placeholder string instead of throwing.
 */
package com.example.deviceinfomanager.deviceinfo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the device, the app and its network, read from the system each time.
 */
public class DeviceManager {

    /**
     * The facts that the device info screen lists, in a list the caller may add to.
     */
    public static List<InfoBean> getInfo(Context context) {
        // A fresh list on each call, so adding to it affects no other caller.
        List<InfoBean> list = new ArrayList<>();
        list.add(new InfoBean("设备", getDevice()));
        list.add(new InfoBean("Android版本", getDeviceVersion() + " (API " + Build.VERSION.SDK_INT + ")"));
        list.add(new InfoBean("App版本", getAppVersion(context)));
        list.add(new InfoBean("包名", context.getPackageName()));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        list.add(new InfoBean("分辨率", dm.widthPixels + "x" + dm.heightPixels + " / " + dm.densityDpi + "dpi"));
        list.add(new InfoBean("网络状态", getAPNType(context)));
        list.add(new InfoBean("运营商", getNetInfo(context)));
        list.add(new InfoBean("坐标", getLoc(context)));
        return list;
    }

    /**
     * Maker and model, e.g. "Google Pixel 5".
     */
    public static String getDevice() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The Android release, e.g. "11".
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Version name and code, e.g. "1.2.0 (120)"; empty when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The mobile network operator's name; empty without a SIM.
     */
    public static String getNetInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service and a null name both end as an empty string, so callers need no null
        // check.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * "WIFI", the mobile network's type (e.g. "LTE"), another connection's type name, or "无网络"
     * when there is no connection.
     */
    public static String getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }

    /**
     * The last known position as "latitude,longitude"; empty without the location permission or a
     * known position.
     */
    public static String getLoc(Context context) {
        // Either fine or coarse permission is enough; the method returns early only when both are
        // missing.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "";
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and among their cached fixes the one with the
            // newest timestamp wins. For example, a fix from an hour ago loses to one from a
            // minute ago, whichever provider each came from.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Permission can be revoked between the check and the query, which throws
            // SecurityException; that case also yields an empty string.
            return "";
        }
        // Latitude and longitude in decimal degrees, joined by a comma with no space, in Java's
        // default double formatting.
        return best == null ? "" : best.getLatitude() + "," + best.getLongitude();
    }
}
