/*
 * Holds the pages of one emoticon set; its page count decides how many indicator dots are drawn.
 */
package com.sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One set of pages of the emoticon panel, such as one emoticon package.
 */
public class PageSetEntity<T extends PageEntity> {

    protected final List<T> mPageEntityList = new ArrayList<>();

    public PageSetEntity(List<T> pageEntityList) {
        // A null list gives an empty set with a count of 0. The entries are copied, so later edits
        // to the caller's list don't show here.
        if (pageEntityList != null) {
            mPageEntityList.addAll(pageEntityList);
        }
    }

    public List<T> getPageEntityList() {
        return mPageEntityList;
    }

    public int getPageCount() {
        return mPageEntityList.size();
    }
}
