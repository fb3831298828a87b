/*
 * Where a post came from: a url, a type and a title, all text. isSourceValid looks at the title
 * alone, so a source with a url but an empty title counts as invalid, and one with a title but no
 * url counts as valid.
 */
package com.torbelio.android.jinnang.bean.post;

import com.rentalor.util.TextUtil;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSourceValid() {
        return TextUtil.isNotEmpty(title);
    }

}
