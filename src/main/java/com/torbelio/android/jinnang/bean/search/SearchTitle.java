/*
 * Wraps a section title string as an ISearchAllType row with the code 8; the text is fixed when
 * the object is constructed.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

public class SearchTitle implements ISearchAllType {
    private String titleContent;

    public SearchTitle(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getTitleContent() {
        return titleContent;
    }

    @Override
    public int getItemIType() {
        return 8;
    }
}
