/*
 * Pairs a title with a CityHomeBean.CityCompanion as an IMainPostItem whose getItemIType is fixed
 * at 9; both fields start null.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class CityCompanionData implements IMainPostItem {
    private String               title;
    private CityHomeBean.CityCompanion companion;

    /**
     * DestCountryDetailEntryData also returns 9, but under IMainDestItem, not this interface.
     */
    @Override
    public int getItemIType() {
        return 9;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CityHomeBean.CityCompanion getCompanion() {
        return companion;
    }

    public void setCompanion(CityHomeBean.CityCompanion companion) {
        this.companion = companion;
    }
}
