/*
 * Describes one image by url, size, height and width, all stored as Strings exactly as received.
 * Nothing here parses the numbers, so any arithmetic on width or height needs a parse and a
 * fallback for null or non-numeric text.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PostQyerImageInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PostQyerImageInfo implements Serializable {

    protected String url;
    protected String size;
    protected String height;
    protected String width;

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

}
