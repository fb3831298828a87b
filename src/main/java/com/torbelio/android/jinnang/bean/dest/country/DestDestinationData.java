/*
 * Wraps a CountryDetail as an IMainDestItem of fixed type 11, a third item type built on the same
 * detail after types 9 and 10.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class DestDestinationData implements IMainDestItem{

    private CountryDetail countryDetail;

    public CountryDetail getCountryDetail() {
        return countryDetail;
    }

    public void setCountryDetail(CountryDetail countryDetail) {
        this.countryDetail = countryDetail;
    }
    @Override
    public int getItemIType() {
        return 11;
    }
}
