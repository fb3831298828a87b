/*
 * Names a forum found by search: the fid and name strings, both null until set and returned
 * unchanged.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class SearchForum implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fid;
    private String name;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
