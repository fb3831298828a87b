/*
 * Holds a titled entry with an appview_url and a selected flag. Its getters return the fields as
 * stored, so title and appview_url can be null.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class AreaUsefulInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String appview_url;
    private String title;
    /**
     * Defaults to false, and within this class only setSelected changes it.
     */
    private boolean selected;

    public String getAppview_url() {
        return appview_url;
    }

    public void setAppview_url(String appview_url) {
        this.appview_url = appview_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
