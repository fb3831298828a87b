/*
 * Mutable holder for one destination plan's ten text fields, such as subject, photo, route, author
 * and view link. Every field starts as an empty string in the constructor. Every setter passes its
 * argument through TextUtil.filterNull before storing it, so getters return what the constructor
 * or that filter left rather than the raw input.
 */
package com.torbelio.android.jinnang.bean.plan;

import com.rentalor.util.TextUtil;

public class DestPlan {

    private String id;
    private String subject;
    private String photo;
    /**
     * Day count is kept as text, not a number, so callers must parse it themselves.
     */
    private String day_count;
    private String route;
    private String username;
    private String uid;
    /**
     * Update time is also held as text; no parsing or format check happens here.
     */
    private String updatetime;
    private String view_url;
    private String avatar;

    /**
     * Seeds all fields with empty strings so getters return non-null values even for an instance
     * that no setter has touched.
     */
    public DestPlan() {
        id = "";
        subject = "";
        photo = "";
        day_count = "";
        route = "";
        username = "";
        uid = "";
        updatetime = "";
        view_url = "";
        avatar = "";
    }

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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = TextUtil.filterNull(route);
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

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = TextUtil.filterNull(day_count);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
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
}
