/*
 * Wraps a CountryDetail, the same kind of data as DestCountryDetailEntryData, as an IMainDestItem
 * of fixed type 10 instead of 9.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class DestCountryDetailGuideInfoData implements IMainDestItem {

    private CountryDetail detail;

    public CountryDetail getDetail() {
        return detail;
    }

    public void setDetail(CountryDetail detail) {
        this.detail = detail;
    }

    @Override
    public int getItemIType() {
        return 10;
    }
}
