/*
 * Carries one tag entry as received: an id, tag_name, url, cover image and two activity fields,
 * all kept as Strings with no parsing or checks. Keys missing from the input leave their fields
 * null, so callers must null-check before use. has_activity is text rather than a boolean, so it
 * must be compared as text.
 */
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

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHas_activity() {
        return has_activity;
    }

    public void setHas_activity(String has_activity) {
        this.has_activity = has_activity;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

}
