package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeDiscount implements Serializable {

    private int id;
    private String title;
    private String photo;
    private String priceoff;
    private String priceSpannable;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPriceoff() {
        return priceoff;
    }

    public String getPriceSpannable() {
        return priceSpannable;
    }

}
