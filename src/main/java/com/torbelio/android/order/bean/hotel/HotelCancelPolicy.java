/*
 * A serializable title and content pair for one cancellation rule. Both start empty, and the
 * setters store values without checks.
 */
package com.torbelio.android.order.bean.hotel;

import java.io.Serializable;

/**
 * A cancellation rule of a hotel order.
 */
public class HotelCancelPolicy implements Serializable {

    private String title = "";
    private String content = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
