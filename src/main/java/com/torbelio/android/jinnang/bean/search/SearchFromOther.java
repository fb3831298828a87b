/*
 * Generic search row with a title and a type code, both set at construction. It also has an
 * optional hotel total string.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

/**
 * 其他里的内容
 * <p/>
 */
public class SearchFromOther implements ISearchAllType {

    private String titleContent;
    private int type;

    /**
     * Stays null until setHotelTotalNum is called; the constructor does not set it.
     */
    private String hotelTotalNum;

    @Override
    public int getItemIType() {
        // Returns the code given to the constructor rather than a fixed one, so this one class can
        // stand for several row kinds.
        return type;
    }

    public SearchFromOther(String title, int type) {
        this.titleContent = title;
        this.type = type;
    }

    public String getTitleContent() {
        return titleContent;
    }


    public String getHotelTotalNum() {
        return hotelTotalNum;
    }

    public void setHotelTotalNum(String hotelTotalNum) {
        this.hotelTotalNum = hotelTotalNum;
    }
}
