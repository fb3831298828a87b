package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeDiscountSubject implements Serializable {

    private String url;
    private String photo;

    public String getUrl() {
        return url;
    }

    public String getPhoto() {
        return photo;
    }

}
