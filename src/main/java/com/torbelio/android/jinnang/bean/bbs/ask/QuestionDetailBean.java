/*
 * Holds the title and body text of one question. Both start null and the accessors pass values
 * through unchanged.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * QuestionDetailBean as the server sends it; fastjson fills the fields by their JSON names.
 */
public class QuestionDetailBean implements Serializable {

    protected String title;
    /**
     * Stored as plain text with no length limit or escaping applied here.
     */
    protected String content;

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
