/*
 * Holds a price and priceoff pair, both kept as text and null until set. These are the same two
 * fields PoiDeal has, without id, title or sale count.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class PoiListDiscount implements Serializable {

    private static final long serialVersionUID = 1L;
    private String price;
    private String priceoff;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceoff() {
        return priceoff;
    }

    public void setPriceoff(String priceoff) {
        this.priceoff = priceoff;
    }
}
