/*
 * Runs a deal home screen: a two-column grid list under a header with hotel and flight tabs, plus
 * a search bar floating above the list. The home response (MarketHomeHotel) refreshes the header
 * banner and the hotel controller, while MainDealFlightController loads flight data on its own and
 * reports back through onTabDataReady. Whichever tab is current has its items kept at the front of
 * the adapter data, and mAdviseDataSize counts them so a tab switch can cut out exactly that
 * prefix and insert the new one. The controllers are created in initContentView, so
 * onFragmentFirstVisible and every tab or search callback depend on that having run first. Screens
 * started for a result, such as date, hotel destination and flight cities, report back through
 * onActivityResult, and the locate button routes the found city to the tab stored in
 * tempClickLocateTab.
 */
package com.torbelio.android.jinnang.activity.main.deal2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DateSelectActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.DealDiscountActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.hotel.SearchHotelActivity;
import com.torbelio.android.jinnang.activity.main.deal.DealGroupRvActivity;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealRvAdapter2;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchCondition;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.bean.main.DealMarketHomeProduct;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealAdData;
import com.torbelio.android.jinnang.bean.main.MainDealHeadSilde;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeFlight;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeHotel;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTabProductList;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeTopic;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MainDealRvFragment2 extends BaseHttpRvFragmentEx<MarketHomeHotel> implements ExBaseWidget.OnWidgetViewClickListener, MainDealHeaderWidget.MarketTabChangeListener, TabDataListener,
        BaseRvAdapter.OnItemChildClickListener<IMainDealItem>, SwipeRefreshLayout.OnRefreshListener, BaseRvAdapter.OnItemClickListener<IMainDealItem>, MainDealSearchWidget.SearchBarOpenListener {
    /**
     * Resolved once, when the class is loaded, and shown as a toast when a one-shot location fix
     * fails.
     */
    private static final String LOCATE_ERROR_MSG = ResourcesUtil.getString(R.string.map_location_fail);
    /**
     * Request codes given to SearchHotelActivity and matched again in onActivityResult to decide
     * which header field and controller receive the chosen place.
     */
    private static final int REQUEST_CODE_HOTEL_DEST = 101;
    private static final int REQUEST_CODE_FLIGHT_DEPARTURE = 102;
    private static final int REQUEST_CODE_FLIGHT_DEST = 103;
    private MainDealHeaderWidget mHeaderWidget;
    private MainDealSearchWidget mSearchWidget;
    private MainDealRvAdapter2 mAdapter;
    /**
     * 初始展示的tab：0：酒店 1：机票，-1表示不切换
     */
    private int mShowPosition = -1;

    /**
     * Holds the hotel search condition (selected dates, search content) and builds the list items
     * shown while the hotel tab is current.
     */
    private MainDealHotelController mHotelController;
    /**
     * Loads flight tab content asynchronously, and setDataListener(this) makes onTabDataReady the
     * path through which its items arrive.
     */
    private MainDealFlightController mFlightController;
    /**
     * 临时记录点击位置定位的tab
     */
    private int tempClickLocateTab;
    /**
     * 列表中商品数据之前的tab数据条数
     */
    private int mAdviseDataSize;

    /**
     * Runs in this order: prepare the hotel search and the departure city, start the home data
     * load, then start the flight tab load, whose items come back later through onTabDataReady.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mHotelController.initHotelSearch();
        mFlightController.initDepartureCity();
        launchCacheAndRefreshByNetworkStatus();
        mFlightController.launchFlightTab();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        // Visibility can change after the fragment has left its activity, and the header and
        // adapter calls below would then have nothing to act on.
        if (getActivity() == null) {
            return;
        }
        if (isVisible) {
            mHeaderWidget.onResume();
            mAdapter.onResume();
            // setInitialTabPosition may store a tab before the fragment is shown, and it is
            // applied here on the first visible pass. Resetting it to -1 stops every later return
            // to the foreground from switching tabs again.
            if (mShowPosition != -1) {
                showTab(mShowPosition);
                mShowPosition = -1;
            }
        } else {
            mHeaderWidget.onPause();
            mAdapter.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave all state untouched. Past this check, data is read
        // without a null test, so a RESULT_OK reply must carry an Intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both extras are read before the switch, and each case uses only the one that fits its
        // request code and null-checks it.
        MarketHomeFlight.SearchResult flightBean = (MarketHomeFlight.SearchResult) data.getSerializableExtra("flightBean");
        HotelSearchRecommend hotelBean = data.getParcelableExtra("hotelBean");
        switch (requestCode) {
            // Request code 112 carries a raw List under "data01", which becomes the hotel
            // controller's selected dates.
            case 112:
                List dates = (List) data.getSerializableExtra("data01");
                mHotelController.setSelectDates(dates);
                break;
            // Updates both the visible hotel search name and the search content in the condition
            // that onSearchBtnClick later passes on.
            case REQUEST_CODE_HOTEL_DEST:
                if (hotelBean != null) {
                    mHeaderWidget.setHotelSearchName(hotelBean.getName(), true);
                    mHotelController.getHotelCondition().setSearchContent(hotelBean);
                }
                break;
            // A new departure city is stored with its id, name and key (the key later becomes a
            // query parameter name), and flight tickets are reloaded for that city id.
            case REQUEST_CODE_FLIGHT_DEPARTURE:
                if (flightBean != null) {
                    mHeaderWidget.setFlightDeparture(flightBean.getName(), true);
                    mFlightController.setDepartureCity(new MarketSearchCity(flightBean.getId(), flightBean.getName(), flightBean.getKey()));
                    mFlightController.launchFlightTicketsByCityId(flightBean.getId());
                }
                break;
            // Only the destination name is kept; onSearchBtnClick refuses to search while it is
            // empty.
            case REQUEST_CODE_FLIGHT_DEST:
                if (flightBean != null) {
                    mHeaderWidget.setFlightDestination(flightBean.getName());
                    mFlightController.setDestCity(flightBean.getName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContentView() {
        // FOCUS_BLOCK_DESCENDANTS keeps child views of the list from taking focus.
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        setSwipeRefreshEnable(true);
        setOnRefreshListener(this);
        // Moves the end position of the refresh spinner 15dp further down than its default.
        int end = getSwipeRefreshLayout().getProgressViewEndOffset() + DensityUtil.dip2px(15);
        getSwipeRefreshLayout().setProgressViewEndTarget(false, end);

        // Two spans per row; MyItemDecoration adds side padding only to items of view type 8.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getRecyclerView().addItemDecoration(new MyItemDecoration());
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.bg_filter_item));

        mAdapter = new MainDealRvAdapter2(getActivity());
        setAdapter(mAdapter);
        // The whole list comes from one home response plus the tab prefix, so paging is turned
        // off.
        setLoadMoreEnable(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        mHeaderWidget = new MainDealHeaderWidget(getActivity());
        mHeaderWidget.setOnWidgetViewClickListener(this);
        mHeaderWidget.setTabChangeListener(this);
        // The header is an adapter header, so data indexes start after getHeaderLayoutCount(),
        // which removeDataBeforeProductData relies on.
        addHeaderView(mHeaderWidget.getContentView());

        mSearchWidget = new MainDealSearchWidget(getActivity());
        mSearchWidget.setOnWidgetViewClickListener(this);
        mSearchWidget.setListener(this);

        // Added to the content parent rather than to the list, so the search bar stays in place
        // while the list scrolls under it and is fed the scroll events below.
        getContentParent().addView(mSearchWidget.getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // The adapter's resume hook runs when scrolling stops and its pause hook while
                    // a fling settles. Dragging leaves the adapter in whichever state it was in.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mAdapter.onScrollResume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mAdapter.onScrollPause();
                        break;
                    default:
                        break;
                }
                // Every state change, dragging included, is also passed to the search widget.
                mSearchWidget.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mSearchWidget.onScrolled(recyclerView, dx, dy);
            }
        });

        // Both controllers share the header widget, so they can write search names, dates and
        // cities straight into it.
        mHotelController = new MainDealHotelController(mHeaderWidget);
        mFlightController = new MainDealFlightController(getActivity(), mHeaderWidget);
        mFlightController.setDataListener(this);

    }

    @Override
    public void onShowHotelTab() {
        UmengAgent.onEvent(getActivity(), "mallTabClick", "hotel");
        QyerAgent.onQyEvent("mallTabClick", "hotel");
        mHotelController.onHotelTabShow();
        // Until the first home response has reached the hotel controller there is nothing to show,
        // and the list stays as it is until invalidateContent fills it.
        if (mHotelController.getOriginalData() != null) {
            removeDataBeforeProductData();
            addDataBeforeProductData(mHotelController.getRvList());
        }
    }

    @Override
    public void onShowFlightTab() {
        UmengAgent.onEvent(getActivity(), "mallTabClick", "flight");
        QyerAgent.onQyEvent("mallTabClick", "flight");
        // With no flight data and no load running, both flight loads start and the prefix swap
        // happens later in onTabDataReady. The isLaunchingData check stops repeated taps from
        // starting duplicate loads. Otherwise the current flight items replace the prefix at once.
        if (mFlightController.getOriginalData() == null && !mFlightController.isLaunchingData()) {
            mFlightController.launchFlightTab();
            mFlightController.launchFlightTickets();
        } else {
            removeDataBeforeProductData();
            addDataBeforeProductData(mFlightController.getRvList());
        }
    }

    @Override
    public void onTabDataReady(int position, List<IMainDealItem> list) {
        // Data arriving for a tab the user has already left is dropped, so a slow flight load
        // cannot overwrite the hotel prefix.
        if (getCurrentTab() == position) {
            removeDataBeforeProductData();
            addDataBeforeProductData(list);
        }
    }

    @Override
    protected ObjectRequest<MarketHomeHotel> getRequest(int page, int perpage) {
        // page and perpage are ignored: every call builds the same GET, and the URL is the cache
        // key, so there is a single cached copy of the home response.
        QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HttpApi.URL_MARKET_ENTRY_HOTEL, MarketHomeHotel.class, DealHtpUtil.getLastminuteHomeDataParams(), DealHtpUtil.getBaseHeader());
        request.setCacheKey(HttpApi.URL_MARKET_ENTRY_HOTEL);
        return request;
    }

    @Override
    protected boolean invalidateContent(MarketHomeHotel marketHomeHot) {
        // Refreshes the banner when the response has a nav block, and always passes the response
        // to the hotel controller.
        MainDealHeadSilde headSlide = marketHomeHot.getNav();
        if (headSlide != null) {
            mHeaderWidget.invalidateBanner(headSlide.getSlide_data());
        }
        mHotelController.invalidateData(marketHomeHot);
        // On the hotel tab the adapter data is replaced by a copy of the controller's list, so
        // later in-place removals from the adapter never change the controller's own list.
        // Example: 4 hotel items give mAdviseDataSize 4. On the flight tab the list is left alone.
        if (getCurrentTab() == 0) {
            List<IMainDealItem> adviseDatas = new ArrayList<>(mHotelController.getRvList());
            mAdviseDataSize = adviseDatas.size();
            mAdapter.setData(adviseDatas);
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // The home request is re-run in swipe mode, and the flight loads are started separately
        // because they do not come from the home response.
        if (isNetworkEnable()) {
            setRefreshMode(RefreshMode.SWIPE);
            launchRefreshOnly();
            /**
             * 拉起机票tab数据和机票tab栏目单独更新
             */
            mFlightController.launchFlightTab();
            mFlightController.launchFlightTickets();
        } else {
            // Without a network the spinner that the swipe gesture started is hidden again.
            hideSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    @Override
    public void showLoading() {
        // While a swipe refresh is running, only the swipe spinner is shown and the base loading
        // view is hidden, so two indicators never appear together.
        if (isSwipeRefreshing()) {
            showSwipeRefresh();
            super.hideLoading();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        hideSwipeRefresh();
        super.hideLoading();
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Clicks from both the header widget and the floating search widget arrive here and are
        // sorted by view id.
        switch (v.getId()) {
            case R.id.tvSearchAction:
                onSearchBtnClick();
                break;
            case R.id.tvSearchBar:
                UmengAgent.onEvent(getActivity(), "lmhomepage_searchclick");
                QyerAgent.onQyEvent("mall_nav_search");
                DealListActivity.startActivityForSearch(getActivity());
                break;
            case R.id.tvStartDate:
            case R.id.tvEndDate:
                // Both date fields open the same picker, seeded with the dates already held in the
                // hotel condition.
                DateSelectActivity.startActivity4Result(this, mHotelController.getHotelCondition().getSelectDates());
                break;
            case R.id.tvDeparture:
                onDepartureBtnClick();
                break;
            case R.id.tvDestCity:
                onFlightDestBtnClick();
                break;
            case R.id.tvLocate:
                // The current tab decides whether the located city fills the hotel search name or
                // the flight departure.
                onLocateBtnClick(getCurrentTab());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable IMainDealItem item) {
        if (item != null) {
            // Only view types 8, 12 and 19 react to a tap; each is cast to the bean the adapter is
            // expected to hold for that type.
            switch (item.getItemIType()) {
                case 8://首页猜你喜欢大图
                    DealMarketHomeProduct dealMarketHomeProduct = (DealMarketHomeProduct) item;
                    UmengAgent.onEvent(getActivity(), "LmHomePageYouMayLike", dealMarketHomeProduct.getTitle());
                    UmengAgent.onEvent(getActivity(), "lmhomepage_recommandclick", dealMarketHomeProduct.getTitle());
                    // pos removes the tab prefix from the adapter position. Example: with 5 prefix
                    // items, position 7 is logged as pos 2.
                    QyerAgent.onQyEvent("mall_guesslike", new QyerAgent.QyEvent("pos", position - mAdviseDataSize), new QyerAgent.QyEvent("name", dealMarketHomeProduct.getTitle()),
                            new QyerAgent.QyEvent("id", dealMarketHomeProduct.getId()));
                    DealDetailActivity.startActivityForDealFilter(getActivity(), dealMarketHomeProduct.getId(), dealMarketHomeProduct.getUrl());
                    break;
                case 12:
                    MarketHotTopicEntity hotTopic = (MarketHotTopicEntity) item;
                    UmengAgent.onEvent(getActivity(), "operation_activityguideclick");
                    UmengAgent.onEvent(getActivity(), "lmhomepage_activityclick", hotTopic.getTitle());
                    QyerAgent.onQyEvent("mall_seasonhot", new QyerAgent.QyEvent("url", hotTopic.getUrl()));
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), hotTopic.getUrl());
                    break;
                case 19:
                    MainDealAdData adData = (MainDealAdData) item;
                    // Only the first ad entry is opened, and only when the list is non-empty and
                    // that entry is not null.
                    if (CollectionUtil.isNotEmpty(adData.getAd()) && adData.getAd().get(0) != null) {
                        ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(),((HomeSlide) adData.getAd().get(0)).getQyerBaseAd() );
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, @Nullable IMainDealItem item) {
        // Only type 0 rows, which are section titles, handle child clicks, and the click is
        // treated as "see more".
        if (item != null && item.getItemIType() == 0) {
            onSeeMoreClick(position, (DealTitleEntity) item);
            return;
        }
    }

    @Override
    public void onSearchBarOpen() {
        // Gives the search bar a 4dp shadow while it is open and removes it on close, skipping
        // both once the fragment is detached.
        if (getActivity() != null) {
            mSearchWidget.getContentView().setElevation(DensityUtil.dip2px(4));
        }
    }

    @Override
    public void onSearchBarClose() {
        if (getActivity() != null) {
            mSearchWidget.getContentView().setElevation(DensityUtil.dip2px(0));
        }
    }

    private int getCurrentTab() {
        // Falls back to tab 0 before the header exists, so early calls behave as if the hotel tab
        // were current.
        return mHeaderWidget == null ? 0 : mHeaderWidget.getCurrentTab();
    }

    /**
     * Simulates a tap on the tab view, so the switch goes through the header's own click handling.
     * Positions other than 0 and 1 are ignored.
     */
    private void showTab(int position) {
        if(mHeaderWidget == null){
            return;
        }
        if (position == 0) {
            mHeaderWidget.getHotelTabView().performClick();
        } else if (position == 1) {
            mHeaderWidget.getFlightTabView().performClick();
        }
    }

    public void setInitialTabPosition(int position) {
        this.mShowPosition = position;
    }

    private void removeDataBeforeProductData() {
        // Nothing is removed when the adapter is empty, the count is 0, or the count is larger
        // than the list; in those cases mAdviseDataSize keeps its value.
        if (mAdapter == null || CollectionUtil.isEmpty(mAdapter.getData()) || mAdviseDataSize == 0 || mAdviseDataSize > CollectionUtil.size(mAdapter.getData())) {
            return;
        }
        Iterator<IMainDealItem> iterator = mAdapter.getData().iterator();
        int i = 0;
        // Removes from the front through the adapter's own list, so the items that follow, the
        // products, shift up. Example: header count 1, count 3, 10 items: the first 3 go, range
        // (1, 3) is notified, 7 items remain and the count becomes 0.
        while (i < mAdviseDataSize && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
            i++;
        }
        mAdapter.notifyItemRangeRemoved(mAdapter.getHeaderLayoutCount(), mAdviseDataSize);
        mAdviseDataSize = 0;
    }

    private void addDataBeforeProductData(List<IMainDealItem> list) {
        // An empty list changes nothing, so the count stays at whatever
        // removeDataBeforeProductData left, normally 0. Otherwise the items go in at index 0 and
        // their number becomes the new prefix size.
        if (CollectionUtil.isNotEmpty(list)) {
            if (mAdapter.getData() == null) {
                mAdapter.setData(list);
            } else {
                mAdapter.addAll(0, list);
            }
            mAdviseDataSize = CollectionUtil.size(list);
        }
    }

    /**
     * True while a tab prefix is counted as sitting in front of the product items.
     */
    private boolean isHasTabData() {
        return mAdviseDataSize > 0;
    }

    private void onDepartureBtnClick() {
        // On the hotel tab the search screen opens with mode 1 and no hot-city lists. On the
        // flight tab it needs the flight search config and passes its hot departure and
        // destination cities, or it does nothing if that config has not loaded.
        if (getCurrentTab() == 0) {
            SearchHotelActivity.startActivityForRusultWithFragment(this, null, null, 1, REQUEST_CODE_HOTEL_DEST);
        } else {
            if (checkNotNull(mFlightController.getOriginalData()) && checkNotNull(mFlightController.getOriginalData().getSearch())) {
                MarketHomeFlight.SearchConfig searchConfig = mFlightController.getOriginalData().getSearch();
                SearchHotelActivity.startActivityForRusultWithFragment(this, searchConfig.getHot_dep_citys(), searchConfig.getHot_dest_citys(), 2, REQUEST_CODE_FLIGHT_DEPARTURE);
            } else {
                return;
            }
        }
    }

    /**
     * Varargs check: false for a null array or any null element, and true for an empty call.
     */
    private boolean checkNotNull(Object... list) {
        if (list == null) {
            return false;
        }
        for (Object o : list) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }

    private void onFlightDestBtnClick() {
        // Opens the same search screen in mode 3 for the flight destination, and only once the
        // flight search config exists.
        if (checkNotNull(mFlightController.getOriginalData()) && checkNotNull(mFlightController.getOriginalData().getSearch())) {
            MarketHomeFlight.SearchConfig searchConfig = mFlightController.getOriginalData().getSearch();
            SearchHotelActivity.startActivityForRusultWithFragment(this, searchConfig.getHot_dep_citys(), searchConfig.getHot_dest_citys(), 3, REQUEST_CODE_FLIGHT_DEST);
        } else {
            return;
        }
    }

    private void onSearchBtnClick() {
        // The hotel tab passes the whole current condition to the hotel filter. The flight tab
        // builds a deal-list query instead.
        if (getCurrentTab() == 0) {
            UmengAgent.onEvent(getActivity(), "mallHotelSearchClick");
            QyerAgent.onQyEvent("mallHotelSearchClick");
            HotelSearchCondition searchCondition = mHotelController.getHotelCondition();
            HotelJumpUtils.goHotelFilterFromMarket(getActivity(), searchCondition);
        } else {
            if (TextUtil.isEmpty(mFlightController.getDestCity())) {
                showToast(R.string.toast_please_choose_dest);
            } else {
                // The tag and the order come from the server's search param, so without that
                // config no query can be built and the click is dropped.
                if (!(checkNotNull(mFlightController.getOriginalData()) && checkNotNull(mFlightController.getOriginalData().getSearch()) && checkNotNull(mFlightController.getOriginalData().getSearch().getParam()))) {
                    return;
                }
                DealListParamsHelper paramsHelper = new DealListParamsHelper();
                MarketHomeFlight.SearchParam searchParam = mFlightController.getOriginalData().getSearch().getParam();
                paramsHelper.setTag(searchParam.getTag());
                paramsHelper.setOrderValue(searchParam.getOrder());

                // The departure city must be non-null here, since its key and id are read
                // directly. Its key names the extra parameter and its id is the value, so key k
                // and id 11 give {k=11}. The destination name becomes the search keywords.
                MarketSearchCity departureCity = mFlightController.getDepartureCity();
                saveFlightDepartureHistory(departureCity);
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put(departureCity.getKey(), departureCity.getId());
                paramsHelper.setExtraParams(extraParams);

                paramsHelper.setSearchKeyWords(mFlightController.getDestCity());

                DealListActivity.startAcitvityByHelper(getActivity(), paramsHelper);

            }
        }
    }

    private void saveFlightDepartureHistory(MarketSearchCity departure) {
        // Cities without an id are never stored, and a city whose id is already in the history is
        // not added again.
        if (departure == null || TextUtil.isEmpty(departure.getId())) {
            return;
        }
        List<MarketHomeFlight.SearchResult> departCities = CommonMMKV.getInstance(getActivity()).getSearchFlightDepartListData("key_market_flight_departure_history", false);
        for (MarketHomeFlight.SearchResult departCity : departCities) {
            if (departure.getId().equals(departCity.getId())) {
                return;
            }
        }

        // The stored entry is marked type "city".
        MarketHomeFlight.SearchResult lastCity = new MarketHomeFlight.SearchResult(departure.getId(), departure.getName(), departure.getKey());
        lastCity.setType("city");
        //需要缓存
        CommonMMKV.getInstance(getActivity()).saveLatelyFlightDepartSearch("key_market_flight_departure_history", lastCity);

    }

    private void onSeeMoreClick(int position, DealTitleEntity item) {
        // Dispatches on the type of the section the title belongs to: 21 opens the first object's
        // topic URL, 20 the current sub-tab's more URL, and 3 the discount page.
        switch (item.getParentIType()) {
            case 21:
                if (item.getObjects() != null) {
                    MarketHomeTopic topic = (MarketHomeTopic) item.getObjects()[0];
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), topic.getUrl());
                }
                break;
            case 20:
                if (item.getObjects() != null) {
                    // The product list remembers which sub-tab is selected, and that index picks
                    // the topic whose more URL is opened.
                    MarketHomeTabProductList productList = (MarketHomeTabProductList) item.getObjects()[0];
                    int type = productList.getCurrentPosition();
                    MarketHomeTopic tabTopic = (MarketHomeTopic) productList.getList().get(type);
                    DealGroupRvActivity.startActivity(getActivity(), tabTopic.getGet_more_url(), "特别推荐");
                }
                break;
            case 3:
                UmengAgent.onEvent(getActivity(), "lm_salemoreclick");
                QyerAgent.onQyEvent("mall_saleontime_more");
                DealDiscountActivity.startActivity(getActivity());
                break;
            default:
                break;
        }
    }

    private void onLocateBtnClick(int fromTab) {
        // Stored because the location result arrives asynchronously and must still reach the tab
        // that was current when the button was pressed.
        tempClickLocateTab = fromTab;
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // true leads to a location lookup; false only shows a toast, and the
                        // header text is not changed.
                        if (aBoolean) {
                            getLocationCity();
                        } else {
                            showToast(R.string.toast_locate_no_permissions);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getLocationCity() {
        // The placeholder is shown at once in whichever field the stored tab selects.
        setHeaderDepartureText("定位中...", false);
        final MarketSearchCity cacheCity = LocationUtil.getInstance(BaseApplication.getContext()).getCachedLocateCity();
        // A previously resolved city skips both the location fix and the server lookup, and is
        // applied after a 200 ms post on the content view.
        if (cacheCity != null) {
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tempClickLocateTab == 0) {
                        mHotelController.configHotelSearchConditionByCityInfo(cacheCity.getId(), "", cacheCity.getName());
                    } else if (tempClickLocateTab == 1) {
                        mFlightController.onLocationSuccess(cacheCity);
                    }

                }
            }, 200);
        } else {
            // No cached city: take one location fix, then resolve its coordinates to a city on the
            // server.
            QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {
                @Override
                public void onLocationSuccess(final BDLocation aMapLocation) {
                    /** 定位拿地址 **/
                    getCityInfoByLocation(aMapLocation);
                }

                @Override
                public void onLocationFailed(int errorCode) {
                    // On failure the header field goes back to its previous text in place of the
                    // placeholder.
                    showToast(LOCATE_ERROR_MSG);
                    clearHeaderDepartureText();
                }
            });
        }
    }

    private void setHeaderDepartureText(String depart, boolean isSearch) {
        // Tab 0 writes the hotel search name and tab 1 the flight departure; any other value
        // changes nothing.
        if (tempClickLocateTab == 0) {
            mHeaderWidget.setHotelSearchName(depart, isSearch);
        } else if (tempClickLocateTab == 1) {
            mHeaderWidget.setFlightDeparture(depart, isSearch);
        }
    }

    private void clearHeaderDepartureText() {
        if (tempClickLocateTab == 0) {
            mHeaderWidget.restoreHotelSearchName();
        } else if (tempClickLocateTab == 1) {
            mHeaderWidget.restoreFlightDeparture();
        }
    }

    private void getCityInfoByLocation(BDLocation aMapLocation) {
        // Without a network no lookup is made, only a toast is shown.
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_network_failed_try);
            return;
        }
        // Coordinates are added to base parameters that hold no location of their own, and the
        // reply is read as a MarketSearchCity.
        Map<String, String> params = BaseHtpUtil.getBaseParamsNoLoc();
        params.put("lat", String.valueOf(aMapLocation.getLatitude()));
        params.put("lng", String.valueOf(aMapLocation.getLongitude()));
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class, params);

        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MarketSearchCity>() {
            @Override
            public void call(MarketSearchCity marketSearchCity) {
                // Caching the city lets the next locate press take the cached path in
                // getLocationCity.
                LocationUtil.getInstance(BaseApplication.getContext()).saveLocateCity(marketSearchCity);
                if (tempClickLocateTab == 0) {
                    mHotelController.configHotelSearchConditionByCityInfo(marketSearchCity.getId(), "", marketSearchCity.getName());
                } else if (tempClickLocateTab == 1) {
                    mFlightController.onLocationSuccess(marketSearchCity);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                ToastUtil.showToast(R.string.map_location_fail);
                // On a lookup error the hotel search name is restored.
                mHeaderWidget.restoreHotelSearchName();
            }
        });
    }

    /**
     * Gives only type 8 cells (the code calls them the large "guess you like" images) side
     * padding, and leaves every other row with zero offsets.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final RecyclerView.Adapter adapter = parent.getAdapter();
            int childLayoutPosition = parent.getChildLayoutPosition(view);
            if (adapter.getItemViewType(childLayoutPosition) != 8) {
                return;
            }

            // The cast holds because initContentView installs a GridLayoutManager.
            GridLayoutManager.LayoutParams layoutManager = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int position = layoutManager.getSpanIndex();
            //不展示分割线
            outRect.top = 0;
            outRect.bottom = 0;
            // The left span gets 10dp outside and 1dp inside, the right span the mirror, so
            // columns are 2dp apart with 10dp margins at the screen edges.
            if (position == 0) {
                outRect.left = DensityUtil.dip2px(10);
                outRect.right = DensityUtil.dip2px(1);
            } else {
                outRect.left = DensityUtil.dip2px(1);
                outRect.right = DensityUtil.dip2px(10);
            }
        }
    }

    public static MainDealRvFragment2 instantiate(FragmentActivity activity) {
        // Creates the fragment with an empty argument Bundle; the initial tab is set afterwards
        // through setInitialTabPosition.
        return (MainDealRvFragment2) Fragment.instantiate(activity, MainDealRvFragment2.class.getName(), new Bundle());
    }

}
