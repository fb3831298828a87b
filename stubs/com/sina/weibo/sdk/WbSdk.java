/*
 * Stand-in for the old Sina Weibo SDK entry point (com.sina.weibo.sdk.WbSdk), which no registry
 * serves. It only keeps the AuthInfo the app installs (nothing reads it back); the Weibo service itself is not rebuilt.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo sAuthInfo;

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }
}
