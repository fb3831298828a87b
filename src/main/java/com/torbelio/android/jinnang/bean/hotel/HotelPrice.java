/*
 * Holds one price level as a serializable bean. Both the name and the price are strings starting
 * empty, so callers parse the price before any arithmetic.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * A price level of an area's hotels: its name (e.g. a star class) and price.
 */
public class HotelPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name = "";
    private String price = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
