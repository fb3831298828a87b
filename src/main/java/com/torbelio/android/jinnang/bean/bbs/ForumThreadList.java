package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ForumThreadList as the server sends it; fastjson fills the fields by their JSON names.
 */
public class ForumThreadList implements Serializable {

    protected List<ForumThreadTopItem> topList = new ArrayList<>();
    protected List<ArticleItem> entry = new ArrayList<>();
    protected List<ForumGroupChildDetail> types = new ArrayList<>();
    protected String name;
    protected String total;
    protected String photo;
    protected String discuss_group_id;

    public List<ForumThreadTopItem> getTopList() {
        return topList;
    }

    public List<ArticleItem> getEntry() {
        return entry;
    }

    public List<ForumGroupChildDetail> getTypes() {
        return types;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDiscuss_group_id() {
        return discuss_group_id;
    }

    public boolean hasTopList() {
        return topList != null && !topList.isEmpty();
    }

}
