/*
 * Holds one featured (essence) forum article. The object fields have no initial values, so their
 * getters return null until the matching setter runs. The string setters pass input through
 * TextUtil.filterNull, while the int fields and bigpic_arr are stored as given. isHot and isBest
 * turn the integer flags into booleans.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.util.List;

public class EssenceArticle {
    private int id;
    private String title;
    private String author;
    private String user_id;
    private String user_qualif;
    private String avatar;
    private String forum;
    private String forum_id;
    private int reply_num;
    /**
     * reply_time and time_group stay strings as received; nothing here parses them into numbers or
     * dates.
     */
    private String reply_time;
    private int is_hot;
    private int is_best;
    private String appview_url;
    private String time_group;
    /**
     * The setter stores this list reference and the getter returns it, with no null replacement,
     * so callers must handle a missing list.
     */
    private List<String> bigpic_arr;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_qualif() {
        return user_qualif;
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

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public String getReply_time() {
        return reply_time;
    }

    /**
     * Returns the raw flag value. isHot applies the rule that only 1 means hot.
     */
    public int getIs_hot() {
        return is_hot;
    }

    /**
     * Only the exact value 1 counts as hot, so an is_hot of 2 or -1 gives false. This differs from
     * BbsPhotoArticleItem, where any positive value counts.
     */
    public boolean isHot() {
        return is_hot == 1;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_best() {
        return is_best;
    }

    public void setIs_best(int is_best) {
        this.is_best = is_best;
    }

    /**
     * Uses the same exact-match rule as isHot: is_best must equal 1.
     */
    public boolean isBest() {
        return is_best == 1;
    }

    public String getAppview_url() {
        return appview_url;
    }

    public String getTime_group() {
        return time_group;
    }

    public void setTime_group(String time_group) {
        this.time_group = TextUtil.filterNull(time_group);
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public void setAuthor(String author) {
        this.author = TextUtil.filterNull(author);
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public void setUser_qualif(String user_qualif) {
        this.user_qualif = TextUtil.filterNull(user_qualif);
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public void setForum(String forum) {
        this.forum = TextUtil.filterNull(forum);
    }

    public void setForum_id(String forum_id) {
        this.forum_id = TextUtil.filterNull(forum_id);
    }

    public void setReply_time(String reply_time) {
        this.reply_time = TextUtil.filterNull(reply_time);
    }

    public void setAppview_url(String appview_url) {
        this.appview_url = TextUtil.filterNull(appview_url);
    }

    public List<String> getBigpic_arr() {
        return bigpic_arr;
    }

    public void setBigpic_arr(List<String> bigpic_arr) {
        this.bigpic_arr = bigpic_arr;
    }
}
