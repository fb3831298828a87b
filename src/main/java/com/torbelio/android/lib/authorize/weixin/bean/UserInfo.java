/*
 * A holder for WeChat's user info: the openid and the nickname, both starting as empty strings.
 */
package com.torbelio.android.lib.authorize.weixin.bean;

/**
 * WeChat's user info (sns/userinfo).
 */
public class UserInfo {

    private String openid = "";
    private String nickname = "";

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
}
