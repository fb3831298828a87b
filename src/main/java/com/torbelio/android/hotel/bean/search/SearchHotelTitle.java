/*
 * Holds a title row's text, tip and int type, all set in the only constructor. It reports
 * TYPE_TITLE as its item type whatever type holds, so telling one title row from another needs
 * getType, not getItemIType.
 */
package com.torbelio.android.hotel.bean.search;

import com.torbelio.android.hotel.bean.ISearchHotelItem;

/**
 * A title row of the search history page (recent searches, hot cities).
 */
public class SearchHotelTitle implements ISearchHotelItem {

    private String title;
    private String tip;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The only constructor, so every instance starts with all three fields given; the setters may
     * change them later.
     */
    public SearchHotelTitle(String title, String tip, int type) {
        this.title = title;
        this.tip = tip;
        this.type = type;
    }
    
    @Override
    public int getItemIType() {
        return TYPE_TITLE;
    }
    
}
