/*
 * Holds one comment on a notice board post: who wrote it, the text and when, all as Strings that
 * start as "" so a row can show them without null checks. publish_time is kept raw here; unlike
 * NoticeBoard, this class has no numeric accessor for it.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * A comment on a notice board post.
 */
public class NoticeBoardComment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id is the comment's own id as a String, separate from user_id, which names its writer.
     */
    private String id = "";
    private String user_id = "";
    private String username = "";
    private String avatar = "";
    private String content = "";
    private String publish_time = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
}
