/*
 * Serializable bill entry that pairs a price string with a bill id.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;

public class OrderInfoBill implements Serializable {

    private static final long serialVersionUID = 1L;

    private String price;
    private String bill_id;

    /**
     * Starts both fields as empty strings, and the getters also pass them through
     * TextUtil.filterNull in case a setter stored null.
     */
    public OrderInfoBill() {
        price = "";
        bill_id = "";
    }

    public String getPrice() {
        return TextUtil.filterNull(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBill_id() {
        return TextUtil.filterNull(bill_id);
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

}
