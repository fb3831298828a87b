/*
 * Pairs a picture with a link as two serializable strings; both start null, and nothing checks
 * that either is set before use.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class CommentPoiOperate implements Serializable {

    private static final long serialVersionUID = 1L;
    private String link_url;
    private String pic;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
