/*
 * Shares filter and map screen state as LiveData: selected district and POI, the hotel results,
 * the map state, a reset signal, the chosen dates and the people selection, so one screen part can
 * post a value that others observe.
 */
package com.torbelio.android.hotel.activity.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

import java.util.Date;
import java.util.List;

public class HotelFilterViewModel extends ViewModel {

	public MutableLiveData<HotelFilters.District.DistrictBean> selectedDistrict;
	public MutableLiveData<HotelFilters.PoisBean> selectedPoi;
	public MutableLiveData<List<SearchHotelItem>> hotelList;
	public MutableLiveData<HotelFilterMapBoxHeaderWidget.MapState> mapState;
	public MutableLiveData<Boolean> resetFilter;
	public MutableLiveData<List<Date>> dates;
	public MutableLiveData<PeopleSelectModel> peopleSelectModel;

	/**
	 * Every field is created up front so observers can attach at once; each starts with no value,
	 * so getValue returns null until something is posted.
	 */
	public HotelFilterViewModel() {
		selectedDistrict = new MutableLiveData<>();
		selectedPoi = new MutableLiveData<>();
		hotelList = new MutableLiveData<>();
		mapState = new MutableLiveData<>();
		resetFilter = new MutableLiveData<>();
		dates = new MutableLiveData<>();
		peopleSelectModel = new MutableLiveData<>();

	}

}
