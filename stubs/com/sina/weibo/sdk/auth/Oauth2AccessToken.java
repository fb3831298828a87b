/*
 * Stand-in for the old Sina Weibo SDK's access token: a plain holder of uid, token and expiry.
 * The sign-in stand-in never creates one, so no Weibo sign-in is ever granted.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private String mUid = "";
    private String mToken = "";
    private long mExpiresTime;

    /** Valid while it holds a token that has not expired (expiresTime in epoch milliseconds). */
    public boolean isSessionValid() {
        // This stub has no setters, so mToken stays empty and this is always false.
        return mToken != null && mToken.length() > 0 && mExpiresTime > System.currentTimeMillis();
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
