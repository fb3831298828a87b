/*
 * Holds the WeChat token answer: access token, openid and refresh token. Each defaults to "", so a
 * failed answer without these keys leaves empty strings rather than nulls.
 */
package com.torbelio.android.auth.sso.weixin;

/**
 * The WeChat sns/oauth2/access_token answer.
 */
public class UserToken {

    private String access_token  = "";
    private String openid        = "";
    private String refresh_token = "";

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
