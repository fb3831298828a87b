/*
 * Holds one notice board post as fields with getters and setters, plus getPublishTime, which turns
 * the stored publish_time string into a long. Text fields start as "", the picture's width and
 * height are ints that stay 0 until set, and total_comments is kept as a String rather than a
 * number.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * A post on a city's notice board (wall).
 */
public class NoticeBoard implements Serializable {

    private static final long serialVersionUID = 1L;

    private String wall_id = "";
    private String user_id = "";
    private String username = "";
    private String avatar = "";
    private String title = "";
    private String content = "";
    private String photo = "";
    /**
     * width and height go with photo; both stay 0 until set, so code that sizes the picture from
     * them has to handle 0.
     */
    private int width;
    private int height;
    private String publish_time = "";
    private String total_comments = "";

    public String getWall_id() {
        return wall_id;
    }

    public void setWall_id(String wall_id) {
        this.wall_id = wall_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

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

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(String total_comments) {
        this.total_comments = total_comments;
    }
    /**
     * The publish time as a number (publish_time when it holds one), else 0.
     */
    public long getPublishTime() {
        // trim drops surrounding spaces first, so " 1500 " gives 1500. Catching RuntimeException
        // covers both NumberFormatException for text such as "" or "abc" and NullPointerException
        // when setPublish_time was passed null.
        try {
            return Long.parseLong(publish_time.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
