package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class MarketCategory implements Serializable {

    private String icon;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
