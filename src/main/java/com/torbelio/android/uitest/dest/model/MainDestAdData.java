/*
 * Row model wrapping the place advertisement bean, with item type 4. MainDestAdvertisementProvider
 * reads only the first banner from getPlace_ad().getItems().
 */
package com.torbelio.android.uitest.dest.model;

import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

public class MainDestAdData implements IMainDestItem {

    private MainDestAdvertisementBean place_ad;

    public MainDestAdvertisementBean getPlace_ad() {
        return place_ad;
    }

    public void setPlace_ad(MainDestAdvertisementBean place_ad) {
        this.place_ad = place_ad;
    }

    @Override
    public int getItemIType() {
        return 4;
    }
}
