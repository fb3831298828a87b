/*
 * Serializable holder for a single price string, real_price_max, which stays null until set.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

public class OrderCutPriceInfo implements Serializable {

    private String real_price_max;

    public String getReal_price_max() {
        return real_price_max;
    }

    public void setReal_price_max(String real_price_max) {
        this.real_price_max = real_price_max;
    }
}
