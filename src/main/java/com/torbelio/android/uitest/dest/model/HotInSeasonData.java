/*
 * Row model holding the month list for the hot-in-season section. Its item type 6 matches
 * MainDestHotInSeasonProvider's viewType, whose convert passes getMonth() to the widget.
 */
package com.torbelio.android.uitest.dest.model;

import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

public class HotInSeasonData implements IMainDestItem {

    private List<MainDest.ThemePlaceOrMonthBean> month;

    public List<MainDest.ThemePlaceOrMonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MainDest.ThemePlaceOrMonthBean> month) {
        this.month = month;
    }

    @Override
    public int getItemIType() {
        return 6;
    }
}
