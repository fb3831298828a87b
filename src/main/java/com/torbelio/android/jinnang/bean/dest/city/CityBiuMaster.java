/*
 * Holds one user entry for a city: uid, avatar, name, note and a list of post cover strings. Every
 * getter returns what its setter stored, with no checks or defaults.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import java.io.Serializable;
import java.util.List;

public class CityBiuMaster implements Serializable {

    private static final long serialVersionUID = 1L;
    private String uid;
    private String avatar;
    private String name;
    private String note;
    /**
     * Kept as plain strings in the order received. It is null until set, and the class never
     * replaces null with an empty list.
     */
    private List<String> post_cover_list;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<String> getPost_cover_list() {
        return post_cover_list;
    }

    public void setPost_cover_list(List<String> post_cover_list) {
        this.post_cover_list = post_cover_list;
    }
}
