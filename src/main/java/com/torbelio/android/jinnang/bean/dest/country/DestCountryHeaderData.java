/*
 * Carries the country header as an IMainDestItem of fixed type 8, holding the CountryDetail, its
 * ExtraEntity and the CountryOrCityPhotos picture list.
 */
package com.torbelio.android.jinnang.bean.dest.country;

import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import com.torbelio.android.lib.httptask.ExtraEntity;

public class DestCountryHeaderData implements IMainDestItem {

    private CountryDetail detail;
    private ExtraEntity extra;
    private CountryOrCityPhotos pic_list;

    public CountryDetail getDetail() {
        return detail;
    }

    public void setDetail(CountryDetail detail) {
        this.detail = detail;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    /**
     * Unlike CityDetailHeaderData.getPicture, this returns null when no photos were set, so
     * callers must check for it.
     */
    public CountryOrCityPhotos getPic_list() {
        return pic_list;
    }

    public void setPic_list(CountryOrCityPhotos pic_list) {
        this.pic_list = pic_list;
    }

    @Override
    public int getItemIType() {
        return 8;
    }
}
