package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class BbsHotDigestAuthor implements Serializable {

    private String user_avatar;
    private String user_name;
    private String desc;
    private String uid;
    private int relation;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDesc() {
        return desc;
    }

    /** Relation 0 or 3: the user does not follow this author. */
    public boolean isNoRelation() {
        return relation == 0 || relation == 3;
    }

    public String getUid() {
        return uid;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

}
