/*
 * Opens the plan map with a list passed in the intent, or, when none came, fetches the user's
 * planned places for a city id. The fetch fills the same poiList and markers that the superclass
 * draws, then shows the first place. An error hides the loading view and falls back to
 * QyerErrorAction.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.dest.PoiMapDetail;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MapHttpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The map of the places the user plans to go to: the places given, or else the user's places of a
 * city, fetched when the screen opens.
 */
public class UserPlanToMapActivity extends UserPlantoActivity {

    private static final String EXTRA_CITY_ID = "cityId";

    public static void startActivity(Activity act, String title, ArrayList<PoiDetail> list, String cityId) {
        Intent intent = new Intent(act, UserPlanToMapActivity.class);
        intent.putExtra("title", title);
        // A null list leaves out the "data" extra; the city id is always put, even when null.
        if (list != null) {
            intent.putExtra("data", list);
        }
        intent.putExtra(EXTRA_CITY_ID, cityId);
        act.startActivity(intent);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        String cityId = getIntent().getStringExtra(EXTRA_CITY_ID);
        // Fetches only when the superclass found no places and no single detail and a city id was
        // given; otherwise the passed data is shown as it is.
        if (CollectionUtil.isEmpty(poiList) && detail == null && !TextUtil.isEmpty(cityId)) {
            loadPlanto(cityId);
        }
    }

    private void loadPlanto(String cityId) {
        showLoadingView();
        // A GET of the city's planned places with the signed-in user's token; the second query
        // value is left empty.
        QyerRequest<List<PoiMapDetail>> request = QyerReqFactory.newGet(HttpApi.URL_CITY_USER_PLANTO_MAP, PoiMapDetail.class,
                MapHttpUtil.getPoiListMap(cityId, "", QaApplication.getUserManager().getUserToken()), MapHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<PoiMapDetail>>() {
            @Override
            public void call(List<PoiMapDetail> data) {
                removeLoadingView();
                ArrayList<PoiDetail> list = new ArrayList<>();
                if (data != null) {
                    for (PoiMapDetail mapDetail : data) {
                        // Entries that MapUtil cannot convert come back null and are dropped.
                        PoiDetail poi = MapUtil.getPoiDetailfromMapPoiDetail(mapDetail, true);
                        if (poi != null) {
                            list.add(poi);
                        }
                    }
                }
                // With no places the empty view stays.
                if (list.isEmpty()) {
                    return;
                }
                // poiList is replaced first because the loop below reads it; the view is cleared
                // and its content rebuilt before one marker per place is added.
                poiList = list;
                clearView();
                addInforContentView(null, 0, 0);
                for (PoiDetail poi : poiList) {
                    addMarker(addPoi(poi, icon, 1));
                }
                showFirstPoi();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError e) {
                // The loading view is removed before the shared error handling runs.
                removeLoadingView();
                super.call(e);
            }
        });
    }
}
