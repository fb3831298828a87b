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

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
