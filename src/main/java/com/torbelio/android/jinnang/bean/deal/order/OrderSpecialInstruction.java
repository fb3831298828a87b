/*
 * Holds one order instruction: a title, its content text and a url, each returned as "" when
 * unset. Nothing here ties them together, so an instruction may carry content with no url, or the
 * reverse.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class OrderSpecialInstruction implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
