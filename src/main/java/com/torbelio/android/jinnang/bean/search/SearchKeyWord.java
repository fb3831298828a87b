/*
 * Wraps one keyword search hit, a type string and its SearchKeyDetailInfo, and lets the list row
 * type be changed for each item.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import java.io.Serializable;

public class SearchKeyWord implements ISearchAllType, Serializable {

    private static final long serialVersionUID = 1L;
    private String type;
    private SearchKeyDetailInfo info;

    /**
     * Row type 5 (the keyword's entrance row) until setItemTYpe changes it.
     */
    private int itemType = 5;
    
    /**
     * Replaces the default row type. getItemIType returns whatever was set last, so after
     * setItemTYpe(7) it returns 7.
     */
    public void setItemTYpe(int itemType) {
        this.itemType = itemType;
    }
    
    @Override
    public int getItemIType() {
        return itemType;
    }
    
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SearchKeyDetailInfo getInfo() {
        return info;
    }

    public void setInfo(SearchKeyDetailInfo info) {
        this.info = info;
    }
}
