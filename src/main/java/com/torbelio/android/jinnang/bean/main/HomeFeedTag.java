/*
 * Holds one discovery tag's name, ids, type and URL plus a selection flag; the string fields start
 * as "", and every setter passes its value through TextUtil.filterNull before storing it.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 发现-标签
 */
public class HomeFeedTag implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tag_name = "";
    private String tag_ids = "";
    private String tag_type = "";
    private String tag_url = "";

    /**
     * mSelected is changed only through setSelected, and because it is not transient it is
     * serialized along with the tag data.
     */
    private boolean mSelected = false;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = TextUtil.filterNull(tag_name);
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = TextUtil.filterNull(tag_ids);
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = TextUtil.filterNull(tag_type);
    }

    public String getTag_url() {
        return tag_url;
    }

    public void setTag_url(String tag_url) {
        this.tag_url = TextUtil.filterNull(tag_url);
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mSelected = isSelected;
    }

}
