/*
 * Carries the single id string the server returns; it is kept as text and passed through
 * unchanged.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SendASKBean as the server sends it; fastjson fills the fields by their JSON names.
 */
public class SendASKBean implements Serializable {

    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
