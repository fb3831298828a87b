/*
 * Holds a photo, title and url as strings; each getter returns what its setter stored, or null if
 * it was never called.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeSubject implements Serializable {

    private String photo;
    private String title;
    private String url;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
