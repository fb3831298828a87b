/*
 * A serializable bean of three strings with plain getters and setters. All start as empty strings
 * rather than null, and values are stored without checks.
 */
package com.torbelio.android.order.bean.deal;

import java.io.Serializable;

/**
 * A destination entry shown after payment: name, cover image and link.
 */
public class DesCountryCommonBean implements Serializable {

    private String name = "";
    private String cover = "";
    private String url = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
