/*
 * Stand-in for the QQ SDK's token holder: app id, open id, access token and its expiry, as the
 * app sets them.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    /** expiresIn: seconds from now, as text; text that is no number leaves the token expired. */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        mExpiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public boolean isSessionValid() {
        return mOpenId != null && mOpenId.length() > 0 && mAccessToken != null && mAccessToken.length() > 0
                && mExpiresAt > System.currentTimeMillis();
    }
}
