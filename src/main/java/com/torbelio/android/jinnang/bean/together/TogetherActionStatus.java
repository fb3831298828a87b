/*
 * Holds the status text, a display string, two button labels with their URLs, and a group count,
 * all stored as given. isDataEmpty looks only at content, so an object with buttons filled in but
 * no content still counts as empty.
 */
package com.torbelio.android.jinnang.bean.together;

import android.text.TextUtils;

public class TogetherActionStatus {
    private String content;
    private String dis_str;
    private String btn1_str;
    private String btn2_str;
    private String btn1_url;
    private String btn2_url;
    private String group_count;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDis_str() {
        return dis_str;
    }

    public void setDis_str(String dis_str) {
        this.dis_str = dis_str;
    }

    public String getBtn1_str() {
        return btn1_str;
    }

    public void setBtn1_str(String btn1_str) {
        this.btn1_str = btn1_str;
    }

    public String getBtn2_str() {
        return btn2_str;
    }

    public void setBtn2_str(String btn2_str) {
        this.btn2_str = btn2_str;
    }

    public String getBtn1_url() {
        return btn1_url;
    }

    public void setBtn1_url(String btn1_url) {
        this.btn1_url = btn1_url;
    }

    public String getBtn2_url() {
        return btn2_url;
    }

    public void setBtn2_url(String btn2_url) {
        this.btn2_url = btn2_url;
    }

    public String getGroup_count() {
        return group_count;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an object whose content was never set
     * reports empty.
     */
    public boolean isDataEmpty() {
        return TextUtils.isEmpty(content);
    }
}
