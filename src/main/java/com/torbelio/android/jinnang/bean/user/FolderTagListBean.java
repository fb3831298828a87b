/*
 * Holds one folder tag with its order, name and tag value as strings; none has a default, so each
 * stays null until its setter runs.
 */
package com.torbelio.android.jinnang.bean.user;

public class FolderTagListBean {
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    private String order;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    private String tag_name;

  private   String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
