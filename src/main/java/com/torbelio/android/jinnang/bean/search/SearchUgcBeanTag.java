/*
 * Row of UGC tags with the code 25 for the search list. It also holds the keyword the tags relate
 * to and a flag for changing the background colour.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.List;

public class SearchUgcBeanTag implements ISearchAllType {

    /**
     * UGC标签
     */
    private List<UgcAboutTag> list;
    private String keyword;

    public SearchUgcBeanTag(List<UgcAboutTag> list) {
        this.list = list;
    }

    /**
     * changeBgColor defaults to false and keyword to null, since the constructor sets only the tag
     * list.
     */
    private boolean changeBgColor;

    public void setChangeBgColor(boolean changeBgColor) {
        this.changeBgColor = changeBgColor;
    }

    public boolean isChangeBgColor() {
        return changeBgColor;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<UgcAboutTag> getList() {
        return list;
    }

    public void setList(List<UgcAboutTag> list) {
        this.list = list;
    }

    @Override
    public int getItemIType() {
        return 25;
    }
}
