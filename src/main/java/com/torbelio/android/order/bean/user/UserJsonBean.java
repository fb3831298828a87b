/*
 * A serializable bean of the user's account fields, read and written through plain accessors with
 * no checks. The flag's getter is named isnewautouser() while its setter is setIsnewautouser, so
 * the two names do not pair the usual way.
 */
package com.torbelio.android.order.bean.user;

import java.io.Serializable;

/**
 * The account an order request signs the user in with (a quick-login user).
 */
public class UserJsonBean implements Serializable {

    /**
     * The string fields default to empty strings, so an unset token or id reads as empty rather
     * than null.
     */
    private String access_token = "";
    private String user_id = "";
    private String username = "";
    /**
     * A bare int that defaults to 0; nothing here maps its numbers to meanings.
     */
    private int gender;
    private String avatar = "";
    private String cover = "";
    private String title = "";
    private String map = "";
    /**
     * A primitive boolean, false until set.
     */
    private boolean isnewautouser;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public boolean isnewautouser() {
        return isnewautouser;
    }

    public void setIsnewautouser(boolean isnewautouser) {
        this.isnewautouser = isnewautouser;
    }
}
