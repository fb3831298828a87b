/*
 * A serializable pair of group identifiers, gid and gid_sn, both defaulting to "".
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * The group a grouped order belongs to.
 */
public class OrderGroupInfo implements Serializable {

    private String gid = "";
    private String gid_sn = "";

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGid_sn() {
        return gid_sn;
    }

    public void setGid_sn(String gid_sn) {
        this.gid_sn = gid_sn;
    }
}
