/*
 * One entry of such a set: a title, a link and a photo, each read as "" when null. A missing photo
 * or link therefore reaches the caller as an empty string rather than null, while the setters keep
 * null unchanged.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CategoryAllSetInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String url;
    private String photo;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
