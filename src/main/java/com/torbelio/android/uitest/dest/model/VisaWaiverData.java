/*
 * Row model holding the visa-waiver destinations, with type 5 matching MainDestVisaWaiverProvider.
 * That provider hides its horizontal list when this list is null or empty and otherwise shows it
 * through HotRecommendAdpater.
 */
package com.torbelio.android.uitest.dest.model;

import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.List;

public class VisaWaiverData implements IMainDestItem{

    private List<MainDest.MainDestBean> visa_waiver;

    public List<MainDest.MainDestBean> getVisa_waiver() {
        return visa_waiver;
    }

    public void setVisa_waiver(List<MainDest.MainDestBean> visa_waiver) {
        this.visa_waiver = visa_waiver;
    }

    @Override
    public int getItemIType() {
        return 5;
    }
}
