/*
 * Holds one subtype, the element type of BBSForumTypeInfor's subtypes list: its forum_type string,
 * name and int id. The id defaults to 0 when never set and the strings default to null; there is
 * no logic beyond the accessors.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BBSForumSubTypeInfor as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BBSForumSubTypeInfor implements Serializable {

    protected String forum_type;
    protected String name;
    protected int id;

    public String getForum_type() {
        return forum_type;
    }

    public void setForum_type(String forum_type) {
        this.forum_type = forum_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
