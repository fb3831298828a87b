/*
 * A city-scoped point-of-interest search screen built on BaseSearchActivity, which receives a
 * "cityId" and a "cityName" and passes both to the SearchCityPoiFragment that it supplies as the
 * search fragment. Hot keywords and history appear in a grid widget, and auto-complete is turned
 * off. Searches from the search box and from taps on hot or history items both report a
 * "Search_POIList" event with the keyword through onUmengEvent. The hot list is loaded from cache
 * and then from the network, and errors are ignored.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.SearchCityPoiFragment;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

public class SearchCityPoiActivity extends BaseSearchActivity implements SearchHotHistoryListener {

    private String                            mCityId;
    private String                            mCityName;
    private SearchHotHistoryGridWidget mWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // These keys must match the extras put by startActivity; the values reach the fragment
        // through getSearchFragment.
        mCityId = TextUtil.filterNull(getIntent().getStringExtra("cityId"));
        mCityName = TextUtil.filterNull(getIntent().getStringExtra("cityName"));
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // Cancel reuses the inherited back listener, so it closes the screen.
        addTitleRightTextView(R.string.cancel, mOnBackViewClickListener);
        getSearchRootView().setPadding(DensityUtil.dip2px(10), 0, 0, 0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSearchHint(getResources().getString(R.string.deal_main_search));
        // Auto-complete is disabled here, so typing produces no suggestion list.
        setAutoCompleteEnable(false);
    }

    @Override
    public View setHotHistoryContentView() {
        // The grid widget calls back into this activity for taps on items and for clearing
        // history.
        mWidget = new SearchHotHistoryGridWidget(this);
        mWidget.setListener(this);
        return mWidget.getContentView();
    }

    @Override
    public Fragment getSearchFragment() {
        // Each call builds a new fragment bound to this screen's city id and name.
        return SearchCityPoiFragment.newInstance(this, mCityId, mCityName);
    }

    @Override
    public void executeSearchFrameRefresh(String keywords) {
        super.executeSearchFrameRefresh(keywords);
        // The event is reported after the base search runs, once for each search started from the
        // search box.
        onUmengEvent("Search_POIList", keywords);
    }

    @Override
    public void onClickHotHistoryItem(String keywords) {
        executeSelectedKeywordsSearch(keywords);
        // Taps on hot or history items report the same event as typed searches.
        onUmengEvent("Search_POIList", keywords);
    }

    @Override
    public void onClickClearHistoryView() {
        // This is the same global history store that QaSearchActivity clears, so clearing here
        // also empties history there.
        QaShareUtil.clearGlobalSearchHistoryData(this);
        invalidateHistoryViewContent(null);
    }

    @Override
    public void invalidateHistoryViewContent(List<String> historyData) {
        super.invalidateHistoryViewContent(historyData);
        mWidget.invalidateHistoryItem(historyData);
    }


    @Override
    public void executeHotSearchRefresh() {
        // Empty hot-history parameters are sent with the base header, and the result is parsed as
        // a list of strings.
        ObjectRequest<List<String>> objectRequest = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_HISTORY, String.class, SearchHttpUtil.getHotHistoryParams(""), SearchHttpUtil.getBaseHeader());
        // Uses its own cache key, so this cached list stays apart from the main search screen's
        // hot data.
        objectRequest.setCacheKey("poi_hot_search");
        JoyHttp.getLauncher().launchCacheAndRefresh(objectRequest).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> result) {
                mWidget.invalidateHotItem(result);
            }
        }, new QyerErrorAction() {
            // Errors are ignored, so the grid keeps any cached hot keywords already shown.
            @Override
            public void call(Throwable error) {
            }
        });
    }

    /**
     * Both extras are read in initData; the activity opens with no custom transition.
     */
    public static void startActivity(Activity activity, String cityId, String cityName) {
        Intent intent = new Intent(activity, SearchCityPoiActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        activity.startActivity(intent);
    }
}
