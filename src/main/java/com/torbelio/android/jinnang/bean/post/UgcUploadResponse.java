package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcUploadResponse as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcUploadResponse implements Serializable {

    protected String data;

    public String getData() {
        return data;
    }

}
