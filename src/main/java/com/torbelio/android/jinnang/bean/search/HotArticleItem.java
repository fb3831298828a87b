/*
 * One hot search entry: a keyword and the url it leads to, both plain strings, with a fixed
 * serialVersionUID so serialized copies stay matched to this class.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class HotArticleItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String keyword;
    private String url;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
