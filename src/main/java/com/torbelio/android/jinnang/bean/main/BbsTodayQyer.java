/*
 * Carries one author entry for a list of main bbs items: the author's profile strings, a relation
 * code and the author's thread_list of BbsHotArticle. Getter/setter pairs expose each field.
 * isNoRelation reads the relation code, and getItemIType reports a fixed item type so a list
 * mixing IMainBbsItem kinds can tell this entry apart.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

public class BbsTodayQyer implements Serializable, IMainBbsItem {

    /**
     * Stays null until setThread_list runs; nothing here fills it with an empty list.
     */
    private List<BbsHotArticle> thread_list;
    private String uid;
    private String user_name;
    private String desc;
    private String avatar;
    private String user_auth;
    /**
     * A primitive int, so it is 0 before any setter runs, which isNoRelation already counts as no
     * relation.
     */
    private int relation;
    private String gender;
    private String tags;

    public List<BbsHotArticle> getThread_list() {
        return thread_list;
    }

    public void setThread_list(List<BbsHotArticle> thread_list) {
        this.thread_list = thread_list;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(String user_auth) {
        this.user_auth = user_auth;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /** Relation 0 or 3: the user does not follow this author. */
    public boolean isNoRelation() {
        return relation == 0 || relation == 3;
    }


    /**
     * Every instance returns the same ITYPE_TODAY_QYER value, whatever its fields hold.
     */
    @Override
    public int getItemIType() {
        return ITYPE_TODAY_QYER;
    }
}
