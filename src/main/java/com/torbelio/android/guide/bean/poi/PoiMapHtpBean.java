/*
 * Holds a list of PoiMapBean entries under the field poi, with a plain getter and setter.
 */
package com.torbelio.android.guide.bean.poi;

import java.util.List;

public class PoiMapHtpBean {

    private List<PoiMapBean> poi;


    public List<PoiMapBean> getPoi() {
        return poi;
    }

    public void setPoi(List<PoiMapBean> poi) {
        this.poi = poi;
    }
}
