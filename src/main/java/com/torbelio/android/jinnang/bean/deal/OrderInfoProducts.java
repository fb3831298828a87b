/*
 * Holds a product line of an order, each value kept as a String, with getters mapping null to "".
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The product part of an order: product title, departure date, number and prices. */
public class OrderInfoProducts implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    /**
     * departure_date is stored as received with no parsing; a missing date reads as "" through its
     * getter.
     */
    private String departure_date;
    /**
     * num, price and total_price are text, not numbers. Nothing here checks that total_price
     * equals num times price, so the class keeps whatever total it is given.
     */
    private String num;
    private String price;
    private String total_price;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeparture_date() {
        return departure_date == null ? "" : departure_date;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_price() {
        return total_price == null ? "" : total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
