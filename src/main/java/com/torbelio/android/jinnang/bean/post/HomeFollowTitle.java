/*
 * Pairs a title with a list of untyped entries. Because list is a List of Object, a reader has to
 * check each entry's type before casting it. title is null until set.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * HomeFollowTitle as the server sends it; fastjson fills the fields by their JSON names.
 */
public class HomeFollowTitle implements Serializable {

    protected String title;
    protected List<Object> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

}
