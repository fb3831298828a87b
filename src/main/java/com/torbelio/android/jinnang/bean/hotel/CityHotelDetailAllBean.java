/*
 * Bundles three parts of a city's hotel page: UGC recommendations, editor-picked hotels and a
 * hotel guide. All three references stay null until set. The accessors are named after fields that
 * already begin with "get", which gives doubled names such as getGetCollectList.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.torbelio.android.jinnang.bean.dest.CityHotel;

public class CityHotelDetailAllBean {
    private HotelUGC         ugcRecommendList;  //"ugc推荐"
    private HotelCityRecommends getCollectList;  //"编辑推荐数据"
    private CityHotel        getHotelStrategyList;  //"攻略"

    public HotelUGC getUgcRecommendList() {
        return ugcRecommendList;
    }

    public void setUgcRecommendList(HotelUGC ugcRecommendList) {
        this.ugcRecommendList = ugcRecommendList;
    }

    public HotelCityRecommends getGetCollectList() {
        return getCollectList;
    }

    public void setGetCollectList(HotelCityRecommends getCollectList) {
        this.getCollectList = getCollectList;
    }

    public CityHotel getGetHotelStrategyList() {
        return getHotelStrategyList;
    }

    public void setGetHotelStrategyList(CityHotel getHotelStrategyList) {
        this.getHotelStrategyList = getHotelStrategyList;
    }
}
