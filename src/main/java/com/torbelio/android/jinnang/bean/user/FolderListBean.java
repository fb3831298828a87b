/*
 * Wraps one folder page's entries in a list that starts empty, so getList is non-null until
 * setList is given null.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the entries of one collection folder.
 */
public class FolderListBean {

    private List<FolderListItemBean> list = new ArrayList<>();

    public List<FolderListItemBean> getList() {
        return list;
    }

    public void setList(List<FolderListItemBean> list) {
        this.list = list;
    }
}
