/*
 * Footprint list entry that reports the load-more item type and carries a further list of
 * FootprintCity entries.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.List;

public class FootprintLoadMore implements IFootPrint {
    private List<FootprintCity> cityListOther;

    public FootprintLoadMore(List<FootprintCity> cityListOther) {
        this.cityListOther = cityListOther;
    }

    public List<FootprintCity> getCityListOther() {
        return cityListOther;
    }

    public FootprintLoadMore() {
    }

    public void setCityListOther(List<FootprintCity> cityListOther) {
        this.cityListOther = cityListOther;
    }

    /**
     * Returns ITEM_VIEW_LOADMORE (3), so code switching on IFootPrint types can tell this entry
     * apart from country (1) and city (2) entries.
     */
    @Override
    public int getItemIType() {
        return ITEM_VIEW_LOADMORE;
    }
}
