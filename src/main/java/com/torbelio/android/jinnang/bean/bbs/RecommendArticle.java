/*
 * Holds one recommended thread: its view link, the author's avatar, name and id, the forum's name
 * and id, the reply time and count, big pictures, and the best and hot flags. Times and counts are
 * kept as strings, the picture list starts empty, and best and hot start false. There is no logic
 * beyond the accessors.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RecommendArticle as the server sends it; fastjson fills the fields by their JSON names.
 */
public class RecommendArticle implements Serializable {

    protected String appview_url;
    protected String avatar;
    protected String forum;
    protected String forum_id;
    /**
     * reply_time is stored as a string; no parsing or date formatting happens in this class.
     */
    protected String reply_time;
    protected String reply_num;
    /**
     * Starts empty, so a thread with no pictures can be looped over at once. setBigpic_arr(null)
     * would replace the list with null.
     */
    protected List<String> bigpic_arr = new ArrayList<>();
    protected String user_id;
    protected String author;
    protected int qualifyIcon;
    protected String title;
    /**
     * best and hot are separate booleans, so one thread can carry both marks at once.
     */
    protected boolean best;
    protected boolean hot;

    public String getAppview_url() {
        return appview_url;
    }

    public void setAppview_url(String appview_url) {
        this.appview_url = appview_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public String getForum_id() {
        return forum_id;
    }

    public void setForum_id(String forum_id) {
        this.forum_id = forum_id;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public List<String> getBigpic_arr() {
        return bigpic_arr;
    }

    public void setBigpic_arr(List<String> bigpic_arr) {
        this.bigpic_arr = bigpic_arr;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getQualifyIcon() {
        return qualifyIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

}
