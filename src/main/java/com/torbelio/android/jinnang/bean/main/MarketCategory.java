/*
 * Holds one category's icon, name and url strings; MainDealHeadSlide carries a list of them as its
 * icons. Each field stays null until its setter runs.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class MarketCategory implements Serializable {

    private String icon;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
