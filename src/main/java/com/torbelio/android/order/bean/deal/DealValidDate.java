/*
 * Wraps one message string, empty by default.
 */
package com.torbelio.android.order.bean.deal;

import java.io.Serializable;

/**
 * The validity line of a deal.
 */
public class DealValidDate implements Serializable {

    private String msg = "";

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
