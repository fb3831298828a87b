package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BBSForumTypeInfor as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BBSForumTypeInfor implements Serializable {

    protected String forum_type;
    protected int id;
    protected String name;
    protected List<BBSForumSubTypeInfor> subtypes = new ArrayList<>();

    public String getForum_type() {
        return forum_type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BBSForumSubTypeInfor> getSubtypes() {
        return subtypes;
    }

}
