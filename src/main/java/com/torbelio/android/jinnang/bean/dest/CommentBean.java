/*
 * One comment as serializable data: its id, the text, and the author's uid, username, avatar and
 * user_auth value, all strings that stay null until their setters run. There is no logic, so
 * nothing checks that fields are present or consistent, and each getter returns exactly what was
 * set.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String avatar;
    private String content;
    /**
     * Held as given; the class never reads or interprets it.
     */
    private String user_auth;
    private String username;
    private String uid;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(String user_auth) {
        this.user_auth = user_auth;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
