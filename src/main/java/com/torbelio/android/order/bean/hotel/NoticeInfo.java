/*
 * A serializable bean of a notice's title, its url and a show_notice flag, each with plain
 * accessors.
 */
package com.torbelio.android.order.bean.hotel;

import java.io.Serializable;

/**
 * A notice shown on a hotel order.
 */
public class NoticeInfo implements Serializable {

    private String title = "";
    private String url = "";
    /**
     * A primitive boolean, so it reads false until set and, unlike the strings, can never be null.
     */
    private boolean show_notice;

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

    public boolean isShow_notice() {
        return show_notice;
    }

    public void setShow_notice(boolean show_notice) {
        this.show_notice = show_notice;
    }
}
