/*
 * Holds the key string returned for an upload, null until set. The class has no other state or
 * logic.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UploadResult as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UploadResult implements Serializable {

    protected String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
