/*
 * Reads this package's PackageInfo and returns its version name or version code. When the info
 * can't be read, it falls back to an empty string or 0.
 */
package com.torbelio.android.order.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version, sent with the order requests.
 */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName is also turned into an empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic info only. A failed lookup becomes null, which the two
            // getters replace with their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
