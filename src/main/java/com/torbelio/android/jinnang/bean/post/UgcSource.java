package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcSource as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcSource implements Serializable {

    protected String url;
    protected String type;
    protected String title;
    protected boolean sourceValid;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSourceValid() {
        return sourceValid;
    }

}
