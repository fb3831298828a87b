/*
 * Groups a list of this package's Dest objects under a tag id and name, as serializable data; all
 * three fields are null until set.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;
import java.util.List;

public class CustomDestCategory implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tagid;
    private String tagname;
    /**
     * Stored by reference, so edits made through getCitylist change this category's list.
     */
    private List<Dest> citylist;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public List<Dest> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Dest> citylist) {
        this.citylist = citylist;
    }
}
