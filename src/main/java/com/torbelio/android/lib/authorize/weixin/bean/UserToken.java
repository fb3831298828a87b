/*
 * A holder for WeChat's token answer. The strings start empty and expires_in starts at zero, so a
 * field that is never set reads as empty or zero.
 */
package com.torbelio.android.lib.authorize.weixin.bean;

/**
 * WeChat's answer to the code-for-token request (sns/oauth2/access_token).
 */
public class UserToken {

    private String access_token = "";
    /**
     * Kept as the number the answer gives; nothing here turns it into an expiry time.
     */
    private long expires_in;
    private String openid = "";

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
