/*
 * Carries a point's detail record and its ticket data together in one serializable object.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class PoiDetailWrapper implements Serializable {

    private PoiDetail poiDetail;
    /**
     * Null until set; it is independent of poiDetail.
     */
    private PoiDetailTicket poiTicket;

    public PoiDetail getPoiDetail() {
        return poiDetail;
    }

    public void setPoiDetail(PoiDetail poiDetail) {
        this.poiDetail = poiDetail;
    }

    public PoiDetailTicket getPoiTicket() {
        return poiTicket;
    }

    public void setPoiTicket(PoiDetailTicket poiTicket) {
        this.poiTicket = poiTicket;
    }
}
