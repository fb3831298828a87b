/*
 * A serializable surcharge that pairs an id and a price with the keys of the options it applies
 * to.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A surcharge per unit on the listed options (id "fee" is a booking fee).
 */
public class NumSurcharges implements Serializable {

    private String id = "";
    /**
     * The price is kept as text, so it has to be parsed before any arithmetic.
     */
    private String price = "";
    private List<String> compon_keys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getCompon_keys() {
        return compon_keys;
    }

    public void setCompon_keys(List<String> compon_keys) {
        this.compon_keys = compon_keys;
    }
}
