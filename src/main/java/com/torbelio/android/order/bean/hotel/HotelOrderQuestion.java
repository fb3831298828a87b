/*
 * A serializable bean pairing a question's text with the url of its answer page. Both fields start
 * as empty strings and are stored without checks.
 */
package com.torbelio.android.order.bean.hotel;

import java.io.Serializable;

/**
 * A common question about a hotel order, with the page that answers it.
 */
public class HotelOrderQuestion implements Serializable {

    private String content = "";
    private String url = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
