/*
 * Fetches real-time prices for a batch of hotels from one multi-price endpoint, writes them onto
 * the HotelSubItem objects passed in, and then tells an attached view to refresh. A caller
 * attaches a MultiRealTimeView, calls one of the two loadRealTimePrice overloads, and calls
 * dettach when leaving. dettach clears the view and aborts only the tagged request made by the
 * first overload. Results are matched to items by hotel id through the given map, so the items are
 * changed in place and the view gets only a no-argument callback.
 */
package com.torbelio.android.hotel.activity;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelMultiRealTimePriceList;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MultiRealTimePresenter {

    /**
     * Null before attach and after dettach; each success callback checks it before calling back.
     */
    protected MultiRealTimeView multiRealTimeView;

    public void attach(MultiRealTimeView multiRealTimeView) {
        this.multiRealTimeView = multiRealTimeView;
    }

    public MultiRealTimeView getMultiRealTimeView() {
        return multiRealTimeView;
    }

    public interface MultiRealTimeView {
        void onLoadMultiRealTimeSuccess();
    }

    /**
     * Requests prices for every key of hotelHashMap, so the keys must be hotel ids: response
     * entries are looked up by hotel_id in this same map. Nothing is sent when the device is
     * offline or the map is empty, and in that case the view is never called back.
     */
    public void loadRealTimePrice(final HashMap<String, HotelSubItem> hotelHashMap, Map<String, String> extraParams) {
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            return;
        }
        if (hotelHashMap.size() <= 0) {
            return;
        }
        StringBuilder idSb = new StringBuilder();
        // HashMap key order is unspecified, so the ids go out in no fixed order, and each id gets
        // a trailing comma. For example, keys 12 and 34 give "12,34," or "34,12,".
        for (String key : hotelHashMap.keySet()) {
            idSb.append(key).append(',');
        }
        LogMgr.e(idSb.toString());
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.putAll(extraParams);
        // The regex strips only the final comma, turning "12,34," into "12,34". This put and the
        // token put come after putAll, so they win over any same-named key in extraParams, while
        // extraParams itself overrides the defaults.
        params.put("hotel_ids", idSb.toString().replaceAll(",$", ""));
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, HotelMultiRealTimePriceList.class, params);
        // The tag is what lets dettach abort this request while it is in flight.
        JoyHttp.getLauncher().launchRefreshOnly(request, "qyer/hotel/multi_price_list").subscribe(new Action1<HotelMultiRealTimePriceList>() {
            @Override
            public void call(HotelMultiRealTimePriceList response) {
                // A null response or an empty price list leaves the items untouched and skips the
                // view callback.
                if (response != null && CollectionUtil.isNotEmpty(response.getPrice_list())) {
                    for (int i = 0; i < response.getPrice_list().size(); i++) {
                        HotelMultiRealTimePriceList.PriceListBean priceListBean = response.getPrice_list().get(i);
                        // Entries whose hotel_id is not a key in the map are ignored.
                        HotelSubItem item = hotelHashMap.get(priceListBean.getHotel_id());
                        if (priceListBean != null && item != null) {
                            item.setHasLoadedRealTimePrice(true);
                            item.setDynamicSuppliers(priceListBean.getList());
                        }
                    }
                    // the view is gone once the presenter has been detached
                    if (multiRealTimeView != null) {
                        multiRealTimeView.onLoadMultiRealTimeSuccess();
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }


    /**
     * Sends the ids of mHotelItems rather than the map keys, but still matches results through
     * hotelHashMap. A listed item that is missing from the map is therefore requested yet never
     * updated, and items repeated in the list repeat their id in hotel_ids.
     */
    public void loadRealTimePrice(final HashMap<String, HotelSubItem> hotelHashMap, Map<String, String> extraParams, List<? extends HotelSubItem> mHotelItems) {
        if (DeviceUtil.isNetworkDisable(BaseApplication.getContext())) {
            return;
        }
        if (CollectionUtil.isEmpty(mHotelItems)) {
            return;
        }
        StringBuilder idSb = new StringBuilder();
        for (HotelSubItem entity : mHotelItems) {
            idSb.append(entity.getId()).append(',');
        }
        LogMgr.e(idSb.toString());
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.putAll(extraParams);
        params.put("hotel_ids", idSb.toString().replaceAll(",$", ""));
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE, HotelMultiRealTimePriceList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelMultiRealTimePriceList>() {
            @Override
            public void call(HotelMultiRealTimePriceList response) {
                if (response != null && CollectionUtil.isNotEmpty(response.getPrice_list())) {
                    for (int i = 0; i < response.getPrice_list().size(); i++) {
                        HotelMultiRealTimePriceList.PriceListBean priceListBean = response.getPrice_list().get(i);
                        HotelSubItem item = hotelHashMap.get(priceListBean.getHotel_id());
                        if (priceListBean != null && item != null) {
                            item.setHasLoadedRealTimePrice(true);
                            item.setDynamicSuppliers(priceListBean.getList());
                        }
                    }
                    // this request has no tag, so it can still complete after detach
                    if (multiRealTimeView != null) {
                        multiRealTimeView.onLoadMultiRealTimeSuccess();
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    /**
     * Clears the view first so a late success callback skips the notification, then aborts
     * requests carrying the first overload's tag; requests from the untagged second overload keep
     * running.
     */
    public void dettach() {
        multiRealTimeView = null;
        JoyHttp.abort("qyer/hotel/multi_price_list");
    }
}
