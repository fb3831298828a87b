/*
 * Holds one country-detail result for the UI: a CountryDetail bean, the feed items built from the
 * same response, and a flag taken from the HTTP service. The interface getters read through the
 * bean. While the bean is null they fall back to an empty string or false, so callers need no null
 * check for those fields.
 */
package com.torbelio.android.jinnang.activity.dest.country.vo;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.List;

public class CountryDetailModel implements ICountryDetailModel {
    private CountryDetail detail;
    private boolean finalResponse;
    private List<IMainPostItem> rvList;

    @Override
    public String getCountryId() {
        return detail == null ? "" : detail.getId();
    }

    @Override
    public String getCountryName() {
        return detail == null ? "" : detail.getCnname();
    }

    @Override
    public String getCountryEnName() {
        return detail == null ? "" : detail.getEnname();
    }

    @Override
    public String getCountryCover() {
        // The cover is the first photo. A null bean or an empty photo list both yield an empty
        // string.
        if (detail != null && !CollectionUtil.isEmpty(detail.getPhotos())) {
            return detail.getPhotos().get(0);
        }
        return "";
    }

    @Override
    public String getCountryTagId() {
        return detail == null ? "" : detail.getTag_id();
    }

    @Override
    public boolean isBeenTo() {
        return detail != null && detail.isBeento();
    }

    public CountryDetail getDetail() {
        return detail;
    }

    public void setDetail(CountryDetail detail) {
        this.detail = detail;
    }

    @Override
    public List<IMainPostItem> getRvList() {
        return rvList;
    }

    @Override
    public boolean isFinalResponse() {
        return finalResponse;
    }

    public void setFinalResponse(boolean finalResponse) {
        this.finalResponse = finalResponse;
    }

    public void setRvList(List<IMainPostItem> rvList) {
        this.rvList = rvList;
    }
}
