package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class MarketSaleEntity implements Serializable {

    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
