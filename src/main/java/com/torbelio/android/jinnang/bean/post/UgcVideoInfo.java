package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcVideoInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcVideoInfo implements Serializable {

    protected int width;
    protected int height;
    protected String url;
    protected String size;
    protected String duration;
    protected String cover;
    protected String durationTxt;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getCover() {
        return cover;
    }

    public String getDurationTxt() {
        return durationTxt;
    }

}
