/*
 * Wraps one message string for a refund application. It starts empty and is returned through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

public class OrderRefundApply {

    String msg = "";

    public String getMsg() {
        return TextUtil.filterNull(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
