/*
 * Holds one forum type with its forum_type string, int id and name. Its subtypes are nested as a
 * list of BBSForumSubTypeInfor, which gives a two-level tree of types.
 */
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
    /**
     * Starts as an empty list, so a type with no subtypes can be looped over without a null check,
     * unless setSubtypes is given null.
     */
    protected List<BBSForumSubTypeInfor> subtypes = new ArrayList<>();

    public String getForum_type() {
        return forum_type;
    }

    public void setForum_type(String forum_type) {
        this.forum_type = forum_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BBSForumSubTypeInfor> getSubtypes() {
        return subtypes;
    }

    public void setSubtypes(List<BBSForumSubTypeInfor> subtypes) {
        this.subtypes = subtypes;
    }

}
