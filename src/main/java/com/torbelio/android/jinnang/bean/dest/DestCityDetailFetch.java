/*
 * Groups the sections fetched for one city page: the city detail, a top and a bottom ad placement,
 * comment icons, related info and a POI list. Nothing has a default, so each getter returns null
 * until its setter runs.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.activity.dest.NewPoiList;
import com.torbelio.android.lib.BaseBean;

import java.util.List;

public class DestCityDetailFetch extends BaseBean<DestCityDetailFetch> {

    /**
     * The detail and both ad fields are public, so they can be read or set directly as well as
     * through their accessors.
     */
    public CityDetail detail;
    public MainDestAdvertisementBean place_ad;
    public MainDestAdvertisementBean bottom_place_ad;
    private CityDetailRelateInfo relateInfoBean;

    public MainDestAdvertisementBean getPlace_ad() {
        return place_ad;
    }

    public void setPlace_ad(MainDestAdvertisementBean place_ad) {
        this.place_ad = place_ad;
    }

    public MainDestAdvertisementBean getBottom_place_ad() {
        return bottom_place_ad;
    }

    public void setBottom_place_ad(MainDestAdvertisementBean bottom_place_ad) {
        this.bottom_place_ad = bottom_place_ad;
    }

    public CityDetail getDetail() {
        return detail;
    }

    public void setDetail(CityDetail detail) {
        this.detail = detail;
    }

    private List<MainDestCommentIcon> comment_icon;

    /**
     * The accessor pair uses camel case while the field is comment_icon; both refer to the same
     * list.
     */
    public List<MainDestCommentIcon> getCommentIcon() {
        return comment_icon;
    }

    public void setCommentIcon(List<MainDestCommentIcon> comment_icon) {
        this.comment_icon = comment_icon;
    }

    public CityDetailRelateInfo getRelateInfoBean() {
        return relateInfoBean;
    }

    public void setRelateInfoBean(CityDetailRelateInfo relateInfoBean) {
        this.relateInfoBean = relateInfoBean;
    }

    private NewPoiList poi_list;

    public NewPoiList getPoi_list() {
        return poi_list;
    }

    public void setPoi_list(NewPoiList poi_list) {
        this.poi_list = poi_list;
    }
}
