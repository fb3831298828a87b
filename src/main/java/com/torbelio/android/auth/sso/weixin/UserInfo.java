/*
 * Holds the WeChat profile fields used for sign-in: openid, nickname and avatar URL. All three
 * default to "" so absent keys read as empty.
 */
package com.torbelio.android.auth.sso.weixin;

/**
 * The WeChat sns/userinfo answer: the fields the sign-in keeps.
 */
public class UserInfo {

    private String openid     = "";
    private String nickname   = "";
    private String headimgurl = "";

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
