/*
 * Holds a bubble's icon and URL strings and a visibility flag that starts true. The fields are
 * public, so code can bypass the accessors; only setShow(false) or a direct write makes isShow()
 * return false.
 */
package com.torbelio.android.jinnang.bean.main;

public class BubbleInfo {
    public String bubble_icon;
    public String bubble_url;
    public boolean isShow = true;

    public String getBubble_icon() {
        return bubble_icon;
    }

    public void setBubble_icon(String bubble_icon) {
        this.bubble_icon = bubble_icon;
    }

    public String getBubble_url() {
        return bubble_url;
    }

    public void setBubble_url(String bubble_url) {
        this.bubble_url = bubble_url;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
