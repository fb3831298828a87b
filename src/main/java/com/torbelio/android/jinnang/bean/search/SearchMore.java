/*
 * Describes a "more" row in search results with the code 9: its label, an optional type string and
 * whether a bottom line is shown.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

public class SearchMore implements ISearchAllType {
    private String content;
    private String type;
    /**
     * Only the three-argument constructor sets this flag; the other two leave it false, and the
     * one-argument form also leaves type null.
     */
    private boolean showBottomLine = false;

    public SearchMore(String content) {
        this.content = content;
    }

    public SearchMore(String content, String type){
        this.content = content;
        this.type = type;
    }

    public SearchMore(String content, String type, boolean showBottomLine) {
        this.content = content;
        this.type = type;
        this.showBottomLine = showBottomLine;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    @Override
    public int getItemIType() {
        return 9;
    }
}
