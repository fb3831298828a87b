/*
 * Search result section for feed entries: holds a total count string, a list of SearchFeedBean
 * rows and a type string, and reports the fixed item type 4.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.List;

public class SearchFeed implements ISearchAllType {

    private String type = "";

    /**
     * total : 1576 type : 旅行点滴
     */
    private String total = "";

    private List<SearchFeedBean> entry;

    /**
     * Unlike type, total goes through TextUtil.filterNull before it is stored instead of being
     * assigned directly.
     */
    public void setTotal(String total) {
        this.total = TextUtil.filterNull(total);
    }

    public String getTotal() {
        return total;
    }

    public void setEntry(List<SearchFeedBean> entry) {
        this.entry = entry;
    }

    public List<SearchFeedBean> getEntry() {
        return entry;
    }

    @Override
    public int getItemIType() {
        return 4;
    }

    public void setType(String type) {
        this.type = type;
    }
}
