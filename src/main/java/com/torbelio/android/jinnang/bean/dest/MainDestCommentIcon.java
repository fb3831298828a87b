/*
 * Holds five strings for a floating button as serializable data; none is parsed, so width, height
 * and position must be converted by callers, and each is null until set.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

/**
 * The floating publish button of a destination page: its picture and size (in the server's
 * pixels), where it sits (1 bottom left, 2 bottom centre, ...) and the link it opens.
 */
public class MainDestCommentIcon implements Serializable {

    private static final long serialVersionUID = 1L;
    private String link_url;
    private String icon_pic;
    private String position;
    /**
     * Text, so a value such as "120" must be parsed before use as a size; a non-numeric or null
     * value is not caught here.
     */
    private String width;
    private String height;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    public void setIcon_pic(String icon_pic) {
        this.icon_pic = icon_pic;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
