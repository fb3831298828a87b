/*
 * Holds account security state: whether a password is set, whether a phone is bound, and a prompt
 * text for each. The string setters pass values through TextUtil.filterNull, while the two Boolean
 * flags are stored as given and stay null until set.
 */
package com.torbelio.android.jinnang.bean.setting;

import com.rentalor.util.TextUtil;

/*******************************************************************************
 * 账号安全
 ******************************************************************************/
public class AccountSecurity {
    private String user_id = "";

    private Boolean password_status;// var 示意类型:bool,//账号密码设置状态。
    // true表示设置过，false表示三方账号登陆没有设置。其它登陆状态默认都设置了密码。
    private Boolean mobile_status;// var 示意类型:bool,//绑定手机状态。true表示绑定，false表示未绑定
    /**
     * Unlike user_id, the prompt fields start as null and pass through filterNull only when a
     * setter is called.
     */
    private String password_msg;// 登陆密码提示语
    private String mobile_msg;// 绑定手机提示语

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    /**
     * Returns null when never set, so unboxing it straight into a boolean throws
     * NullPointerException; Boolean.TRUE.equals avoids that.
     */
    public Boolean getPassword_status() {
        return password_status;
    }

    public void setPassword_status(Boolean password_status) {
        this.password_status = password_status;
    }

    public Boolean getMobile_status() {
        return mobile_status;
    }

    public void setMobile_status(Boolean mobile_status) {
        this.mobile_status = mobile_status;
    }

    public String getPassword_msg() {
        return password_msg;
    }

    public void setPassword_msg(String password_msg) {
        this.password_msg = TextUtil.filterNull(password_msg);
    }

    public String getMobile_msg() {
        return mobile_msg;
    }

    public void setMobile_msg(String mobile_msg) {
        this.mobile_msg = TextUtil.filterNull(mobile_msg);
    }
}
