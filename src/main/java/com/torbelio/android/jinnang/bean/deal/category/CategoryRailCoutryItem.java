/*
 * One country entry of a rail list, a country name and a web link, each returned as "" when null.
 * Setters store values unchanged, so the null check happens only on read.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CategoryRailCoutryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String country_name;
    private String web_url;

    public String getCountry_name() {
        return country_name == null ? "" : country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getWeb_url() {
        return web_url == null ? "" : web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
