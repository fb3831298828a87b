/*
 * Holds one discount's numeric id, title, photo and two price strings, each exposed by a
 * getter/setter pair.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeDiscount implements Serializable {

    /**
     * A primitive int, so it reads 0 until setId runs; the string fields read null instead.
     */
    private int id;
    private String title;
    private String photo;
    private String priceoff;
    /**
     * Nothing here builds styled text; it is a plain String stored exactly as given.
     */
    private String priceSpannable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPriceoff() {
        return priceoff;
    }

    public void setPriceoff(String priceoff) {
        this.priceoff = priceoff;
    }

    public String getPriceSpannable() {
        return priceSpannable;
    }

    public void setPriceSpannable(String priceSpannable) {
        this.priceSpannable = priceSpannable;
    }

}
