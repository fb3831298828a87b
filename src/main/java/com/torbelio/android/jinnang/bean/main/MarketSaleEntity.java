/*
 * Holds an image, a title and a url for one sale entry, each a string exposed by a getter/setter
 * pair and null until set.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class MarketSaleEntity implements Serializable {

    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
