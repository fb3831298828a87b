/*
 * Holds three text fields with plain getters and setters; each starts as an empty string, so an
 * object whose fields were never set returns empty text rather than null.
 */
package com.torbelio.android.jinnang.bean.user.message;

/**
 * The content a notification refers to (the post or comment that was replied to or liked).
 */
public class UserMessageParentInfo {
    private String title = "";
    private String img = "";
    private String url = "";

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
