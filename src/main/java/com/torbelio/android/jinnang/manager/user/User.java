/*
 * Holds one user's profile, access token and in-memory message counters as a serializable value
 * object. Every string field starts as an empty string, and each string setter passes its value
 * through TextUtil.filterNull. Login state comes from the access token alone. newUserInstance
 * builds an instance from the auth-layer user bean, and getAuthUser builds that bean back. Both
 * copy the same eight values: token, uid, username, gender, avatar, title, cover and map. Scope,
 * IM user id, expiry, the counters and the phone and password flags are not carried across in
 * either direction.
 */
package com.torbelio.android.jinnang.manager.user;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Pinned so the serialized form keeps the same identity when the class is recompiled with
     * compatible field changes.
     */
    private static final long serialVersionUID = -6799087555484342251L;

    /**
     * Strings default to "" rather than null, so the getters return a non-null value even before
     * any setter has run.
     */
    private String imUserId       = "";
    private String cover          = "";
    private String title          = "";
    private String userName       = "";
    private String scope          = "";
    private String map            = "";
    private String uid            = "";
    private String avatar         = "";
    private String accessToken    = "";
    /**
     * None of the counters is set by newUserInstance or copied by getAuthUser, so a User rebuilt
     * from the auth layer starts each of them at 0.
     */
    private int    noticeCount;
    private int pmsUnreadCount;
    /**
     * Unread pay-message count of the web message center; kept only in this object.
     */
    private int webMessageCountPay;
    /*男1 女2*/
    private int     gender;
    /**
     * Only written by its setter; neither conversion method reads or sets it.
     */
    private long    expiresIn;
    /**
     * Defaults to true, so a user whose flag is never set counts as having a bound phone;
     * newUserInstance does not set it.
     */
    private boolean bind_phone = true;
    /**
     * Not set by newUserInstance (see UserJsonBean), so it stays false.
     */
    private boolean weak_password;

    public int getWebMessageCountPay() {
        return webMessageCountPay;
    }

    public void setWebMessageCountPay(int webMessageCountPay) {
        this.webMessageCountPay = webMessageCountPay;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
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
        this.cover = com.rentalor.util.TextUtil.filterNull(cover);
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = com.rentalor.util.TextUtil.filterNull(map);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = TextUtil.filterNull(uid);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = TextUtil.filterNull(userName);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Uses the codes from the field comment, 1 for man and 2 for woman; any other value, such as
     * the default 0, makes both isMan and isWomen false.
     */
    public boolean isMan() {
        return 1 == gender;
    }

    public boolean isWomen() {
        return 2 == gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = TextUtil.filterNull(imUserId);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = TextUtil.filterNull(accessToken);
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = TextUtil.filterNull(scope);
    }

    public boolean isLogin() {
        // The login state depends only on the token; for example, an empty token ("") makes this
        // return false whatever the other fields hold.
        return !TextUtil.isEmptyTrim(accessToken);
    }

    public int getPmsUnreadCount() {
        return pmsUnreadCount;
    }

    public void setPmsUnreadCount(int pmsUnreadCount) {
        this.pmsUnreadCount = pmsUnreadCount;
    }

    /**
     * 判断用户是否绑定手机号
     */
    public boolean isBind_phone() {
        return bind_phone;
    }

    public void setBind_phone(boolean bind_phone) {
        this.bind_phone = bind_phone;
    }

    public boolean isWeak_password() {
        return weak_password;
    }


    // 数据转换
    public static User newUserInstance(com.torbelio.android.auth.bean.User data) {
        // The token is read through data.getOauth_token(), so both data and its token object must
        // be non-null.
        User user = new User();
        user.setAccessToken(data.getOauth_token().getAccess_token());
        user.setUid(data.getUid());
        user.setUserName(data.getUsername());
        user.setGender(data.getGender());
        user.setAvatar(data.getAvatar());
        user.setTitle(data.getTitle());
        user.setCover(data.getCover());
        user.setMap(data.getMap());
        return user;
    }

    public com.torbelio.android.auth.bean.User getAuthUser() {
        com.torbelio.android.auth.bean.User user = new com.torbelio.android.auth.bean.User();
        // The token object is created as an inner instance of a separately constructed outer bean,
        // not of user; only user receives it, through setOauth_token.
        com.torbelio.android.auth.bean.User.UserToken userToken = new com.torbelio.android.auth.bean.User().new UserToken();
        userToken.setAccess_token(getAccessToken());
        user.setOauth_token(userToken);
        user.setUid(getUid());
        user.setUsername(getUserName());
        user.setGender(getGender());
        user.setAvatar(getAvatar());
        user.setTitle(getTitle());
        user.setCover(getCover());
        user.setMap(getMap());
        return user;
    }

}
