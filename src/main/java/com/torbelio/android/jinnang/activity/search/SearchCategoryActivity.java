/*
 * Runs a category-specific search screen whose behaviour follows the "type" extra read in
 * initData, together with a keyword, a city id, a search-entry flag and an optional params helper.
 * The type picks the search-box hint, the list fragment built by SearchCategoryTabFragment, and
 * whether a destination history and hot-city panel is used. For "des" and "poi", history is read
 * from and written to the city-history store, and hot cities come from a cached request; other
 * types leave the panel empty. The static launchers are the entry points, and each one sets a
 * different subset of the extras.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelLastlyList;
import com.torbelio.android.jinnang.bean.search.BaseSearchItem;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

public class SearchCategoryActivity extends BaseSearchActivity implements SearchHotHistoryListener, SearchHotHotelListener {

    private BaseSearchItem searchResult = null;
    private String type;
    private String keyWords;
    private SearchDestHistoryWidget destHistoryWidget;
    private SearchEditTextWidget mSearchEditTextWidget;
    private String cityId;
    private SearchCategoryTabFragment fragment;
    private boolean isFromQyerSearch; //是否来自攻略搜索入口
    /**
     * When present, this object's keyword replaces the "keyWords" extra, and it is also handed to
     * the tab fragment.
     */
    private SearchListParamsHelper paramsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        keyWords = getIntent().getStringExtra("keyWords");
        cityId = getIntent().getStringExtra("cityId");
        isFromQyerSearch = getIntent().getBooleanExtra("isFromQyerSearch", false);

        // getSerializableExtra gives null when the caller used a launcher without "params". Only
        // startActivityFromCityOrCountry sets it.
        paramsHelper = (SearchListParamsHelper) getIntent().getSerializableExtra("params");
        if (paramsHelper != null) {
            // The helper's keyword wins even if it is null or empty, so a params launch never uses
            // a "keyWords" extra.
            keyWords = paramsHelper.getKeyword();
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleLeftBackView(mOnBackViewClickListener);

        // Adds 10dp of right padding and 2dp of title elevation, each converted to pixels.
        getSearchRootView().setPadding(0, 0, DensityUtil.dip2px(10), 0);
        getTitleView().setElevation(DensityUtil.dip2px(2));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The history panel is hidden first. It is shown again only for "des"/"poi" with no
        // keyword that were not opened from a city list.
        setAutoCompleteEnable(false);
        onHideHotHistoryView();

        // getSearchFragment builds a new SearchCategoryTabFragment each time it is called and
        // stores it in the field.
        fragment = (SearchCategoryTabFragment) getSearchFragment();
        // With a preset keyword, the key is pushed to the tab's list fragment with refresh on. The
        // search-icon click is then simulated so the widget runs the search.
        if (TextUtil.isNotEmpty(keyWords) && fragment != null && mSearchEditTextWidget != null) {
            fragment.setSearchKey(keyWords, true);
            mSearchEditTextWidget.onClick(mSearchEditTextWidget.mIvSearchIcon);
        }
        if (mSearchEditTextWidget != null) {
            // "des" and "poi" share the destination hint and the history flow. An unknown or null
            // type keeps the layout's default hint.
            if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
                mSearchEditTextWidget.setHint("搜索目的地");
                if (TextUtil.isEmpty(keyWords)) {
                    // Opened from a city list: search right away with an empty keyword
                    if (paramsHelper != null && TextUtils.equals(paramsHelper.getKeywordFromType(), "city")) {
                        // Empty keywords are allowed and the text is treated as set by code.
                        // executeSearchFrameRefresh("") then loads the city's list without typing.
                        mSearchEditTextWidget.setKeywordsEmptyEnable(true);
                        mSearchEditTextWidget.setTextProgrammatically(true);
                        executeSearchFrameRefresh("");
                    } else {
                        onShowHotHistoryView();
                    }
                }
            } else if (TextUtil.isNotEmpty(type) && type.equals("ask")) {
                mSearchEditTextWidget.setHint("搜索问答");
            } else if (TextUtil.isNotEmpty(type) && type.equals("user")) {
                mSearchEditTextWidget.setHint("搜索用户");
            } else if (TextUtil.isNotEmpty(type) && type.equals("guide")) {
                mSearchEditTextWidget.setHint("全部锦囊");
                // Allowing an empty keyword lets executeSearchFrameRefresh replace it with the
                // default guide keyword.
                mSearchEditTextWidget.setKeywordsEmptyEnable(true);
            } else if (TextUtil.isNotEmpty(type) && type.equals("feed")) {
                mSearchEditTextWidget.setHint("搜索文章");
            } else if (TextUtil.isNotEmpty(type) && type.equals("thread")) {
                mSearchEditTextWidget.setHint("搜索游记");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is re-read on every resume, so entries saved while this screen was paused are
        // shown.
        if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
            invalidateHistoryViewContent(QaShareUtil.getSearchCityHistoryData(this));
        }
    }

    @Override
    public View setHotHistoryContentView() {
        // destHistoryWidget is created only here. The other des/poi paths dereference it, so this
        // method must run before them. Other types get a null panel.
        if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
            destHistoryWidget = new SearchDestHistoryWidget(this);
            destHistoryWidget.setListener(this);
            return destHistoryWidget.getContentView();
        }
        return null;
    }

    @Override
    public void invalidateHistoryViewContent(List<String> historyList) {
        super.invalidateHistoryViewContent(historyList);
        if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
            destHistoryWidget.invalidateHistoryItem(historyList);
        }
    }

    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        // The widget is prefilled with keyWords, so initData must already have run.
        mSearchEditTextWidget = new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
        if (TextUtil.isNotEmpty(keyWords)) {
            mSearchEditTextWidget.setText(keyWords);
        }

        return mSearchEditTextWidget;
    }

    @Override
    public Fragment getSearchFragment() {
        // The fragment keeps type, cityId, the entry flag and paramsHelper in its fields, so these
        // must be read from the intent first.
        fragment = new SearchCategoryTabFragment(type, cityId, isFromQyerSearch, paramsHelper);
        return fragment;
    }

    @Override
    public void executeSearchFrameRefresh(String keywords) {
        // Example: with type "guide", an empty keyword and empty keywords enabled, the search runs
        // with "锦囊". Every other case passes the keyword through unchanged.
        if (TextUtil.isEmpty(keywords) && isKeywordsEmptyEnable()
                && TextUtil.isNotEmpty(type)
                && type.equals("guide")) {
            keywords = "锦囊";
        }

        super.executeSearchFrameRefresh(keywords);
    }

    @Override
    public void onClickHotHistoryItem(String keywords) {
        executeSelectedKeywordsSearch(keywords);
    }

    @Override
    public void executeHotSearchRefresh() {
        if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
            // Hot cities are fetched with the "hot_city" params and cached under the URL itself.
            // Each delivered result refreshes the widget's hot items, and errors are ignored.
            ObjectRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_HISTORY, BaseSearchItem.class,
                    SearchHttpUtil.getHotHistoryParams("hot_city"));
            request.setCacheKey(HttpApi.URL_GET_SEARCH_HOT_HISTORY);
            JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(new Action1<BaseSearchItem>() {
                @Override
                public void call(BaseSearchItem baseSearchItem) {
                    destHistoryWidget.invalidateHotItem(baseSearchItem);
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void updateHotelLately(HotelLastlyList hotelLastlyList) {

    }

    @Override
    public void executeHotHotelSearchRefresh() {

    }


    @Override
    public void onClickClearHistoryView() {
        // Only the city-history store is cleared. Passing null empties the widget's history list,
        // and other types do nothing here.
        if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
            QaShareUtil.clearSearchCityHistoryData(this);
            destHistoryWidget.invalidateHistoryItem(null);
        }
    }

    @Override
    public void saveHistoryKeywords(String keywords) {
        // Empty keywords are never saved. Each store is called with 6 as the last argument.
        if (TextUtil.isNotEmpty(keywords)) {
            if (TextUtil.isNotEmpty(type) && (type.equals("des") || type.equals("poi"))) {
                QaShareUtil.saveSearchCityHistoryData(this, keywords, 6);
                invalidateHistoryViewContent(QaShareUtil.getSearchCityHistoryData(this));
            } else if (TextUtil.isNotEmpty(type) && type.equals("user")) {
                QaShareUtil.saveSearchUserHistoryData(this, keywords, 6);
                invalidateHistoryViewContent(QaShareUtil.getSearchUserHistoryData(this));
            } else {
                // Other types save to the global store without refreshing any panel.
                QaShareUtil.saveGlobalSearchHistoryData(this, keywords, 6);
            }
        }
    }

    public static void startActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, SearchCategoryActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * cityId reaches DestinyListFragment through the tab fragment.
     */
    public static void startActivityWithDesOrPoi(Activity activity, String type, String cityId) {
        Intent intent = new Intent(activity, SearchCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cityId", cityId);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String type, String keyWords) {
        Intent intent = new Intent(activity, SearchCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("keyWords", keyWords);
        activity.startActivity(intent);
    }

    /**
     * The result comes back to the caller's onActivityResult under RequestCode.
     */
    public static void startActivityForResult(Activity activity, String type, String keyWords, boolean isFromQyerSearch, int RequestCode) {
        Intent intent = new Intent(activity, SearchCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isFromQyerSearch", isFromQyerSearch);
        intent.putExtra("keyWords", keyWords);
        activity.startActivityForResult(intent, RequestCode);
    }


    //From 城市 或者国家
    public static void startActivityFromCityOrCountry(Activity activity, String type, SearchListParamsHelper paramsHelper, boolean isFromQyerSearch) {
        // No "keyWords" extra is set here, so the keyword comes only from paramsHelper.
        Intent intent = new Intent(activity, SearchCategoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isFromQyerSearch", isFromQyerSearch);
        intent.putExtra("params", paramsHelper);
        activity.startActivity(intent);
    }

}
