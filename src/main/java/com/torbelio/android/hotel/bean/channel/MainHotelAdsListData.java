/*
 * Wraps a list of ad records so they can sit in a list of IMainHotelItem entries as one item.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.List;

public class MainHotelAdsListData implements IMainHotelItem {

    private List<AdverInfo> qyAds;

    public MainHotelAdsListData(List<AdverInfo> qyAds) {
        this.qyAds = qyAds;
    }

    public List<AdverInfo> getQyAds() {
        return qyAds;
    }

    public void setQyAds(List<AdverInfo> qyAds) {
        this.qyAds = qyAds;
    }

    @Override
    public int getItemIType() {
        // A literal 22 rather than a named constant.
        return 22;
    }
}
