/*
 * Holds a tag, title and url as plain strings. The getters hand back the raw fields with no ""
 * fallback, so callers must handle null for any value never set.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class BuyRecomm implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tag;
    private String title;
    private String url;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
