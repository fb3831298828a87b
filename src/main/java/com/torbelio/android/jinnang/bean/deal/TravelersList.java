/*
 * Wraps a traveller list for serialization. When none is set, the getter returns a fresh empty
 * list, so items added to that returned list are not kept.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.hotel.bean.user.TravellerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelersList implements Serializable {
    private List<TravellerBean> travelers;

    public void setTravelers(List<TravellerBean> travelers) {
        this.travelers = travelers;
    }

    public List<TravellerBean> getTravelers() {
        return travelers == null ? new ArrayList<TravellerBean>() : travelers;
    }
}
