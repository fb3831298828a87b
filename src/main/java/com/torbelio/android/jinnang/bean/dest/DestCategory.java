/*
 * Ties a tag id and name to one DestData object as serializable data; all three fields are null
 * until set, and nothing links the tag to the data.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class DestCategory implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tagid;
    private String tagname;
    /**
     * Stored and returned by reference, so later changes to the object show here.
     */
    private DestData tagdata;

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

    public DestData getTagdata() {
        return tagdata;
    }

    public void setTagdata(DestData tagdata) {
        this.tagdata = tagdata;
    }
}
