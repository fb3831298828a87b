package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CommentResult as the server sends it; fastjson fills the fields by their JSON names.
 */
public class CommentResult implements Serializable {

    protected List<Object> list = new ArrayList<>();
    protected String total;
    protected CommentInfo info;

    public List<Object> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public CommentInfo getInfo() {
        return info;
    }

}
