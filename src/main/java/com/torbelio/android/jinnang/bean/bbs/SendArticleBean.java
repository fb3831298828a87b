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

    public String getViewUrl() {
        return viewUrl;
    }

}
