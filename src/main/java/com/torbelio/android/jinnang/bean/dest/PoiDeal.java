/*
 * Holds one deal offered at a point of interest: id, title, price, priceoff and sale_count, all
 * plain text properties.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class PoiDeal implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * price, priceoff and sale_count are stored as text, not numbers, so they keep the formatting
     * they arrived with. Any arithmetic needs parsing first, and the caller must handle null and
     * non-numeric values.
     */
    private String price;
    private String priceoff;
    private String sale_count;
    private String title;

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

    public String getPriceoff() {
        return priceoff;
    }

    public void setPriceoff(String priceoff) {
        this.priceoff = priceoff;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
