/*
 * Holds one selectable tag: its display name, web link, tag value, a selected-state string and a
 * selected flag. The strings start empty and pass through TextUtil.filterNull, while the flag
 * starts false.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;

public class LocalTagList {

    private String tag_name = "";
    private String web_url = "";
    private String tag = "";
    private String tag_selected = "";
    /**
     * Only setSelected changes this flag; tag_selected is a separate string and is not updated
     * alongside it.
     */
    private boolean selected = false;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = TextUtil.filterNull(tag_name);
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = TextUtil.filterNull(web_url);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = TextUtil.filterNull(tag);
    }

    public String getTag_selected() {
        return tag_selected;
    }

    public void setTag_selected(String tag_selected) {
        this.tag_selected = TextUtil.filterNull(tag_selected);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
