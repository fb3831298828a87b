/*
 * Holds one page of a forum's threads: items in topList and entry, the forum's child types, and
 * its name, total, photo and discuss_group_id as strings. The three lists start empty. hasTopList
 * is the only logic, and it lets a caller ask whether topList has items before using it.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ForumThreadList as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ForumThreadList implements Serializable {

    protected List<ForumThreadTopItem> topList = new ArrayList<>();
    protected List<BbsPhotoArticleItem> entry = new ArrayList<>();
    protected List<ForumGroupChildDetail> types = new ArrayList<>();
    protected String name;
    /**
     * total is a String, so it is kept as sent and never parsed or summed here.
     */
    protected String total;
    protected String photo;
    protected String discuss_group_id;

    public List<ForumThreadTopItem> getTopList() {
        return topList;
    }

    public void setTopList(List<ForumThreadTopItem> topList) {
        this.topList = topList;
    }

    public List<BbsPhotoArticleItem> getEntry() {
        return entry;
    }

    public void setEntry(List<BbsPhotoArticleItem> entry) {
        this.entry = entry;
    }

    public List<ForumGroupChildDetail> getTypes() {
        return types;
    }

    public void setTypes(List<ForumGroupChildDetail> types) {
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDiscuss_group_id() {
        return discuss_group_id;
    }

    public void setDiscuss_group_id(String discuss_group_id) {
        this.discuss_group_id = discuss_group_id;
    }

    /**
     * Checks for null as well as empty, because setTopList can store null and the getter would
     * then return it.
     */
    public boolean hasTopList() {
        return topList != null && !topList.isEmpty();
    }

}
