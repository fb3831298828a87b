/*
 * A serializable bean of four text fields, each stored and returned as is, with no checks or
 * conversion.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * The product line at the top of the submit screen.
 */
public class ProductBasicInfo implements Serializable {

    /**
     * All fields start as empty strings, so a reader never sees null unless a setter was given
     * null.
     */
    private String title = "";
    private String p_txt = "";
    private String start_date = "";
    private String buy_info = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getP_txt() {
        return p_txt;
    }

    public void setP_txt(String p_txt) {
        this.p_txt = p_txt;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getBuy_info() {
        return buy_info;
    }

    public void setBuy_info(String buy_info) {
        this.buy_info = buy_info;
    }
}
