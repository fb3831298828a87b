/*
 * Holds one hot question for the forum page as a serializable bean. Unlike the hotel beans, every
 * field here has no default and stays null until set, so callers must guard each before display.
 * answer_count and view_count are strings, not numbers. They can be shown as they stand, but any
 * arithmetic or sorting needs parsing. No serialVersionUID is declared, so Java derives the stream
 * id from the class itself.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class BbsHotAsk implements Serializable {

    private String user_avatar;
    private String user_name;
    private String title;
    /**
     * Kept as strings, so "12" and "3" compare as text unless parsed first.
     */
    private String answer_count;
    private String view_count;
    private String url;

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(String answer_count) {
        this.answer_count = answer_count;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
