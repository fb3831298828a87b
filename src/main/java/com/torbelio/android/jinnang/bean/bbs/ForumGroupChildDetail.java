/*
 * Holds one child forum with its name and id, both strings. Its id is a String, while
 * BbsForumGroupDetail keeps its id as an int, so comparing the two needs a conversion.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ForumGroupChildDetail as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ForumGroupChildDetail implements Serializable {

    protected String name;
    protected String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
