/*
 * Holds one page of comments, a total kept as a String, and a single CommentInfo in info. list
 * starts as an empty ArrayList, but setList stores whatever it is given, null included; total and
 * info are null until set.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CommentResult as the server sends it; fastjson fills the fields by their JSON names.
 */
public class CommentResult implements Serializable {

    protected List<CommentInfo> list = new ArrayList<>();
    protected String total;
    protected CommentInfo info;

    public List<CommentInfo> getList() {
        return list;
    }

    public void setList(List<CommentInfo> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public CommentInfo getInfo() {
        return info;
    }

    public void setInfo(CommentInfo info) {
        this.info = info;
    }

}
