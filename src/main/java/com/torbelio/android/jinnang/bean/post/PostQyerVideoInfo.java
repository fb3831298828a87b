/*
 * Describes one video by url, duration, cover, height, width and size, all kept as raw Strings,
 * plus a coverTime long. The strings are never parsed here, so callers must handle null or
 * non-numeric duration and dimensions. coverTime is the only numeric field; it defaults to 0 when
 * never set, which cannot be told apart from an explicit 0.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PostQyerVideoInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PostQyerVideoInfo implements Serializable {

    protected String url;
    protected String duration;
    protected String cover;
    protected String height;
    protected String width;
    protected long coverTime;
    protected String size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public long getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(long coverTime) {
        this.coverTime = coverTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
