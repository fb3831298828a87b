/*
 * A guide summary as serializable data: id, title, description, photo, count, and the author's
 * user_id, username and avatar, all strings. Nothing is derived or checked; each getter returns
 * what its setter stored, or null until then.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class MicroGuide implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String avatar;
    /**
     * A string, so it may hold any text; callers that need a number have to parse it and handle
     * null.
     */
    private String count;
    private String description;
    private String photo;
    private String title;
    /**
     * Kept alongside username and avatar, with no check that the three describe the same user.
     */
    private String user_id;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
