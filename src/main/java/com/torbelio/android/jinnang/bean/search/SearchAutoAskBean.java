/*
 * Holds one auto-suggested question for search as a single content string, null until set.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class SearchAutoAskBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
