/*
 * Stand-in for the Tencent Weibo SDK's Util: getSharePersistent reads a stored authorization
 * value from the app's shared preferences ("tencent_weibo"), or null when none is stored.
 */
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;

public class Util {

    public static String getSharePersistent(Context context, String key) {
        return context.getSharedPreferences("tencent_weibo", Context.MODE_PRIVATE).getString(key, null);
    }
}
