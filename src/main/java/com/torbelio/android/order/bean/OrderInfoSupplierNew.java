/*
 * Holds one supplier's ID, name, phone and time text, as kept in OrderInfoNew's suppliers list.
 * Fields start as empty strings; every getter passes its value through TextUtil.filterNull, while
 * setters store the argument unchanged, null included.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class OrderInfoSupplierNew implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sid = ""; // 供应商ID。
    private String name =  ""; // 名称。
    private String tel = ""; // 电话。
    private String time = "";

    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return TextUtil.filterNull(tel);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return TextUtil.filterNull(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSid() {
        return TextUtil.filterNull(sid);
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
