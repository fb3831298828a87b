/*
 * Holds a bill's pay info as strings that start empty. Every setter passes its value through
 * TextUtil.filterNull before storing it, rather than storing what the parser supplies as it is.
 * The getters just return the stored fields.
 */
package com.torbelio.payment.bean;

import com.torbelio.payment.TextUtil;

/**
 * The pay info of a bill: is_payable "0" means it can't be paid (msg tells why); des holds the
 * encoded parameters for the payment side.
 */
public class OrderPayInfo {

    private String des = "";
    private String method = "";
    private String msg = "";
    private String is_payable = "";

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = TextUtil.filterNull(des);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = TextUtil.filterNull(method);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = TextUtil.filterNull(msg);
    }

    public String getIs_payable() {
        return is_payable;
    }

    public void setIs_payable(String is_payable) {
        this.is_payable = TextUtil.filterNull(is_payable);
    }
}
