/*
 * Holds a mobile number, an expire time and an active code as strings. Each field starts as an
 * empty string, and each setter passes its value through TextUtil.filterNull before storing it.
 */
package com.torbelio.android.order.bean.user;

import com.ixletro.utils.TextUtil;

public class UserMobile {

    private String mobile      = "";

    private String expire_time = "";

    private String active_code = "";

    public String getMobile() {

        return mobile;
    }

    public void setMobile(String mobile) {

        this.mobile = TextUtil.filterNull(mobile);
    }

    public String getExpire_time() {

        return expire_time;
    }

    public void setExpire_time(String expire_time) {

        this.expire_time = TextUtil.filterNull(expire_time);
    }

    public String getActive_code() {

        return active_code;
    }

    public void setActive_code(String active_code) {

        this.active_code = TextUtil.filterNull(active_code);
    }

}
