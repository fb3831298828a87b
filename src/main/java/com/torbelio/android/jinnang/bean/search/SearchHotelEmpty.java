/*
 * Wraps a single title string as an ISearchAllType row with the fixed code 29; the text is set
 * only in the constructor.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

public class SearchHotelEmpty implements ISearchAllType {
    private String titleContent;

    public SearchHotelEmpty(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getTitleContent() {
        return titleContent;
    }

    @Override
    public int getItemIType() {
        return 29;
    }
}
