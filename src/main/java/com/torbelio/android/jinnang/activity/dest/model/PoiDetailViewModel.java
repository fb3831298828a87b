/*
 * getPoiId reads the id's current value once, while the tickets are handed out as the LiveData
 * itself so callers can observe it and set it.
 */
package com.torbelio.android.jinnang.activity.dest.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.jinnang.bean.dest.PoiDetailTicket;

/**
 * The POI page's state that its ticket sheet reads (scoped to the activity): the POI id and its
 * tickets.
 */
public class PoiDetailViewModel extends ViewModel {

    public MutableLiveData<String> mPoiId = new MutableLiveData<>();
    private MutableLiveData<PoiDetailTicket> poiTicket = new MutableLiveData<>();

    public String getPoiId() {
        // Null until the page sets the id.
        return mPoiId.getValue();
    }

    public MutableLiveData<PoiDetailTicket> getPoiTicket() {
        return poiTicket;
    }
}
