/*
 * Holds one filter tag as its tag_name and tag_id strings plus a selected flag. selected starts
 * false and changes only through setSelected; the strings stay null until set.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * FilterParams as the server sends it; fastjson fills the fields by their JSON names.
 */
public class FilterParams implements Serializable {

    protected String tag_name;
    protected String tag_id;
    protected boolean selected;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

}
