package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeSubject implements Serializable {

    private String photo;
    private String title;
    private String url;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
