/*
 * One search entry: a display name, an optional list of related strings, and a flag marking it as
 * a history entry, false by default.
 */
package com.torbelio.android.hotel.bean.search;

import com.rentalor.util.TextUtil;

import java.util.List;

public class SearchItem{

    private String    name   = "";    // 搜索内容

    private List<String> entry;    // 搜索内容列表

    private boolean      mIsHistory = false;

    public String getName() {
        return name;
    }

    /**
     * Routed through TextUtil.filterNull, unlike setEntry, which stores the list as given.
     */
    public void setName(String name) {
        this.name = TextUtil.filterNull(name);
    }

    public List<String> getEntry() {
        return entry;
    }

    public void setEntry(List<String> entry) {
        this.entry = entry;
    }

    public boolean isHistory() {
        return mIsHistory;
    }

    public void setHistory(boolean history) {
        mIsHistory = history;
    }
}
