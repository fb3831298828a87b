/*
 * Bean holding the id of one page, as a string named page_id.
 */
package com.torbelio.android.guide.bean.user;

/**
 * A bought page of a guide.
 */
public class Page {

    private String page_id;

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }
}
