/*
 * Bean for one named tab and its list of PageInfo.
 */
package com.torbelio.android.guide.bean.online;

import java.util.List;

/**
 * A tab of the page list: its name and pages.
 */
public class PageTab {

    private String name;
    /**
     * Null until set; the setter stores the list as given rather than copying it.
     */
    private List<PageInfo> pageInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PageInfo> getPageInfos() {
        return pageInfos;
    }

    public void setPageInfos(List<PageInfo> pageInfos) {
        this.pageInfos = pageInfos;
    }
}
