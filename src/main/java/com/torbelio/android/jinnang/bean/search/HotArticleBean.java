/*
 * A named group of hot article links for search: group_name titles the group and list holds its
 * keyword and url items. The list is not initialised, so it stays null until set.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;
import java.util.List;

public class HotArticleBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized copies readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;
    private String group_name;
    private List<HotArticleItem> list;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<HotArticleItem> getList() {
        return list;
    }

    public void setList(List<HotArticleItem> list) {
        this.list = list;
    }
}
