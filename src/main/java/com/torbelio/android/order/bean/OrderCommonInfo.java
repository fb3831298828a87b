/*
 * Serializable set of shared contact fields (name, phone, email and WeChat id), each starting as
 * an empty string.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class OrderCommonInfo implements Serializable {

    private String common_name = "";
    private String common_phone = "";
    private String common_email = "";
    private String common_wechat = "";
    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 11014L;

    /**
     * Unlike the other getters, this returns the stored value without TextUtil.filterNull, so a
     * null set here comes back as null.
     */
    public String getCommon_name() {
        return common_name;
    }

    public void setCommon_name(String common_name) {
        this.common_name = common_name;
    }

    public String getCommon_phone() {
        return TextUtil.filterNull(common_phone);
    }

    public void setCommon_phone(String common_phone) {
        this.common_phone = common_phone;
    }

    public String getCommon_email() {
        return TextUtil.filterNull(common_email);
    }

    public void setCommon_email(String common_email) {
        this.common_email = common_email;
    }

    public String getCommon_wechat() {
        return TextUtil.filterNull(common_wechat);
    }

    public void setCommon_wechat(String common_wechat) {
        this.common_wechat = common_wechat;
    }
}
