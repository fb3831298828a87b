/*
 * Wraps a CountryDetail as an IMainPostItem of type 23, with a province flag beside it.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import java.io.Serializable;

public class CountryDestinationData implements IMainPostItem, Serializable {

    private static final long serialVersionUID = 1L;
    private CountryDetail countryDetail;
    /**
     * province defaults to false, is independent of countryDetail, and changes only through
     * setProvince.
     */
    private boolean province;

    @Override
    public int getItemIType() {
        return 23;
    }

    public CountryDetail getCountryDetail() {
        return countryDetail;
    }

    public void setCountryDetail(CountryDetail countryDetail) {
        this.countryDetail = countryDetail;
    }

    public boolean isProvince() {
        return province;
    }

    public void setProvince(boolean province) {
        this.province = province;
    }
}
