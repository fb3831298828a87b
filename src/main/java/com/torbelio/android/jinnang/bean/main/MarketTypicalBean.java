/*
 * Holds an image, title and url for one entry plus a showSplit flag, each exposed by a
 * getter/setter pair.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class MarketTypicalBean implements Serializable {

    private String img;
    private String title;
    /**
     * A primitive boolean, so it reads false until setShowSplit(true) runs.
     */
    private boolean showSplit;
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

    public boolean isShowSplit() {
        return showSplit;
    }

    public void setShowSplit(boolean showSplit) {
        this.showSplit = showSplit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
