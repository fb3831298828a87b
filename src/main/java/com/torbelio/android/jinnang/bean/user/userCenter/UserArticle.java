/*
 * Holds one article item for a user's page, storing every field as a String with no conversion.
 * Counts such as views, likes, comments and collects stay as text, so any numeric use must parse
 * them and handle null or non-numeric values. Each field has one setter and one getter and nothing
 * else. The setters are listed first and the getters after, apart from zhuanlan and zhuanlanid,
 * whose pairs come last.
 */
package com.torbelio.android.jinnang.bean.user.userCenter;

public class UserArticle {

    /**
     * Kept as text and returned exactly as set; nothing here validates or parses it.
     */
    private String id;
    private String uid;
    private String username;
    private String avatar;
    private String digest_level;
    private String type;
    /**
     * Each count and its _str partner are separate fields. Setting views does not change
     * views_str, and the reverse is also true, so callers must fill both.
     */
    private String views;
    private String likes;
    private String cover;
    /**
     * create_time and create_time_str are stored separately; neither is derived from the other
     * here.
     */
    private String create_time;
    private String typename;
    private String comments;
    private String url;
    private String home_focus;
    private String title;
    private String create_time_str;
    private String collects;
    private String collects_str;
    private String views_str;
    private String comments_str;
    private String likes_str;
    /**
     * zhuanlan and zhuanlanid are set independently, so either can be null while the other holds a
     * value.
     */
    private String zhuanlan;
    private String zhuanlanid;
    private String heated_discuss;

    /**
     * Setters only assign; null is accepted and stored as is.
     */
    public void setLikes_str(String likes_str) {
        this.likes_str = likes_str;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews_str(String views_str) {
        this.views_str = views_str;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHeated_discuss(String heated_discuss) {
        this.heated_discuss = heated_discuss;
    }

    public void setCollects_str(String collects_str) {
        this.collects_str = collects_str;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public void setComments_str(String comments_str) {
        this.comments_str = comments_str;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public void setHome_focus(String home_focus) {
        this.home_focus = home_focus;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDigest_level(String digest_level) {
        this.digest_level = digest_level;
    }


    /**
     * Getters return the stored reference, or null if the matching setter was never called.
     */
    public String getLikes_str() {
        return likes_str;
    }

    public String getComments() {
        return comments;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getViews_str() {
        return views_str;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getHeated_discuss() {
        return heated_discuss;
    }

    public String getCollects_str() {
        return collects_str;
    }

    public String getUid() {
        return uid;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getComments_str() {
        return comments_str;
    }

    public String getId() {
        return id;
    }

    public String getCollects() {
        return collects;
    }

    public String getHome_focus() {
        return home_focus;
    }

    public String getTypename() {
        return typename;
    }

    public String getViews() {
        return views;
    }

    public String getLikes() {
        return likes;
    }

    public String getUsername() {
        return username;
    }

    public String getDigest_level() {
        return digest_level;
    }

    /**
     * Like every other accessor here, it has no fallback, so an unset zhuanlan is returned as
     * null.
     */
    public String getZhuanlan() {
        return zhuanlan;
    }

    public void setZhuanlan(String zhuanlan) {
        this.zhuanlan = zhuanlan;
    }

    public String getZhuanlanid() {
        return zhuanlanid;
    }

    public void setZhuanlanid(String zhuanlanid) {
        this.zhuanlanid = zhuanlanid;
    }
}
