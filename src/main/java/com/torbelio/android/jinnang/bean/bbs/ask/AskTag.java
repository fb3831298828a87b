/*
 * Holds one tag of a question as a single name string, null until set and passed through unchanged
 * by its getter and setter.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * AskTag as the server sends it; fastjson fills the fields by their JSON names.
 */
public class AskTag implements Serializable {

    protected String tagname;

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

}
