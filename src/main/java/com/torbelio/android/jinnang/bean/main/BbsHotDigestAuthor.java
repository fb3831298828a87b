package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

/**
 * Holds one hot author for the forum page as a serializable bean. The strings stay null until set,
 * while relation is an int defaulting to 0. isNoRelation derives a yes or no from relation.
 * Because 0 is the default, an author whose relation was never set reads as not followed.
 */
public class BbsHotDigestAuthor implements Serializable {

    private String user_avatar;
    private String user_name;
    private String desc;
    private String uid;
    /**
     * Defaults to 0, which isNoRelation treats as not followed.
     */
    private int relation;

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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

    /** Relation 0 or 3: the user does not follow this author. */
    public boolean isNoRelation() {
        // For example, relation 3 gives true and relation 1 gives false.
        return relation == 0 || relation == 3;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

}
