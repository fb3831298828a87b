/*
 * Binds one Weibo session's context, app key and access token together. All three are fixed at
 * construction and kept for the object's lifetime.
 */
package com.torbelio.android.auth.sso.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Weibo users API of one signed-in session: the app key and the access token its calls carry.
 * The profile itself is read through AuthApi.getWeiboUserInfo.
 */
public class UsersAPI {

    private final Context           mContext;
    private final String            mAppKey;
    private final Oauth2AccessToken mAccessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mContext = context;
        mAppKey = appKey;
        mAccessToken = accessToken;
    }
}
