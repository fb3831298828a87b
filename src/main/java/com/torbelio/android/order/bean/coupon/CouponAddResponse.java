/*
 * Bean for the reply to adding a coupon. status is an int that defaults to 0, which falls under
 * the not-added case, and msg defaults to empty.
 */
package com.torbelio.android.order.bean.coupon;

import java.io.Serializable;

/**
 * The answer to adding a coupon by code: status 1 is added, otherwise msg says why.
 */
public class CouponAddResponse implements Serializable {

    private int status;
    private String msg = "";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
