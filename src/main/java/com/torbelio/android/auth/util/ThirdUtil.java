/*
 * Finds an installed QQ client by trying known package names in a fixed order. It then checks that
 * the found package has a launch intent, so a client that is present but cannot be started counts
 * as unavailable.
 */
package com.torbelio.android.auth.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Looks for the installed QQ clients.
 */
public class ThirdUtil {

    /**
     * Tried in this order, so when several are installed the first listed wins.
     */
    private static final String[] QQ_PACKAGES = {"com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite",
            "com.tencent.minihd.qq"};

    /**
     * The first QQ package that is installed, or null.
     */
    public static String getInstalledQQPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : QQ_PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a missing package, which moves
                // the loop on to the next name.
                pm.getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return null;
    }

    /**
     * Whether an installed QQ client can be started.
     */
    public static boolean isQQClientAvailable(Context context) {
        String pkg = getInstalledQQPackage(context);
        if (pkg == null) {
            return false;
        }
        // Null when the package has no launcher activity, which counts as not available even
        // though it is installed.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        return launch != null;
    }
}
