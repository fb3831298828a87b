/*
 * Holds the signed-in user as parsed from passport answers. The profile strings default to "",
 * while the nested token, conflict users and oauth objects stay null when absent. isrisk, newuid,
 * error, users and oauth only matter on risk checks and third-party logins. is_bind_phone decides
 * whether the phone-binding step is needed. The token's access_token is what later calls send as
 * the user token.
 */
package com.torbelio.android.auth.bean;

import java.io.Serializable;

/**
 * The signed-in user as the passport calls answer it; UserPrefs stores it.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String       uid      = "";
    private String       username = "";
    /**
     * A plain int that defaults to 0 when the field is absent.
     */
    private int          gender;
    private String       avatar   = "";
    private String       cover    = "";
    private String       title    = "";
    private String       map      = "";
    /**
     * Null until an answer carries a token; callers must check before reading access_token.
     */
    private UserToken    oauth_token;
    private boolean      is_bind_phone;
    /** 风险账号，登录前需先验证 */
    private boolean      isrisk;
    /** 本次登录新建的账号 */
    private boolean      newuid;
    /** 第三方登录时的业务错误码，900120：手机号已有账号 */
    private int          error;
    /** 账号冲突时已存在的账号 */
    private UserConflict users;
    /** 账号冲突时本次的第三方登录 */
    private Oauth        oauth;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public UserToken getOauth_token() {
        return oauth_token;
    }

    public void setOauth_token(UserToken oauth_token) {
        this.oauth_token = oauth_token;
    }

    public boolean is_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(boolean is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public boolean isIsrisk() {
        return isrisk;
    }

    public void setIsrisk(boolean isrisk) {
        this.isrisk = isrisk;
    }

    public boolean isNewuid() {
        return newuid;
    }

    public void setNewuid(boolean newuid) {
        this.newuid = newuid;
    }

    /**
     * 0 when the answer has no error field.
     */
    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public UserConflict getUsers() {
        return users;
    }

    public void setUsers(UserConflict users) {
        this.users = users;
    }

    public Oauth getOauth() {
        return oauth;
    }

    public void setOauth(Oauth oauth) {
        this.oauth = oauth;
    }

    /**
     * A non-static inner class, so each token instance belongs to an enclosing User. expires_in
     * can be set but has no getter.
     */
    public class UserToken implements Serializable {

        private static final long serialVersionUID = 1L;

        private String access_token = "";
        private String expires_in   = "";

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }
    }
}
