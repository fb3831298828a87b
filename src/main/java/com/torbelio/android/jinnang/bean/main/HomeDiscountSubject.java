/*
 * Pairs a photo with a url, both plain strings that stay null until their setters run.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeDiscountSubject implements Serializable {

    private String url;
    private String photo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
