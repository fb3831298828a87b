package com.rentalor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rentalor.context.ExApplication;

/**
 * Facts about the installed app from its package info.
 */
public class AppInfoUtil {

    private static PackageInfo getPackageInfo() {
        Context context = ExApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : TextUtil.filterNull(info.versionName);
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * When the app was first installed, in seconds since the epoch; 0 when unknown.
     */
    public static long getInstallAppTime() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0L : info.firstInstallTime / 1000L;
    }
}
