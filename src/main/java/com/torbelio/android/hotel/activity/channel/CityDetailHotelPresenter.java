/*
 * Loads three sets of hotel data for a city screen (filters, a city hotel guide list and a hotel
 * selection board) and reports each result to an attached CityDetailHotelView. Each request method
 * returns at once when the device has no network. Otherwise it builds a GET request, launches it
 * through JoyHttp's refresh-only launcher and subscribes a success handler and an error handler.
 * Results reach the view only while one is attached: attach sets it, detach clears it, and every
 * callback checks for null. Thrown errors and null responses go to the matching error callback,
 * and so do empty responses for the two list requests.
 */
package com.torbelio.android.hotel.activity.channel;

import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.activity.list.HotelFilters;
import com.torbelio.android.hotel.bean.channel.HotelBoardModel;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.selection.HotelListDes;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CityDetailHotelPresenter {

    /**
     * Null until attach and again after detach; every callback guards on it.
     */
    private CityDetailHotelView cityDetailHotelView;

    public void attach(CityDetailHotelView cityDetailHotelView) {
        this.cityDetailHotelView = cityDetailHotelView;
    }

    /**
     * 顶部筛选栏（入住日期、离店日期、搜索按钮等）
     *
     * @param destId 搜索结果id
     */
    public void getFilters(String destId) {
        // Without network no request is made and no callback fires, so the view gets neither
        // success nor error.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_FILTERS, HotelFilters.class, HotelHtpUtil.getHotelFilters(destId, ""));

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelFilters>() {
            @Override
            public void call(HotelFilters hotelFilters) {
                if (cityDetailHotelView != null) {
                    // Unlike the two list requests, any non-null response counts as success here,
                    // whatever it contains.
                    if (hotelFilters != null) {
                        cityDetailHotelView.getFiltersSuccess(hotelFilters);
                    } else {
                        cityDetailHotelView.getFiltersError();
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (cityDetailHotelView != null) {
                    cityDetailHotelView.getFiltersError();
                }
            }

            // This JoyError overload adds nothing beyond super; the view is notified from the
            // Throwable overload.
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    /**
     * 城市住宿攻略
     */
    public void getHotelList(Map<String, String> params) {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        // These puts write into the caller's map and overwrite any values it held for the same
        // keys. The request therefore always asks for page 1 with 10 items and both flags at 0.
        // params must be non-null and mutable, and the caller sees these entries afterwards.
        params.put("count", "10");
        params.put("page", "1");
        params.put("with_collection", "0");
        params.put("with_poi", "0");
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_CITY_HOTEL_GUIDE, SearchHotel.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchHotel>() {
            @Override
            public void call(SearchHotel guideHotel) {
                if (cityDetailHotelView != null) {
                    // A null response and an empty list both go to getHotelListError, so the
                    // success callback never receives an empty list.
                    if (guideHotel != null && CollectionUtil.isNotEmpty(guideHotel.getList())) {
                        cityDetailHotelView.getHotelListSuccess(guideHotel.getList());
                    } else {
                        cityDetailHotelView.getHotelListError();
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (cityDetailHotelView != null) {
                    cityDetailHotelView.getHotelListError();
                }
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    /**
     * 酒店精选列表
     */
    public void getHotelSelection(String destId) {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }

        QyerRequest qyerRequest = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_BOARD, HotelBoardModel.class, HotelHtpUtil.getHotelBoard(destId));
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<HotelBoardModel>() {
            @Override
            public void call(HotelBoardModel hotelBoardModel) {
                if (cityDetailHotelView != null) {
                    // Same rule as the guide list: a null board or an empty selection_list is
                    // reported as an error.
                    if (hotelBoardModel != null && CollectionUtil.isNotEmpty(hotelBoardModel.getSelection_list())) {
                        cityDetailHotelView.getHotelSelectionSuccess(hotelBoardModel.getSelection_list());
                    } else {
                        cityDetailHotelView.getHotelSelectionError();
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                if (cityDetailHotelView != null) {
                    cityDetailHotelView.getHotelSelectionError();
                }
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    /**
     * Subscriptions are not kept, so requests in flight still complete; their callbacks then find
     * no view and do nothing.
     */
    public void detach() {
        cityDetailHotelView = null;
    }

    /**
     * Callbacks come in success/error pairs, one pair for each request method of the presenter.
     */
    public interface CityDetailHotelView {

        void getFiltersSuccess(HotelFilters hotelFilters);

        void getFiltersError();

        void getHotelListSuccess(List<SearchHotelItem> guideHotels);

        void getHotelListError();

        void getHotelSelectionSuccess(List<HotelListDes> selections);

        void getHotelSelectionError();

    }

}
