/*
 * Holds one top-level forum entry with its id and name, and the groups under it as
 * BbsForumGroupDetail objects. Together these form a forum, group and child-forum tree.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MainBbsForumDetail as the server sends it; fastjson fills the fields by their JSON names.
 */
public class MainBbsForumDetail implements Serializable {

    protected String id;
    /**
     * Unlike the lists in the sibling beans, group has no default and is null until set.
     */
    protected ArrayList<BbsForumGroupDetail> group;
    protected String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<BbsForumGroupDetail> getGroup() {
        return group;
    }

    public void setGroup(ArrayList<BbsForumGroupDetail> group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
