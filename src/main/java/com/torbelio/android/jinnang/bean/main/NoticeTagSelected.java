/*
 * Carries a tag's id and name together with a selected flag that setSelected can flip in place.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class NoticeTagSelected implements Serializable {

    /**
     * Starts false, so a new tag reads as not selected.
     */
    private boolean selected;
    private String tagId;
    private String tagName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
