/*
 * Reads the active network from the system connectivity service and maps it to one word: "NONE"
 * when there is no service, no active network or it is not connected, "WIFI" or "MOBILE" for those
 * types, and otherwise the type's own name in upper case, with a null name becoming "".
 */
package com.rentalor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentalor.context.ExApplication;

/**
 * The kind of the active network, as a user-agent word.
 */
public class NetWorkUtil {

    /**
     * "WIFI", "MOBILE", another type's name, or "NONE" without a connection.
     */
    public static String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) ExApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        return TextUtil.filterNull(info.getTypeName()).toUpperCase();
    }
}
