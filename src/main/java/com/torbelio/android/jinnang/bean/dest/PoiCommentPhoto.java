/*
 * Holds one photo attached to a point-of-interest comment: its id and its image url, both kept as
 * text and both null until set.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class PoiCommentPhoto implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
