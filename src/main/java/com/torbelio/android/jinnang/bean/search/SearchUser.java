/*
 * Holds the user part of search results: a total count kept as a string and a list of
 * SearchUserItem rows.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.List;

public class SearchUser {

    private String total = "";
    private List<SearchUserItem> entry;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = TextUtil.filterNull(total);
    }

    public List<SearchUserItem> getEntry() {
        return entry;
    }

    public void setEntry(List<SearchUserItem> entry) {
        this.entry = entry;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing SearchUser; it adds the code 22
     * to all the UserItem fields.
     */
    public class SearchUserItem extends UserItem implements ISearchAllType {

        @Override
        public int getItemIType() {
            return 22;
        }
    }

}
