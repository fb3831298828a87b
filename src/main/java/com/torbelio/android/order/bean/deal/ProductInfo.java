/*
 * A serializable id and name pair. Both fields start as empty strings and are stored and returned
 * unchanged.
 */
package com.torbelio.android.order.bean.deal;

import java.io.Serializable;

/**
 * The product a low-price tag points at.
 */
public class ProductInfo implements Serializable {

    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
