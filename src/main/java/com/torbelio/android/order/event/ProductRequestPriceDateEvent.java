/*
 * An event holding one product id, which stays empty until set through setId.
 */
package com.torbelio.android.order.event;

/**
 * Asks for the price calendar of the product with this id.
 */
public class ProductRequestPriceDateEvent {

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
