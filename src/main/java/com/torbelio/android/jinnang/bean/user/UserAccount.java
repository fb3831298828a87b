/*
 * Holds one login binding as strings, and isBind turns is_bind into a boolean.
 */
package com.torbelio.android.jinnang.bean.user;

import android.text.TextUtils;

/**
 * One login of the user's account (phone, email, password, weixin, weibo, qq, taobao), whether it
 * is bound, and the page that changes it.
 */
public class UserAccount {

    private String type = "";
    private String url = "";
    /**
     * Kept as a string code rather than a boolean.
     */
    private String is_bind = "";

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIs_bind() { return is_bind; }
    public void setIs_bind(String is_bind) { this.is_bind = is_bind; }

    /**
     * Only "1" counts as bound.
     */
    public boolean isBind() {
        // TextUtils.equals is null-safe, so a null is_bind gives false, as do "0" and "true".
        return TextUtils.equals("1", is_bind);
    }
}
