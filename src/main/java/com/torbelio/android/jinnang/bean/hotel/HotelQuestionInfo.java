/*
 * Holds one answer as a serializable bean, with its author in the nested User. The text and
 * create_time are strings that start empty. user has no default and stays null until set.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;

/**
 * An answer to a hotel question: text, author and time (seconds).
 */
public class HotelQuestionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content = "";
    /**
     * The time is kept as a string. Callers must parse it to a number before formatting, and the
     * empty default would fail that parse.
     */
    private String create_time = "";
    /**
     * Null until set, so reading the author's name needs a null check first.
     */
    private User user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Nested and Serializable, so the author serializes along with the answer. Its three strings
     * start empty.
     */
    public static class User implements Serializable {

        private static final long serialVersionUID = 1L;

        private String uid = "";
        private String userName = "";
        private String avatar = "";

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

    }
}
