/*
 * Holds the outcome of adding a coupon: an integer status and a message. getMsg returns "" when no
 * message was sent, and status reads 0 when it is absent.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CouponAddResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
