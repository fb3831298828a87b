/*
 * A search screen built on BaseSearchActivity and marked @Deprecated, which shows hot keywords,
 * search history and recently searched hotel cities, with auto-complete. It searches once at
 * creation with the optional "keywords" extra, and it reloads history from QaShareUtil on every
 * resume. executeHotSearchRefresh loads hot data from cache and then from the network, puts a
 * fixed domestic-hotel entry first in the hotel-city list and stores the result in searchResult.
 * It then asks GetSearchHotelUtils for recent hotel searches, which come back through
 * updateHotelLately and are added to the same widget. The static start methods launch
 * QyerSearchActivity, not this class.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.search.AutoCompleteAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelLastlyList;
import com.torbelio.android.jinnang.bean.search.BaseSearchItem;
import com.torbelio.android.jinnang.bean.search.HotRecommendItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.GetSearchHotelUtils;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * {@link #startActivity(Activity)} 各个业务模块入口 <br />
 * {@link #setHotHistoryContentView} 热搜历史视图 <br />
 * {@link #executeHotSearchRefresh} 热搜数据请求 <br />
 * {@link #onClickClearHistoryView} 清除搜索历史视图 <br />
 */
@Deprecated
public class QaSearchActivity extends BaseSearchActivity implements SearchHotHistoryListener, SearchHotHotelListener {

    /**
     * Created in setHotHistoryContentView; the history, hot-data and hotel callbacks all write to
     * it, so they rely on it existing first.
     */
    private SearchHotHistoryWidget        historyWidget;
    private QaAutoCompleteWidget<AutoCompleteAdapter> mAutoCompleteWidget;
    /**
     * Starts empty and is replaced in initData with the filtered "keywords" extra; onCreate runs
     * one search with whatever it holds.
     */
    private String                                    mDefaultKeywords        = "";
    /** 返回的热搜、推荐等数据 */
    private BaseSearchItem            searchResult            = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根据关键字执行一次搜索
        executeSelectedKeywordsSearch(mDefaultKeywords);
    }

    @Override
    protected void initData() {
        super.initData();
        mDefaultKeywords = TextUtil.filterNull(getIntent().getStringExtra("keywords"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 搜索历史刷新
        List<String> historyData = QaShareUtil.getGlobalSearchHistoryData(this);
        // History is read again on each resume, so entries added or cleared while away show up
        // when the user returns.
        invalidateHistoryViewContent(historyData);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The right-hand cancel text reuses the inherited back listener, so it closes the screen
        // the same way the back button does.
        addTitleRightTextView(R.string.cancel, mOnBackViewClickListener);
        getSearchRootView().setPadding(DensityUtil.dip2px(10), 0, 0, 0);
        setSearchHint(QaApplication.getCommonPrefs().getMainSearchHint());
        setAutoCompleteEnable(true);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The auto-complete widget is built with an AutoCompleteAdapter and handed to the base
        // class, which works with setAutoCompleteEnable(true) from initTitleView.
        mAutoCompleteWidget = new QaAutoCompleteWidget<AutoCompleteAdapter>(this);
        mAutoCompleteWidget.setAdapter(new AutoCompleteAdapter());
        setAutoCompleteWidget(mAutoCompleteWidget);
    }

    @Override
    public View setHotHistoryContentView() {
        // This activity registers as both the hot/history listener and the hotel listener;
        // executeHotSearchRefresh later checks that the hotel listener is set.
        historyWidget = new SearchHotHistoryWidget(this);
        historyWidget.setListener(this);
        historyWidget.setHotelListener(this);
        return historyWidget.getContentView();
    }

    @Override
    public void onClickHotHistoryItem(String keywords) {
        executeSelectedKeywordsSearch(keywords);
    }

    @Override
    public void invalidateHistoryViewContent(List<String> historyData) {
        super.invalidateHistoryViewContent(historyData);
        historyWidget.invalidateHistoryItem(historyData);
    }

    @Override
    public void executeHotSearchRefresh() {
        // Asks for the "hotel_city,place,zk" groups and uses the URL itself as the cache key.
        ObjectRequest<BaseSearchItem> objectRequest = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_HISTORY, BaseSearchItem.class, SearchHttpUtil.getHotHistoryParams("hotel_city,place,zk"));
        objectRequest.setCacheKey(HttpApi.URL_GET_SEARCH_HOT_HISTORY);
        JoyHttp.getLauncher().launchCacheAndRefresh(objectRequest).subscribe(new Action1<BaseSearchItem>() {
            @Override
            public void call(BaseSearchItem result) {
                // 在首位插入国内酒店项
                List<HotRecommendItem> hotRecommendItemList = result.getHotel_city();
                // A null or empty list is replaced with a new one, so the domestic entry can
                // always be inserted.
                if (CollectionUtil.isEmpty(hotRecommendItemList))
                    hotRecommendItemList = new ArrayList<HotRecommendItem>();
                HotRecommendItem ChinaHotel = new HotRecommendItem();
                ChinaHotel.setKeyword("国内");
                ChinaHotel.setCity_name("国内酒店特卖");
                // Puts the fixed entry first: a server list [A, B] becomes [国内, A, B], and an
                // empty one becomes just [国内].
                hotRecommendItemList.add(0, ChinaHotel);
                result.setHotel_city(hotRecommendItemList);

                // Kept so executeHotHotelSearchRefresh and updateHotelLately can reuse the
                // hotel-city list.
                searchResult = result;
                historyWidget.invalidateHotItem(result);
                // The recent-hotel lookup runs only after hot data arrives, and only when a hotel
                // listener is set.
                if (historyWidget != null && historyWidget.getmHotelListener() != null) {
                    executeHotHotelSearchRefresh();
                }
            }
        }, new QyerErrorAction() {

            // Errors are ignored, so the hot section keeps whatever it showed before, such as
            // cached data.
            @Override
            public void call(Throwable error) {
            }
        });
    }

    @Override
    public void onClickClearHistoryView() {
        // Clears both the stored history and the widget; the null list tells the view there is
        // nothing to show.
        QaShareUtil.clearGlobalSearchHistoryData(this);
        invalidateHistoryViewContent(null);
    }

    @Override
    public void executeHotHotelSearchRefresh() {
        ArrayList<String> listIds = QaApplication.getCommonPrefs().getCityHistoryIds();
        // Runs only when saved city-history ids exist; a null hotel-city list is passed when hot
        // data hasn't arrived yet.
        if (CollectionUtil.isNotEmpty(listIds) && listIds.size() > 0) {
            GetSearchHotelUtils.getLatelySearchHotel(this, this, searchResult != null ? searchResult.getHotel_city() : null, false);
        }
    }

    @Override
    public void updateHotelLately(HotelLastlyList list) {
        // Needs searchResult to place recent hotel cities next to the hot hotel-city entries.
        historyWidget.addCityHotel(list, searchResult);
    }

    @Override
    public void onAutoCompleteItemClick(Object data) {
        super.onAutoCompleteItemClick(data);
        // Only String suggestions start a new search; other data types are handled by the base
        // class alone.
        if (data instanceof String) {
            executeSelectedKeywordsSearch((String) data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation matches the slide-in that the start methods use on entry.
        overridePendingTransition(R.anim.zslide_stay, R.anim.anim_in_to_rightout);
    }

    public static void startActivity(Activity activity) {
        // The intent targets QyerSearchActivity, so these helpers don't open this deprecated
        // screen.
        Intent intent = new Intent(activity, QyerSearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }

    public static void startActivityAndRefresh(Activity activity, String keywords) {
        Intent intent = new Intent(activity, QyerSearchActivity.class);
        intent.putExtra("keywords", keywords);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
    }
}
