/*
 * Holds an openid, a nickname and a head image url, each starting as an empty string, with plain
 * getters and setters and no checks on what is stored.
 */
package com.torbelio.android.jinnang.bean.wallet;

/**
 * The WeChat account bound to the wallet for withdrawals.
 */
public class WxAuth {
    private String openid = "";
    private String nickname = "";
    private String headimgurl = "";

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
}
