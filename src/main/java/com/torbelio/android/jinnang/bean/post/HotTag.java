package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HotTag as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HotTag implements Serializable {

    protected String id;
    protected String tag_name;
    protected String url;
    protected String cover;
    protected String has_activity;
    protected String activity;

    public String getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getHas_activity() {
        return has_activity;
    }

    public String getActivity() {
        return activity;
    }

}
