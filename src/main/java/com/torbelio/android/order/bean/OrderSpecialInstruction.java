/*
 * Holds three strings, a title, a subtitle and a url, each defaulting to "" so that unset getters
 * never return null.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * The product's special booking instructions.
 */
public class OrderSpecialInstruction implements Serializable {

    private String title = "";
    private String subtitle = "";
    private String url = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
