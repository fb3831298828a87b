/*
 * Holds a feed entry's title, url, cover and tag as strings, each exposed by a getter/setter pair
 * with no checks.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeFeedDaily implements Serializable {

    private String title;
    private String url;
    private String cover;
    /**
     * A single tag string rather than a list; it starts null like the other fields.
     */
    private String tag;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
