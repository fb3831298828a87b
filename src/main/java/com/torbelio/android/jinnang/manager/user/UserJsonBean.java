/*
 * Carries the fields of a login response. String fields start as empty strings, and each string
 * setter passes its value through TextUtil.filterNull. newUserInstance copies part of these values
 * into a new User, while expires_in, im_user_id, scope, weak_password and bind_phone stay only on
 * this bean.
 */
package com.torbelio.android.jinnang.manager.user;

import com.rentalor.util.TextUtil;

/**
 * <pre>
 * json实体(登录返回数据) 
 * {
 *   "access_token": "...",
 *   "expires_in": ...,
 *   "user_id": ...,
 *   "username": "...",
 *   "gender": ...,
 *   "avatar": "...",
 *   "im_user_id": "...",
 *   "title": "...",
 *   "cover": "...",
 *   "scope": "...",
 *   "map": "...",
 *   "weak_password": ...,
 *   "bind_phone": ...
 * }
 *   
 * </pre>
 * 
 */
public class UserJsonBean {

    private String access_token = "";

    private String user_id = "";

    private String username = "";

    /**
     * Gender is kept as the raw int and passed to User unchanged; it is 0 until set.
     */
    private int gender;

    private String avatar = "";

    private String im_user_id = "";

    private String title = "";

    private String cover = "";

    private String scope = "";

    private String map = "";

    /**
     * Starts at 0 until set, so callers cannot tell an unset value from a real zero.
     */
    private long expires_in;

    /**
     * Both flags are false until set, and an unset flag looks the same as a real false.
     */
    private boolean weak_password = false;

    private boolean bind_phone = false;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = TextUtil.filterNull(access_token);
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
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
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = TextUtil.filterNull(im_user_id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = TextUtil.filterNull(map);
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = TextUtil.filterNull(scope);
    }

    public boolean isWeak_password() {
        return weak_password;
    }

    public void setWeak_password(boolean weak_password) {
        this.weak_password = weak_password;
    }

    public boolean isBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(boolean bind_phone) {
        this.bind_phone = bind_phone;
    }

    /**
     * Builds a fresh User on every call from the current field values; calling it before any
     * setter gives empty strings and gender 0.
     */
    public User newUserInstance() {
        User user = new User();
        user.setAccessToken(access_token);
        user.setUid(user_id);
        user.setUserName(username);
        user.setGender(gender);
        user.setAvatar(avatar);
        user.setTitle(title);
        user.setCover(cover);
        // Only these eight fields are copied, so code that needs the token lifetime, scope, IM id
        // or the two flags must read this bean.
        user.setMap(map);
        return user;
    }
}
