/*
 * Stand-in for the old Sina Weibo SDK's AuthInfo: holds the app key, redirect URL and scope the
 * app passes in. Nothing here talks to Weibo.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    private final String mAppKey;
    private final String mRedirectUrl;
    private final String mScope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        mAppKey = appKey;
        mRedirectUrl = redirectUrl;
        mScope = scope;
    }
}
