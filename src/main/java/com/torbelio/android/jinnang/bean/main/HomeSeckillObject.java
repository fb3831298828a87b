/*
 * Stores a flash sale's start time and four display strings; nothing here compares the time,
 * callers read it through getStart_date.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

/**
 * The flash sale of the home page: its product and the time it starts (milliseconds, compared
 * with the server-synchronized clock).
 */
public class HomeSeckillObject implements Serializable {

    /**
     * A primitive long, so it is 0 until setStart_date runs; a stored 0 cannot be told apart from
     * a start time that was never set.
     */
    private long start_date;
    /**
     * The strings start empty, so getters return "" rather than null unless a setter is given
     * null.
     */
    private String photo = "";
    private String title = "";
    private String price = "";
    private String original_price = "";

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }
}
