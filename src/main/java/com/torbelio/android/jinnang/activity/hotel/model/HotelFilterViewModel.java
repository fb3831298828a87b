/*
 * Shares hotel-map state between the screens and widgets that hold this ViewModel, through public
 * MutableLiveData fields: selected POI, hotel results, map state, a reset signal, chosen dates and
 * the guest selection. Each field starts with no value, so observers receive nothing until
 * something sets one.
 */
package com.torbelio.android.jinnang.activity.hotel.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.hotel.activity.list.HotelFilterMapBoxHeaderWidget;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;

import java.util.Date;
import java.util.List;

/**
 * 用这个来管理酒店地图的数据
 */

public class HotelFilterViewModel extends ViewModel {

    public MutableLiveData<HotelFilters.PoisBean> selectedPoi = new MutableLiveData<>();
    public MutableLiveData<List<SearchHotelItem>> hotelList = new MutableLiveData<>();
    public MutableLiveData<HotelFilterMapBoxHeaderWidget.MapState> mapState = new MutableLiveData<>();
    /**
     * Carries a Boolean, and LiveData delivers every set value, so setting the same value twice
     * still reaches active observers as a new change.
     */
    public MutableLiveData<Boolean> resetFilter = new MutableLiveData<>();
    public MutableLiveData<List<Date>> dates = new MutableLiveData<>();
    public MutableLiveData<PeopleSelectModel> peopleSelectModel = new MutableLiveData<>();
}
