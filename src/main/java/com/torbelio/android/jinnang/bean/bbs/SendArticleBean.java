/*
 * Holds an article's id and viewUrl as strings, both null until set. viewUrl is named in
 * camelCase, unlike the snake_case names of the sibling beans.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SendArticleBean as the server sends it; fastjson fills the fields by their JSON names.
 */
public class SendArticleBean implements Serializable {

    protected String id;
    protected String viewUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

}
