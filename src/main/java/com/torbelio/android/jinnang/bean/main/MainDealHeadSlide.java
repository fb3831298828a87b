/*
 * Wraps a list of AdverInfo slides and a list of MarketCategory icons, and reports TYPE_BANNER as
 * its item type so it takes that slot in a list of IMainDealItemV2 items. Both lists stay null
 * until set.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;
import java.util.List;

public class MainDealHeadSlide implements Serializable, IMainDealItemV2 {

    private List<AdverInfo> slide_data;
    private List<MarketCategory> icons;

    public List<AdverInfo> getSlide_data() {
        return slide_data;
    }

    public void setSlide_data(List<AdverInfo> slide_data) {
        this.slide_data = slide_data;
    }

    public List<MarketCategory> getIcons() {
        return icons;
    }

    public void setIcons(List<MarketCategory> icons) {
        this.icons = icons;
    }

    @Override
    public int getItemIType() {
        return TYPE_BANNER;
    }

}
