/*
 * Persists the Weibo token, uid, nickname and expiry in a preferences file through ExSharedPrefs,
 * and decides whether the stored login is still usable.
 */
package com.torbelio.android.lib.authorize.weibo;

import android.content.Context;

import com.rentalor.prefs.ExSharedPrefs;

public class WeiboPerfs extends ExSharedPrefs {

    private static final String PERFS_NAME   = "weiboperfs";
    private final String        ACCESS_TOKEN = "accessToken";
    private final String        EXPIRES_TIME = "expiresTime";
    private final String        NICK_NAME    = "nickName";
    private final String        UID          = "uid";

    public WeiboPerfs(Context context) {
        super(context, PERFS_NAME);
    }

    public void saveAccessToken(String accessToken) {
        putString(ACCESS_TOKEN, accessToken);
    }

    public String getAccessToken() {
        return getString(ACCESS_TOKEN, "");
    }

    public void saveUid(String uid) {
        putString(UID, uid);
    }

    public String getUid() {
        return getString(UID, "");
    }

    public void saveExpiresTime(long expiresTime) {
        // Takes a lifetime in seconds and stores an absolute expiry in epoch milliseconds: 7200
        // saved at time T gives T + 7,200,000. Passing 0 stores the current time, which isOauth
        // already treats as expired.
        putLong(EXPIRES_TIME, System.currentTimeMillis() + 1000 * expiresTime);
    }

    public long getExpiresTime() {
        return getLong(EXPIRES_TIME, 0);
    }

    public void saveNickName(String nickName) {
        putString(NICK_NAME, nickName);
    }

    public String getNickName() {
        return getString(NICK_NAME, "");
    }

    public void saveOauth2Info(String accessToken, String uid, long expiresTime) {
        saveAccessToken(accessToken);
        saveUid(uid);
        saveExpiresTime(expiresTime);
    }

    /**
     * Blanks every field; the expiry becomes the current moment, so isOauth turns false.
     */
    public void loginOut() {
        saveAccessToken("");
        saveUid("");
        saveExpiresTime(0);
        saveNickName("");
    }

    public boolean isOauth() {
        // True only with a non-empty token and the clock still before the stored expiry; a fresh
        // store with defaults ("" and 0) reports false.
        return getAccessToken().length() != 0 && System.currentTimeMillis() < getExpiresTime();
    }
}
