/*
 * Fetches a city's special hotel list over HTTP and hands the parsed HotelNiceRoom to whichever
 * view is attached. Callers attach a view first, call loadNiceRoomData with query parameters, and
 * dettach when the screen goes away. The success callback checks for null, so a response that
 * arrives after dettach is dropped. No request is sent when the network is disabled, and failures
 * get only the default JoyErrorAction handling, with no view callback.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;

import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.Map;

import rx.functions.Action1;

public class HotelLoadNiceRoomPresenter {
    private LoadNiceRoomView loadNiceRoomView;
    private Context mContext;

    public void attach(LoadNiceRoomView loadNiceRoomView, Context context) {
        this.loadNiceRoomView = loadNiceRoomView;
        this.mContext = context;
    }

    public void loadNiceRoomData(Map<String, String> params) {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        // The caller's params and HotelHtpUtil's default parameters are both passed to the request
        // factory for this GET.
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_CITY_SPECIAL_LIST, HotelNiceRoom.class, params, HotelHtpUtil.getDefaultParams());

        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe(new Action1<HotelNiceRoom>() {
                    @Override
                    public void call(HotelNiceRoom data) {
                        // Guards against a response landing after dettach has cleared the view.
                        if (loadNiceRoomView != null) {
                            loadNiceRoomView.onLoadNiceRoomDataSuccess(data);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError ex) {
                        super.call(ex);
                    }
                });

    }

    public void dettach() {
        loadNiceRoomView = null;
    }

    public interface LoadNiceRoomView {
        void onLoadNiceRoomDataSuccess(HotelNiceRoom response);
    }
}
