/*
 * Describes a video in a post: width and height as ints, and url, size, cover and duration as
 * text, with the duration in seconds. getDurationTxt turns that duration into a display string
 * through the media player's CommonUtil.
 */
package com.torbelio.android.jinnang.bean.post;

import com.ixletro.utils.MathUtil;
import com.torbelio.lib.mediaplayer.utils.CommonUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcVideoInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcVideoInfo implements Serializable {

    /**
     * Both are 0 until set.
     */
    protected int width;
    protected int height;
    protected String url;
    protected String size;
    protected String duration;
    protected String cover;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public String getDurationTxt() {
        // duration is parsed as a float with 0 passed as the default, multiplied by 1000 to get
        // milliseconds, and the cast drops any fraction. Example: "12.5" gives 12500 ms before
        // formatting.
        return CommonUtil.stringForTimeSecond((long) (MathUtil.parseFloat(duration, 0) * 1000));
    }

}
