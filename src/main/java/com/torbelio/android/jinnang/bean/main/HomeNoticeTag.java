/*
 * Pairs a tag id with a tag name, both strings that stay null until set; NoticeTagSelected carries
 * the same pair plus a selected flag.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeNoticeTag implements Serializable {

    private String tag_id;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

}
