/*
 * An icon and a line of text attached to a ugc item. Both are strings set by fastjson or the
 * setters and read back as they are; no checks or defaults apply, so either may be null.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UgcExtraInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class UgcExtraInfo implements Serializable {

    protected String icon;
    protected String content;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
