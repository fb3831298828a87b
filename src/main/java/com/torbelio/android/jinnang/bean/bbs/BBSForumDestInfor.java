/*
 * Holds a forum destination's cn_name and id as strings, both null until set. The fields are
 * protected, so subclasses can read them without the getters.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BBSForumDestInfor as the server sends it; fastjson fills the fields by their JSON names.
 */
public class BBSForumDestInfor implements Serializable {

    protected String cn_name;
    protected String id;

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
