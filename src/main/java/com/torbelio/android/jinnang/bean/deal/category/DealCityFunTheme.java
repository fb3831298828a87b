/*
 * Holds one themed entry: an identify value, a name, an image, a title and a url. All five are
 * plain strings whose getters fall back to "" when null, so callers can use them without null
 * checks. Nothing here validates the fields or links them to each other.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealCityFunTheme implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept exactly as given, and read as "" when it was never set.
     */
    private String identify;
    private String name;
    private String img;
    private String title;
    private String url;

    public String getIdentify() {
        return identify == null ? "" : identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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
}
