/*
 * Describes one voice clip by duration, url and size, all stored as Strings with no parsing or
 * checks. Each may be null when absent, and duration stays text rather than a number.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PostQyerVoiceInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PostQyerVoiceInfo implements Serializable {

    protected String duration;
    protected String url;
    protected String size;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
