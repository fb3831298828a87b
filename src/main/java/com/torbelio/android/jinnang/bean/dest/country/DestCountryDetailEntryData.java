/*
 * Wraps a CountryDetail as an IMainDestItem of fixed type 9; the detail is null until
 * setCountryDetail is called.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class DestCountryDetailEntryData implements IMainDestItem {
    private CountryDetail countryDetail;

    public CountryDetail getCountryDetail() {
        return countryDetail;
    }

    public void setCountryDetail(CountryDetail countryDetail) {
        this.countryDetail = countryDetail;
    }

    @Override
    public int getItemIType() {
        return 9;
    }
}
