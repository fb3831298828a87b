/*
 * Holds one icon entry: an icon image string, a flag, a name and a url, each exposed by a
 * getter/setter pair.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeIcon implements Serializable {

    private String icon;
    /**
     * A String rather than a boolean, so whatever text is set is kept as is and nothing here
     * interprets it.
     */
    private String flag;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
