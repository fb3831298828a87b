/*
 * Holds a title and a list of OrderPrice lines as a plain serializable bean. The title starts as
 * an empty string, while items stays null until set.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The price lines of a tied insurance under its title.
 */
public class OrderTieInsurancePrice implements Serializable {

    private String title = "";
    private List<OrderPrice> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OrderPrice> getItems() {
        return items;
    }

    public void setItems(List<OrderPrice> items) {
        this.items = items;
    }
}
