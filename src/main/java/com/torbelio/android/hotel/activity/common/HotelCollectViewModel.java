/*
 * Holds state shared by the favorites activity and its list fragment: selected dates and counts,
 * guest details, and the city id used to filter.
 */
package com.torbelio.android.hotel.activity.common;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

public class HotelCollectViewModel extends ViewModel {
    public MutableLiveData<HotelDetailSelectDateEntity> dateLiveData = new MutableLiveData<>();
    public MutableLiveData<PeopleSelectModel> peopleData = new MutableLiveData<>();
    public MutableLiveData<String> cityId = new MutableLiveData<>();

}
