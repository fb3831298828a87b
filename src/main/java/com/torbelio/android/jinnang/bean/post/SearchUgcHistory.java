/*
 * Wraps the whole list of search history items as one entry whose getItemIType of 1 sets it apart
 * from a single SearchUgcItem, which reports 2.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;

import java.util.List;

public class SearchUgcHistory implements ISearchUgcAllType {

    private List<SearchUgcItem> ugcHistories;

    public void setUgcHistories(List<SearchUgcItem> ugcHistories) {
        this.ugcHistories = ugcHistories;
    }

    public List<SearchUgcItem> getUgcHistories() {
        return ugcHistories;
    }

    @Override
    public int getItemIType() {
        return 1;
    }
}
