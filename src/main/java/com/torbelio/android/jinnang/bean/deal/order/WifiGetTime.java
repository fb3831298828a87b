/*
 * Pairs an int id with a date string.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class WifiGetTime implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id is a primitive int, so an instance that never got one reads 0 rather than null; only
     * the date gets the "" fallback.
     */
    private int id;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
