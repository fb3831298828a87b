/*
 * A guide item made up of text fields: subject, photo, counts, author details and two page
 * addresses. Every field starts as "" and every setter passes its value through
 * TextUtil.filterNull, so getters return "" before any set. The counts are stored as strings, so
 * callers that need numbers must parse them and handle "".
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 攻略条目
 */
public class Trip implements Serializable {
    /**
     * Fixed at 1, so serialized forms are accepted across field changes unless this value is
     * changed.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String subject = "";
    private String photo = "";
    /**
     * Counts are strings; parsing the default "" as a number fails.
     */
    private String view_count = "";
    private String comment_count = "";
    private String like_count = "";
    private String digest_level = "";

    private String username = "";
    private String uid = "";
    private String avatar = "";
    /**
     * Stored as received, with no parsing or format check.
     */
    private String updatetime = "";

    /**
     * 攻略详情
     */
    private String view_url = "";
    /**
     * 攻略作者页地址
     */
    private String view_author_url = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = TextUtil.filterNull(subject);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = TextUtil.filterNull(view_count);
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = TextUtil.filterNull(comment_count);
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = TextUtil.filterNull(like_count);
    }

    public String getDigest_level() {
        return digest_level;
    }

    public void setDigest_level(String digest_level) {
        this.digest_level = TextUtil.filterNull(digest_level);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = TextUtil.filterNull(uid);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = TextUtil.filterNull(updatetime);
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = TextUtil.filterNull(view_url);
    }

    public String getView_author_url() {
        return view_author_url;
    }

    public void setView_author_url(String view_author_url) {
        this.view_author_url = TextUtil.filterNull(view_author_url);
    }

}
