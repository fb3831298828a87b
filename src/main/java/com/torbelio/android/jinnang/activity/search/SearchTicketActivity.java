/*
 * Ticket search screen built on BaseSearchActivity. It reads the cached located city id, adds a
 * cancel button to the title bar and uses a marquee search box that rotates keywords from the
 * cached ticket recommendations. It shows SearchTicketSuggestWidget as the hot/history content and
 * builds a SearchCategoryTabFragment for the "des" type, scoped to that city id. cityId stays null
 * when no located city with a name is cached, and in that case the fragment receives null.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.bean.channel.MarketSearchCity;
import com.torbelio.android.hotel.utils.QyHotelMMKV;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.widget.SearchEditTextWithMarqueeWidget;
import com.torbelio.android.jinnang.activity.search.widget.SearchTicketSuggestWidget;
import com.torbelio.android.jinnang.bean.search.SearchTicketRecommend;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

/**
 * 功能：门票搜索页面
 */
public class SearchTicketActivity extends BaseSearchActivity {


    private SearchTicketSuggestWidget   destHistoryWidget;
    private SearchEditTextWithMarqueeWidget mSearchEditTextWidget;

    private SearchCategoryTabFragment fragment;
    /**
     * Category passed to SearchCategoryTabFragment; it is never changed here.
     */
    private String                    type    = "des";
    private String                    cityId;
    private String                    keyWords;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchTicketActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // cityId is set only when the cached city has a non-empty name; the id itself is not
        // checked.
        MarketSearchCity locateCity = QyHotelMMKV.getInstance(this).getCachedLocateCity();
        if (locateCity != null && TextUtil.isNotEmpty(locateCity.getName())) {
            cityId = locateCity.getId();
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        getTitleView().setElevation(DimenCons.DP_1);
        // Cancel behaves exactly like back.
        TextView cancelBack = addTitleRightTextView("取消", v -> {
            onBackPressed();
        });
        cancelBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        cancelBack.setTextColor(Color.BLACK);
        cancelBack.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(14),0);

    }


    @Override
    protected void initContentView() {
        super.initContentView();
        // Autocomplete is turned off, and the hot/history view is shown before the result fragment
        // is created.
        setAutoCompleteEnable(false);
        onShowHotHistoryView();
        getSearchFragment();
    }


    @Override
    public View setHotHistoryContentView() {
        destHistoryWidget = new SearchTicketSuggestWidget(this);
        return destHistoryWidget.getContentView();
    }


    @Override
    public SearchEditTextWidget initSearchEditTextWidget() {
        mSearchEditTextWidget = new SearchEditTextWithMarqueeWidget(this, R.layout.view_search_ugc_edittext_with_marquee);
        // Text set in code is marked as programmatic before the rotating keywords are attached.
        mSearchEditTextWidget.setTextProgrammatically(true);
        SearchTicketRecommend ticketRecommendInfo = CommonMMKV.getInstance(this).getTicketRecommendInfo();
        // The rotating keywords are set only when the cached recommendation has a non-empty
        // keyword list; otherwise the box keeps its layout default.
        if (ticketRecommendInfo != null && CollectionUtil.isNotEmpty(ticketRecommendInfo.getKeywordList()))
            mSearchEditTextWidget.setViewFlipper(ticketRecommendInfo.getKeywordList());
        return mSearchEditTextWidget;
    }

    @Override
    public Fragment getSearchFragment() {
        // Builds a new fragment on each call and keeps it in the field, using cityId as it stands
        // at that moment.
        fragment = new SearchCategoryTabFragment(type, cityId, false, null);
        return fragment;
    }

}
