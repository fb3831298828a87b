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
    protected String reply_time;
    protected String reply_num;
    protected List<String> bigpic_arr = new ArrayList<>();
    protected String user_id;
    protected String author;
    protected int qualifyIcon;
    protected String title;
    protected boolean best;
    protected boolean hot;

    public String getAppview_url() {
        return appview_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getForum() {
        return forum;
    }

    public String getForum_id() {
        return forum_id;
    }

    public String getReply_time() {
        return reply_time;
    }

    public String getReply_num() {
        return reply_num;
    }

    public List<String> getBigpic_arr() {
        return bigpic_arr;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAuthor() {
        return author;
    }

    public int getQualifyIcon() {
        return qualifyIcon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBest() {
        return best;
    }

    public boolean isHot() {
        return hot;
    }

}
