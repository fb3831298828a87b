/*
 * An event carrying a price string, an optional discount string and an int type. The price is
 * fixed at construction, while the other two are set afterwards.
 */
package com.torbelio.android.order.event;

/**
 * The order's total price as the option widgets computed it; event type 1 carries an app discount.
 */
public class OrderPriceEvent {

    private String price = "";
    private String discountPrice = "";
    /**
     * Defaults to 0 when setEventType is never called.
     */
    private int eventType;

    public OrderPriceEvent(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
