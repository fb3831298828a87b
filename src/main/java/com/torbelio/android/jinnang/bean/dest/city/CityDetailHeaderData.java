/*
 * Carries the city detail header as an IMainDestItem of fixed type 20, holding the CityDetail, its
 * ExtraEntity and the CountryOrCityPhotos. The detail field is public as well as having accessors.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.bean.dest.CountryOrCityPhotos;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import com.torbelio.android.lib.httptask.ExtraEntity;

public class CityDetailHeaderData implements IMainDestItem {
    public CityDetail        detail;
    private ExtraEntity      extra;
    private CountryOrCityPhotos picture;

    /**
     * 20 keeps this apart from the country items in this document, which use 8 to 13.
     */
    @Override
    public int getItemIType() {
        return 20;
    }

    public CityDetail getDetail() {
        return detail;
    }

    public void setDetail(CityDetail detail) {
        this.detail = detail;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    /**
     * Returns a new empty CountryOrCityPhotos when none was set, so callers avoid a null check;
     * the new object is not stored, so each call while unset gives a different instance and
     * changes to it are lost.
     */
    public CountryOrCityPhotos getPicture() {
        if (picture == null) return new CountryOrCityPhotos();
        return picture;
    }

    public void setPicture(CountryOrCityPhotos picture) {
        this.picture = picture;
    }
}
