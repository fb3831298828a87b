/*
 * Fetches recommended hotels as a SearchHotel, shows a loading indicator while the request runs,
 * and passes the result to the attached view. Like the nice-room presenter, it follows attach,
 * load, then dettach, and it skips the request when the network is disabled. Before delivery it
 * copies the nested search list and topic selection list up into the top-level fields of the
 * response, so the view reads them from one place.
 */
package com.torbelio.android.hotel.activity.list;

import android.content.Context;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LoadingUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public class HotelLoadRecommendPresenter {
    private LoadRecommendView loadRecommendView;
    private Context mContext;

    public void attach(LoadRecommendView loadRecommendView, Context context) {
        this.loadRecommendView = loadRecommendView;
        this.mContext = context;
    }

    public void loadRecommendData(Map<String, String> params) {
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH, SearchHotel.class, params, HotelHtpUtil.getDefaultParams());

        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingUtil.show(mContext);
                    }
                })
                .subscribe(new Action1<SearchHotel>() {
                    @Override
                    public void call(SearchHotel data) {
                        // Hidden before the null check, so a null response still clears the
                        // indicator even though the view is not called.
                        LoadingUtil.hide();

                        if (data != null) {
                            // Only a non-empty nested list overwrites the top-level list; for
                            // example, a searchList holding zero items leaves the list already in
                            // the response untouched.
                            if (data.getSearchList() != null && CollectionUtil.isNotEmpty(data.getSearchList().getList())) {
                                data.setList(data.getSearchList().getList());
                            }

                            // Same rule for topics: an empty or missing selection list keeps the
                            // existing top-level value.
                            if (data.getSearchTopic() != null && CollectionUtil.isNotEmpty(data.getSearchTopic().getSelection_list())) {
                                data.setSelection_list(data.getSearchTopic().getSelection_list());
                            }

                            if (loadRecommendView != null) {
                                loadRecommendView.onLoadRecommendDataSuccess(data);
                            }
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        // Default error handling runs first, then the indicator is hidden.
                        super.call(e);
                        LoadingUtil.hide();
                    }

                    @Override
                    public void call(JoyError ex) {
                        super.call(ex);
                        LoadingUtil.hide();
                    }
                });

    }

    public void dettach() {
        loadRecommendView = null;
    }

    public interface LoadRecommendView {
        void onLoadRecommendDataSuccess(SearchHotel response);
    }
}
