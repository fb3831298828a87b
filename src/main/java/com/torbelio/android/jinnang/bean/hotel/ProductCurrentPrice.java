/*
 * Pairs a hotel id with its current price as ints, defaulting to 0. The Str accessors turn them
 * into text for callers that need strings.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * A hotel's current price for the chosen dates; zero or less means no offer.
 */
public class ProductCurrentPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private int price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Converts at every call. For id 12 this returns "12", and for the default it returns "0".
     */
    public String getIdStr() {
        return String.valueOf(id);
    }

    public String getPriceStr() {
        return String.valueOf(price);
    }

    @Override
    public String toString() {
        // For id 12 and price 300 this gives ProductCurrentPrice{id=12, price=300}.
        return "ProductCurrentPrice{id=" + id + ", price=" + price + "}";
    }
}
