/*
 * Wraps a single filter list of CategoryRailCoutryItem entries, stored and returned as given and
 * null until set.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.util.List;

/**
 * 欧铁_数据获取结果
 */

public class CategoryRailSearchResult {
    private List<CategoryRailCoutryItem> filter;

    public List<CategoryRailCoutryItem> getFilter() {
        return filter;
    }

    public void setFilter(List<CategoryRailCoutryItem> filter) {
        this.filter = filter;
    }

}
