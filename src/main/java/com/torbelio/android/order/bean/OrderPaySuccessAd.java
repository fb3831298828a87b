/*
 * Holds the post-payment banner as two url strings, both defaulting to "".
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * The banner shown after payment: its image and link.
 */
public class OrderPaySuccessAd implements Serializable {

    private String content_url = "";
    private String target_url = "";

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
