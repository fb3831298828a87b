/*
 * Shows a hotel home screen with a domestic tab and an international tab that share one two-column
 * list, one adapter and one floating search toolbar. Each tab has its own controller, which holds
 * that tab's search condition, item list, load-more flag and first-show flag; this fragment has a
 * separate page counter per tab. getRequest picks the endpoint and cache key from the current tab
 * and its page counter, and invalidateContent sends each response to the matching controller by
 * that cache key. Picker screens, the location lookup and an EventBus event each change a
 * controller's condition and then start a refresh. initContentView must build the widgets and
 * controllers before onFragmentFirstVisible uses them.
 */
package com.torbelio.android.hotel.activity.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.common.HotelCollectActivity;
import com.torbelio.android.hotel.activity.common.NumberOfPeopleSelectActivity;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.search.SearchHotelActivity;
import com.torbelio.android.hotel.adapter.base.PostItemDecoration;
import com.torbelio.android.hotel.adapter.channel.MainBookHotelRvAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.AdHasVersionInfo;
import com.torbelio.android.hotel.bean.channel.HotelChannelPostList;
import com.torbelio.android.hotel.bean.channel.MarketHomeHotel;
import com.torbelio.android.hotel.bean.channel.MarketSearchCity;
import com.torbelio.android.hotel.bean.channel.UserCoupon;
import com.torbelio.android.hotel.bean.channel.UserHotel;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.event.RefreshHotelTabEvent;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.hotel.utils.LocationUtil;
import com.torbelio.android.hotel.utils.QyHotelMMKV;
import com.torbelio.android.hotel.widget.QaAdImageDialog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForSigned;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Base class drives the paged loading and calls getRequest and invalidateContent. The listener
 * interfaces let the header, the toolbar, the adapter, the two controllers and the collection
 * presenter call back into this fragment.
 */
public class MainHotelRvFragment extends BaseHttpRvFragmentEx<MarketHomeHotel> implements
        ExBaseWidget.OnWidgetViewClickListener,
        MainHotelHeaderWidget.MarketTabChangeListener,
        BaseRvAdapter.OnItemChildClickListener<IMainHotelItem>, SwipeRefreshLayout.OnRefreshListener,
        BaseRvAdapter.OnItemClickListener<IMainHotelItem>, MainHotelInternalController.InternalCondintionListenter,
        MainHotelInternationalController.InternationalCondintionListenter,
        MainHotelCollectionPresenter.MainHotelCollectionView {

    /**
     * Request code for the destination search. It is distinct from the literal codes 111 and 112
     * handled in onActivityResult, so the switch cases there cannot collide.
     */
    private static final int REQUEST_CODE_HOTEL_DEST = 0x65;
    /**
     * Outside listener that receives the list's scroll events through the forwarding listener
     * added in initContentView; it may stay null.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    private MainHotelHeaderWidget mHeaderWidget;
    private MainBookHotelRvAdapter mAdapter;

    private HotelToolBarWidget      mHotelToolBarWidget;

    private MainHotelInternalController mInternalHotelController;
    private MainHotelInternationalController mInternationalHotelController;

    /**
     * Tab to show the next time the fragment becomes visible; -1 means no pending tab.
     */
    private int                     mShowPosition = -1;

    /**
     * Next page to request for each tab. onRefresh resets only the current tab's counter to 1, and
     * invalidateContent increments it after each page that has data.
     */
    private int     internalPageIndex       = 1;
    private int     internationalPageIndex  = 1;
    /**
     * Cache keys set on each request. invalidateContent reads them back from mRequest to decide
     * which tab and which kind of response it is handling, so the four values must stay different.
     */
    private final String internal                = "internal";
    private final String internalLoadMore        = "internalLoadMore";
    private final String international           = "international";
    private final String internationalLoadMore   = "internationalLoadMore";

    /**
     * Created in initContentView; used for location and released in onDestroy.
     */
    private LocationUtil locationUtil;
    /**
     * Toast text shown by locationListener when locating fails.
     */
    private static final String LOCATE_ERROR_MSG = "定位失败，请开启定位服务";
    /**
     * Order matters. The presenter must exist before refreshCollectionAndCoupon runs, or its null
     * check silently skips loading. Both controllers load their stored search conditions before
     * switchTabWithSavedTime compares their save times. The tab is chosen before the first load
     * starts, so getCurrentTab already gives the chosen tab to anything that load calls.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mainHotelCollectionPresenter=new MainHotelCollectionPresenter();
        mainHotelCollectionPresenter.attach(this);
        mInternalHotelController.initHotelSearch();
        mInternationalHotelController.initInternationalHotelSearch();

        switchTabWithSavedTime();
        launchCacheAndRefreshByNetworkStatus();
        launchActivityData();
    }

    /**
     * Stores the listener that the RecyclerView scroll listener set up in initContentView forwards
     * to. It can be set before or after that setup, because the field is read on each scroll
     * event.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * Opens the tab whose stored condition was saved most recently; a missing condition counts as
     * time 0. Ties go to the international tab. For example, both null gives 0 > 0, which is
     * false, so tab 1 is shown. The winning controller re-applies its own condition and the
     * toolbar shows it.
     */
    private void switchTabWithSavedTime() {
        long internalTimeSaved = mInternalHotelController.getHotelCondition() == null ? 0
                                 : mInternalHotelController.getHotelCondition().getTimeWhenSaved();
        long internationalTimeSaved =
                mInternationalHotelController.getHotelCondition() == null ? 0 :
                mInternationalHotelController.getHotelCondition().getTimeWhenSaved();
        if (internalTimeSaved > internationalTimeSaved) {
            showTab(0);
            mInternalHotelController.configHotelSearch(mInternalHotelController.getHotelCondition());
            mHotelToolBarWidget.refreshSearchInfo(mInternalHotelController.getHotelCondition());
        } else {
            showTab(1);
            mInternationalHotelController.configHotelSearch(mInternationalHotelController.getHotelCondition());
            mHotelToolBarWidget.refreshSearchInfo(mInternationalHotelController.getHotelCondition());
        }

    }

    /**
     * On show, the header resumes, any tab requested through setInitialTabPosition is applied
     * once, and the collection and coupon counts are reloaded. On hide, the header pauses and the
     * location helper is shut down.
     */
    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        // Visibility callbacks can arrive while the fragment is detached; the header and the
        // location helper need a live activity, so the method stops here in that case.
        if (getActivity() == null) return;
        if (isVisible) {
            mHeaderWidget.onResume();
            if (mShowPosition != -1) {
                // The pending tab is cleared after use, so returning to the fragment later does
                // not force the tab again.
                showTab(mShowPosition);
                mShowPosition = -1;
            }
            refreshCollectionAndCoupon();
        } else {
            mHeaderWidget.onPause();
            // Only stops the helper; the listener is removed in onDestroy.
            locationUtil.onDestroy();
        }
    }

    /**
     * Builds the list, the header, the toolbar and both controllers. The controllers take the
     * header, so the header must be created first.
     */
    @Override
    protected void initContentView() {
        // Needed for onRefreshHeader; paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Blocking focus for child views keeps focusable items from grabbing focus away from the
        // list.
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getRecyclerView().setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        setSwipeRefreshEnable(true);
        // Page size passed to the base paging logic.
        setPageLimit(10);
        setOnRefreshListener(this);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getRecyclerView().addItemDecoration(new PostItemDecoration(5));
        // Forwards each scroll to the outside listener, if one is set, without changing what the
        // list itself does.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy);
                }

            }
        });
        // Moves the pull-to-refresh spinner 15 dp below its default end position. For example, a
        // default end offset of 64 px on a 3x density screen gives 64 + 45 = 109 px.
        int offset = getSwipeRefreshLayout().getProgressViewEndOffset() + DensityUtil.dip2px(15);
        getSwipeRefreshLayout().setProgressViewEndTarget(false, offset);

        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.bg_filter_item));


        // The same adapter serves both tabs; the tab-show callbacks and invalidateContent replace
        // its data with the current tab's list.
        mAdapter = new MainBookHotelRvAdapter(getActivity());
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        mHeaderWidget = new MainHotelHeaderWidget(getActivity());
        mHeaderWidget.setOnWidgetViewClickListener(this);
        mHeaderWidget.setTabChangeListener(this);
        // The header, holding the tabs, the search fields and the banner, is added as a list
        // header, so it scrolls away with the items.
        addHeaderView(mHeaderWidget.getContentView());

        // The toolbar is laid over the list rather than inside it: full width, pinned to the top
        // centre of the content parent.
        mHotelToolBarWidget = new HotelToolBarWidget(getActivity());
        FrameLayout.LayoutParams toolParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        toolParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        getContentParent().addView(mHotelToolBarWidget.getContentView(), toolParams);
        mHotelToolBarWidget.setOnWidgetViewClickListener(this);
        // The toolbar watches list scrolls; setShowSearchBarPos in invalidateContent tells it the
        // item position it uses.
        mHotelToolBarWidget.addOnScrollListener(getRecyclerView(), (StaggeredGridLayoutManager) getLayoutManager());

        // Each controller receives the shared header and this fragment as its condition listener,
        // and calls internalConditionRefresh or internationalConditionRefresh below.
        mInternalHotelController = new MainHotelInternalController(mHeaderWidget, this);
        mInternationalHotelController = new MainHotelInternationalController(mHeaderWidget, this);
        // The helper takes the activity; getActivity() is non-null here because initContentView
        // runs as part of building the view.
        locationUtil = new LocationUtil(getActivity());
    }


    /**
     * Runs when the domestic tab is selected, logging two analytics events first. The first time,
     * it loads from cache and network. Later, it shows the controller's kept list without a
     * request. The toolbar and the stored domestic condition are then updated.
     */
    @Override
    public void onShowInternalHotel() {
        QyHotelConfig.getHotelUmeng().onEvent(getActivity(),UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK,"hotel");
        QyHotelConfig.getHotelUmeng().onEvent(getActivity(),UmengHotelEvent.channgel_hotel_index_tab_inchina);
        mInternalHotelController.onHotelTabShow();
        // The load-more switch follows the tab being shown, because the other tab may already have
        // reached its last page.
        setLoadMoreEnable(mInternalHotelController.canLoadMore);
        if (mInternalHotelController.isFirstShow) {
            launchCacheAndRefresh();
        } else {
            mAdapter.setData(mInternalHotelController.getRvList());
        }
        mHotelToolBarWidget.refreshSearchInfo(mInternalHotelController.getHotelCondition());
        //保存国内酒店查询条件
        QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternalHotelSearchConidtion(mInternalHotelController.getHotelCondition());
    }

    /**
     * Mirror of onShowInternalHotel for the international tab: same first-show check, and the same
     * list reuse and storing of the condition.
     */
    @Override
    public void onShowInternationalHotel() {
        QyHotelConfig.getHotelUmeng().onEvent(getActivity(),UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK,"hotel");
        QyHotelConfig.getHotelUmeng().onEvent(getActivity(),UmengHotelEvent.channgel_hotel_index_tab_international);
        mInternationalHotelController.onHotelTabShow();
        setLoadMoreEnable(mInternationalHotelController.canLoadMore);
        if (mInternationalHotelController.isFirstShow) {
            launchCacheAndRefresh();
        } else {
            mAdapter.setData(mInternationalHotelController.getRvList());
        }
        mHotelToolBarWidget.refreshSearchInfo(mInternationalHotelController.getHotelCondition());
        //保存国际酒店查询条件
        QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(mInternationalHotelController.getHotelCondition());
    }

    /**
     * Builds the request for the current tab. Page 1 goes to the fetch endpoint with the tab's
     * cache key. Later pages go to the post endpoint with the load-more key. For example, after a
     * first-page success raises internalPageIndex to 2, the next domestic load uses
     * URL_GET_HOTEL_POST under "internalLoadMore".
     */
    @Override
    protected QyerRequest<MarketHomeHotel> getRequest(int pageIndex, int pageStart) {
        // Every page request, including load-more, also reloads the header's collection and coupon
        // counts.
        refreshCollectionAndCoupon();
        if (getCurrentTab() == 0) {
            HotelSearchCondition hotelCondition = mInternalHotelController.getHotelCondition();
            // PAGE_START_INDEX comes from the base class; onRefresh resets the counter to 1 so a
            // refresh hits this branch.
            if (internalPageIndex == PAGE_START_INDEX) {
                QyerRequest<MarketHomeHotel> mQyerRequest = QyerReqFactory
                        .newGet(HotelApi.URL_APP_API_FETCH, MarketHomeHotel.class,
                                HotelHtpUtil.getMainTabHotel(internalPageIndex, pageStart, hotelCondition));
                // This key is how invalidateContent recognises a domestic first-page response.
                mQyerRequest.setCacheKey(internal);
                return mQyerRequest;
            } else {
                QyerRequest<MarketHomeHotel> mQyerRequest = QyerReqFactory
                        .newGet(HotelApi.URL_GET_HOTEL_POST, MarketHomeHotel.class,
                                HotelHtpUtil
                                        .getHotelPost(hotelCondition, pageStart, internalPageIndex, true));
                mQyerRequest.setCacheKey(internalLoadMore);
                return mQyerRequest;
            }
        } else {
            HotelSearchCondition hotelCondition = mInternationalHotelController.getHotelCondition();
            // Same split for the international tab, using its own counter and keys.
            if (internationalPageIndex == PAGE_START_INDEX) {
                QyerRequest<MarketHomeHotel> mQyerRequest = QyerReqFactory
                        .newGet(HotelApi.URL_APP_API_FETCH, MarketHomeHotel.class,
                                HotelHtpUtil.getMainTabHotel(internationalPageIndex, pageStart, hotelCondition));
                mQyerRequest.setCacheKey(international);
                return mQyerRequest;
            } else {
                QyerRequest<MarketHomeHotel> mQyerRequest = QyerReqFactory
                        .newGet(HotelApi.URL_GET_HOTEL_POST, MarketHomeHotel.class,
                                HotelHtpUtil
                                        .getHotelPost(hotelCondition, pageStart, internationalPageIndex, true));
                mQyerRequest.setCacheKey(internationalLoadMore);
                return mQyerRequest;
            }
        }
    }

    /**
     * When logged in, the presenter loads the counts and returns them through
     * onLoadCouponNumSuccess and onLoadCollectionNumSuccess. Otherwise the header entries are
     * cleared by passing null.
     */
    private void refreshCollectionAndCoupon() {
        // A null login service is treated as logged out.
        if (QyHotelConfig.getLoginService() != null && QyHotelConfig.getLoginService().isLogin()) {
            if (mainHotelCollectionPresenter != null) {
                mainHotelCollectionPresenter.loadCoupon();
                mainHotelCollectionPresenter.loadCollectedHotel();
            }
        } else {
            mHeaderWidget.setUserHotel(null);
            mHeaderWidget.setUserCoupon(null);
        }
    }

    /**
     * Dispatches on the cache key of the request that produced mData. A first page rebuilds the
     * header style and the controller's data. A load-more page appends its list, and an empty
     * load-more page ends paging. A response for the tab that is not current still updates that
     * tab's controller and counter; only the adapter change waits for that tab to be current.
     * Always returns true.
     */
    @Override
    protected boolean invalidateContent(MarketHomeHotel mData) {
        // The banner is updated from any response that carries ads, whichever key it came under.
        if (mData.getAds() != null) {
            mHeaderWidget.invalidateBanner(mData.getAds());
        }
        if (TextUtils.equals(mRequest.getCacheKey(), internal)) {
            setLoadMoreEnable(true);
            // Only the first style entry is used; an empty or missing list resets the header to
            // its default.
            if (CollectionUtil.isNotEmpty(mData.getStyle())) {
                mHeaderWidget.initHeader(mData.getStyle().get(0));
            } else {
                mHeaderWidget.resetHeader();
            }
            mInternalHotelController.invalidateData(mData);
            // The adapter gets a new ArrayList holding the controller's items.
            ArrayList<IMainHotelItem> mList = new ArrayList<>(mInternalHotelController.getRvList());
            // The counter advances only after data arrives, so a failed first page is requested as
            // page 1 again.
            internalPageIndex++;
            mInternalHotelController.isFirstShow = false;
            // Load-more is first switched on, then set from the controller only when this tab is
            // showing; otherwise the showing tab's setting is left alone.
            if (getCurrentTab() == 0) {
                mAdapter.setData(mList);
                setLoadMoreEnable(
                        mInternalHotelController.canLoadMore);
            }
            mHotelToolBarWidget.setShowSearchBarPos(mInternalHotelController.mTitlePos);
            // Scrolls to the title position only when that position is positive and the floating
            // toolbar is visible.
            if (mInternalHotelController.mTitlePos > 0 && ViewUtil
                    .isVisible(mHotelToolBarWidget.getContentView())) {
                getRecyclerView().scrollToPosition(
                        mInternalHotelController.mTitlePos);
            }
        } else if (TextUtils
                .equals(mRequest.getCacheKey(), internalLoadMore) && CollectionUtil
                .isNotEmpty(mData.getList())) {
            // Appends the new page to the list returned by getRvList, so a later tab switch that
            // shows getRvList includes the appended page.
            setLoadMoreEnable(true);
            List<IMainHotelItem> mList = mInternalHotelController.getRvList();
            mList.addAll(mData.getList());
            internalPageIndex++;
            if (getCurrentTab() == 0) {
                mAdapter.setData(mList);
            }
        } else if (TextUtils
                .equals(mRequest.getCacheKey(), internalLoadMore) && CollectionUtil
                .isEmpty(mData.getList())) {
            // An empty load-more page ends paging. The counter is not increased, so a later load
            // asks for the same page.
            onLoadMoreFinished();
        }
        // This is a new if rather than else-if, but the four cache keys differ, so at most one
        // branch across both chains runs for any response.
        if (TextUtils.equals(mRequest.getCacheKey(), international)) {
            if (CollectionUtil.isNotEmpty(mData.getStyle())) {
                mHeaderWidget.initHeader(mData.getStyle().get(0));
            } else {
                mHeaderWidget.resetHeader();
            }
            mInternationalHotelController.invalidateData(mData);
            ArrayList<IMainHotelItem> mList = new ArrayList<>(mInternationalHotelController.getRvList());
            internationalPageIndex++;
            mInternationalHotelController.isFirstShow = false;
            if (getCurrentTab() == 1) {
                mAdapter.setData(mList);
                setLoadMoreEnable(mInternationalHotelController.canLoadMore);
            }
            mHotelToolBarWidget.setShowSearchBarPos(mInternationalHotelController.mTitlePos);
            if (mInternationalHotelController.mTitlePos > 0 && ViewUtil.isVisible(mHotelToolBarWidget
                    .getContentView())) {
                getRecyclerView().scrollToPosition(mInternationalHotelController.mTitlePos);
            }
        } else if (TextUtils.equals(mRequest.getCacheKey(), internationalLoadMore) && CollectionUtil
                .isNotEmpty(mData.getList())) {
            List<IMainHotelItem> mList = mInternationalHotelController.getRvList();
            mList.addAll(mData.getList());
            internationalPageIndex++;
            if (getCurrentTab() == 1) {
                mAdapter.setData(mList);
            }
        } else if (TextUtils.equals(mRequest.getCacheKey(), internationalLoadMore) && CollectionUtil
                .isEmpty(mData.getList())) {
            onLoadMoreFinished();
        }
        // Returning true in every path, including a load-more key with a null list that no branch
        // handles.
        return true;
    }

    /**
     * Restarts the current tab from page 1. Also called by the controllers, the location flow,
     * destination results and onRefreshHeader after they change a condition.
     */
    @Override
    public void onRefresh() {
        // Without network, the spinner is hidden and a toast shown; page counters stay as they
        // were.
        if (isNetworkEnable()) {
            setRefreshMode(RefreshMode.SWIPE);
            if (getCurrentTab() == 0) {
                // Only the current tab's counter is reset; the other tab keeps its paging.
                internalPageIndex = 1;
            } else {
                internationalPageIndex = 1;
            }
            launchRefreshOnly();
        } else {
            hideSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }


    /**
     * The base loading view is used on the first visible load. Later loads only show the swipe
     * spinner, and only when the base class's mTempIndex equals mPageIndex.
     */
    @Override
    public void showLoading() {
        if (isFirstVisible()) {
            super.showLoading();
        } else if (mTempIndex == mPageIndex) {
            showSwipeRefresh();
        }
    }

    /**
     * Hides the swipe spinner as well as the base loading view, since showLoading may have shown
     * either one.
     */
    @Override
    public void hideLoading() {
        hideSwipeRefresh();
        super.hideLoading();
    }


    /**
     * Shared click handler for the header and the toolbar, which use the same view ids, so a tap
     * on either opens the same picker or action for the current tab.
     */
    @Override
    public void onWidgetViewClick(View v) {
        int id = v.getId();
        // Several ids map to one action: two ids open destination search, three open the date
        // picker and two open the people picker.
        if (id == R.id.tvDeparture || id == R.id.destTitle) {
            onDepartureBtnClick();
        } else if (id == R.id.tvLocate) {
            onLocateBtnClick(getCurrentTab());
        } else if (id == R.id.tvStartDate || id == R.id.tvEndDate || id == R.id.checkLayout) {
            goToHotelDatePiker();
        } else if (id == R.id.tvSearchAction || id == R.id.bookTv) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(),UmengHotelEvent.channgel_hotel_index_search_btn);
            onSearchBtnClick();
        } else if (id == R.id.numberContainer || id == R.id.searchContainer) {
            goToHotelPeoplePiker();
        } else if (id == R.id.collectionButton) {//点击我的酒店收藏
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.channel_hotel_index_bookmark);
            // Collection and coupon screens need a logged-in user; otherwise the login screen
            // opens instead.
            if (QyHotelConfig.getLoginService().isLogin()) {
                HotelCollectActivity.startActivity(getActivity());
            } else {
                QyHotelConfig.getLoginService().startLoginActivity(getActivity());
            }
        } else if (id == R.id.couponButton) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.channel_hotel_index_coupon);
            if (QyHotelConfig.getLoginService().isLogin()) {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), "qyer://user/promo");
            } else {
                QyHotelConfig.getLoginService().startLoginActivity(getActivity());
            }
        }

    }


    /**
     * Only item types 13 and 21 respond to a tap; a null item or any other type does nothing. Type
     * 13 items are cast to HotelSubItem, and type 21 items to HotelChannelPost.
     */
    @Override
    public void onItemClick(BaseRvAdapter mAdapter, View v, int position,
                            IMainHotelItem data) {
        if (data != null) {
            switch (data.getItemIType()) {
                case 13:
                    HotelSearchCondition mHotelCondition;
                    // The check-in and check-out dates come from the current tab's condition and
                    // are passed to the detail screen as text.
                    if (getCurrentTab() == 0) {
                        mHotelCondition = mInternalHotelController.getHotelCondition();
                    } else {
                        mHotelCondition = mInternationalHotelController.getHotelCondition();
                    }
                    // When the config flag is set, the native detail screen always opens.
                    // Otherwise, a supplier URL, if present, takes priority.
                    if (QyHotelConfig.isToQyerDetail()) {//跳转原生详情页
                        HotelJumpUtils.goHotelDetail(
                                getActivity(),
                                ((HotelSubItem) data).getId(),
                                "",
                                TimeUtil.getSimpleTypeText(mHotelCondition.getStartDateInMillis()),
                                TimeUtil.getSimpleTypeText(mHotelCondition.getEndDateInMillis()));
                    } else {//有供应商链接时跳转供应商页面，否则跳原生详情页
                        // Uses the URL of the first supplier in the list; an empty list gives "",
                        // which falls through to the detail screen.
                        String qunerUrlFromDetail = CollectionUtil.isNotEmpty(((HotelSubItem)data).getDynamicSuppliersWithoutFull()) ? ((HotelSubItem)data).getDynamicSuppliersWithoutFull().get(0).getUrl() : "";
                        if (TextUtil.isNotEmpty(qunerUrlFromDetail)) {
                            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), qunerUrlFromDetail);
                        } else {
                            HotelJumpUtils.goHotelDetail(
                                    getActivity(),
                                    ((HotelSubItem)data).getId(),
                                    "",
                                    TimeUtil.getSimpleTypeText(mHotelCondition.getStartDateInMillis()),
                                    TimeUtil.getSimpleTypeText(mHotelCondition.getEndDateInMillis()));

                        }
                    }
                    break;
                // Post items open their share URL through the router.
                case 21:
                    HotelChannelPostList.HotelChannelPost mPost = (HotelChannelPostList.HotelChannelPost) data;
                    QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), mPost.getShare_url());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Child-view taps only act on post items, opening the same share URL as a tap on the whole
     * item.
     */
    @Override
    public void onItemChildClick(BaseRvAdapter mAdapter, View view, int position,
                                 IMainHotelItem data) {
        if (data != null) {
            switch (data.getItemIType()) {
                case 21:
                    HotelChannelPostList.HotelChannelPost mPost = (HotelChannelPostList.HotelChannelPost) data;
                    QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), mPost.getShare_url());
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns 0, the domestic tab, before the header exists, so early calls default to domestic.
     */
    private int getCurrentTab() {
        if (mHeaderWidget == null) {
            return 0;
        }
        return mHeaderWidget.getCurrentTab();
    }


    /**
     * Switches tabs by calling performClick on the header's tab view, which runs that view's click
     * listener just as a real tap would. Values other than 0 and 1 are ignored.
     */
    private void showTab(int type) {
        if (mHeaderWidget == null) {
            return;
        }
        switch (type) {
            case 0:
                mHeaderWidget.getInternalHotelTabView().performClick();
                break;
            case 1:
                mHeaderWidget.getInternationalHotelTabView().performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Applied and cleared in onFragmentVisibleChanged the next time the fragment becomes visible.
     */
    public void setInitialTabPosition(int position) {
        mShowPosition = position;
    }

    /**
     * 选择目的地
     */
    @CheckForSigned
    public void onDepartureBtnClick() {
        // Passes the tab index and the current tab's city, country, hotel city, hotel country,
        // dates and people to the search screen; the result returns under REQUEST_CODE_HOTEL_DEST.
        if (getCurrentTab() == 0) {
            SearchHotelActivity.startActivityForResultWithFragment(this, 0,
                    new HotelListFilterActivity.HotelListIntentHelper(mInternalHotelController.getHotelCondition()
                            .getSearchContent().getCity_id(),
                            mInternalHotelController.getHotelCondition().getSearchContent().getCountry_id(),
                            mInternalHotelController.getHotelCondition().getSearchContent()
                                    .getHotel_city_id(),
                            mInternalHotelController.getHotelCondition().getSearchContent()
                                    .getHotel_country_id(),
                            mInternalHotelController.getHotelCondition().getSelectDates(),
                            mInternalHotelController.getHotelCondition().getPeopleSelectModel()),
                    REQUEST_CODE_HOTEL_DEST);
        } else {
            SearchHotelActivity.startActivityForResultWithFragment(this, 1,
                    new HotelListFilterActivity.HotelListIntentHelper(mInternationalHotelController.getHotelCondition()
                            .getSearchContent().getCity_id(),
                            mInternationalHotelController.getHotelCondition().getSearchContent().getCountry_id(),
                            mInternationalHotelController.getHotelCondition()
                                    .getSearchContent().getHotel_city_id(),
                            mInternationalHotelController.getHotelCondition().getSearchContent()
                                    .getHotel_country_id(),
                            mInternationalHotelController.getHotelCondition().getSelectDates(),
                            mInternationalHotelController.getHotelCondition().getPeopleSelectModel()),
                    REQUEST_CODE_HOTEL_DEST);
        }
    }


    /**
     * 搜索
     */
    private void onSearchBtnClick() {
        // Records the source variable "hotel channel" before the filter screen opens.
        QyHotelConfig.getHotelGio().onEvar(getActivity(),"hotelSource_pvar","酒店频道");
        if (getCurrentTab() == 0) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_SEARCH_CLICK);
            HotelSearchCondition hotelCondition = mInternalHotelController.getHotelCondition();
            // The last argument tells the filter screen which tab's condition it gets: 0 for
            // domestic, 1 for international.
            HotelJumpUtils.goHotelFilterFromMarket(getActivity(), hotelCondition, 0);
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.channgel_hotel_index_search_key,hotelCondition.getSearchContent().getName());
        } else {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_SEARCH_CLICK);
            HotelSearchCondition hotelCondition = mInternationalHotelController.getHotelCondition();
            HotelJumpUtils.goHotelFilterFromMarket(getActivity(), hotelCondition, 1);
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.channgel_hotel_index_search_key,hotelCondition.getSearchContent().getName());
        }
    }

    /**
     * 选择日期
     */
    private void goToHotelDatePiker() {
        // The date picker starts from the current tab's dates; its result arrives under code 112.
        if (getCurrentTab() == 0) {
            DateSelectActivity
                    .startActivity4Result(this, mInternalHotelController.getHotelCondition().getSelectDates());
        } else {
            DateSelectActivity
                    .startActivity4Result(this, mInternationalHotelController.getHotelCondition().getSelectDates());
        }
    }

    /**
     * 入住人数
     */
    private void goToHotelPeoplePiker() {
        // The people picker starts from the current tab's selection; its result arrives under code
        // 111.
        if(getCurrentTab() == 0){
            NumberOfPeopleSelectActivity
                    .startActivity(this, mInternalHotelController.getHotelCondition().getPeopleSelectModel());
        }else {
            NumberOfPeopleSelectActivity
                    .startActivity(this, mInternationalHotelController.getHotelCondition().getPeopleSelectModel());
        }
    }

    /**
     * Ignores results that were not confirmed. Destination results may switch tabs and then
     * refresh. Date and people results are applied to both controllers, but only the current tab
     * is refreshed and shown in the toolbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Both extras are read before the request code is checked; an extra the result does not
        // carry comes back as null.
        HotelSearchRecommend mData = data.getParcelableExtra("hotelBean");
        PeopleSelectModel peopleSelectModel = data.getParcelableExtra("NUMBER_OF_PEOPLE");

        // Results can arrive before initContentView has created the controllers; in that case they
        // are dropped.
        if (mInternalHotelController == null || mInternationalHotelController == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_HOTEL_DEST:// 选择目的地
                if (mData != null) {
                    // The tab comes from the chosen destination, not from the tab that opened the
                    // search. A domestic result picked from the international tab switches to
                    // domestic.
                    if(mData.isInternal()){
                        showTab(0);
                        mInternalHotelController.getHotelCondition().setSearchContent(mData);
                        // A business district shows as "district · city". For example, district
                        // "A" in city "B" gives "A · B"; otherwise only the name is shown.
                        mHeaderWidget.setInternalHotelSearchName(
                                mData.isBusiness_district() ? String.format(
                                        "%s · %s", mData.getBusiness_district_name(),
                                        mData.getCity_name()) : mData.getName(), true);
                        mHotelToolBarWidget.refreshSearchInfo(mInternalHotelController.getHotelCondition());
                        // onRefresh runs after showTab, so it resets the page counter of whichever
                        // tab getCurrentTab returns at that point.
                        onRefresh();
                        LatestVisitHotelUtil.saveHotelSearchConditionWithoutRefresh(mInternalHotelController.getHotelCondition(),0);
                    }else {
                        showTab(1);
                        mInternationalHotelController.getHotelCondition().setSearchContent(mData);
                        mHeaderWidget.setInternationalHotelSearchName(
                                mData.isBusiness_district() ? String.format(
                                        "%s · %s", mData.getBusiness_district_name(),
                                        mData.getCity_name()) : mData.getName(), true);
                        mHotelToolBarWidget.refreshSearchInfo(mInternationalHotelController.getHotelCondition());
                        onRefresh();
                        LatestVisitHotelUtil.saveHotelSearchConditionWithoutRefresh(mInternationalHotelController.getHotelCondition(),1);
                    }
                }

                break;

            // Both tabs share the chosen dates, so switching tabs afterwards keeps the same stay.
            case 112:// 酒店日期选择确定
                // The cast assumes the "data01" extra is a List of Date.
                List<Date> mDate = (List<Date>) data.getSerializableExtra("data01");
                mInternalHotelController.setSelectDates(mDate);
                mInternationalHotelController.setSelectDates(mDate);
                if (getCurrentTab() == 0) {
                    mInternalHotelController.refresh();
                    mHotelToolBarWidget.refreshSearchInfo(mInternalHotelController.getHotelCondition());
                } else if (getCurrentTab() == 1) {
                    mInternationalHotelController.refresh();
                    mHotelToolBarWidget.refreshSearchInfo(mInternationalHotelController.getHotelCondition());
                }
                break;

            case 111://入住人数选择确定
                // A result without a people model is ignored.
                if (peopleSelectModel != null) {
                    mInternationalHotelController.setPeopleSelectModel(peopleSelectModel);
                    mInternalHotelController.setPeopleSelectModel(peopleSelectModel);
                    if (getCurrentTab() == 0) {
                        mInternalHotelController.refresh();
                        mHotelToolBarWidget.refreshSearchInfo(mInternalHotelController.getHotelCondition());
                    } else if (getCurrentTab() == 1) {
                        mInternationalHotelController.refresh();
                        mHotelToolBarWidget.refreshSearchInfo(mInternationalHotelController.getHotelCondition());
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Records which tab started locating. Location callbacks arrive later, and the tab may have
     * changed by then, so the header texts use this value instead of getCurrentTab.
     */
    private int tempClickLocateTab;
    @CheckForSigned
    private void onLocateBtnClick(int tabType) {
        this.tempClickLocateTab = tabType;
        getLocationCity();
    }

    private void getLocationCity() {
        MarketSearchCity cachedLocateCity = QyHotelMMKV.getInstance(getActivity()).getCachedLocateCity();
        if (cachedLocateCity == null || !TextUtil.isNotEmpty(cachedLocateCity.getName())) {
            locationUtil.getLocationWithPermission(getActivity(), locationListener);
        } else {
            // Waits 200 ms before switching tabs for a cached city.
            getContentView().postDelayed(() -> switchTabWithLocation(cachedLocateCity), 200);
        }
    }

    /**
     * Switches to the tab matching the city, writes the city into that tab's condition, updates
     * the toolbar, refreshes and stores the condition through LatestVisitHotelUtil with the tab
     * index.
     */
    private void switchTabWithLocation(MarketSearchCity cityFromLocate) {
        if (cityFromLocate.isInternal()) {  //切换到国内
            showTab(0);
            // The domestic branch passes the fixed string "11" as the country argument, where the
            // international branch passes the city's own country id.
            mInternalHotelController.configHotelSearchConditionByCityInfo(cityFromLocate.getId(), cityFromLocate.getHotelCityId(), "11", cityFromLocate.getName());
            mHotelToolBarWidget.refreshSearchInfo(mInternalHotelController.getHotelCondition());
            onRefresh();
            LatestVisitHotelUtil.saveHotelSearchConditionWithRefresh(mInternalHotelController.getHotelCondition(),0);
        } else { //切换到国际
            showTab(1);
            mInternationalHotelController.configHotelSearchConditionByCityInfo(cityFromLocate.getId(), cityFromLocate.getHotelCityId(), cityFromLocate.getCountry_id(), cityFromLocate.getName());
            mHotelToolBarWidget.refreshSearchInfo(mInternationalHotelController.getHotelCondition());
            onRefresh();
            LatestVisitHotelUtil.saveHotelSearchConditionWithRefresh(mInternationalHotelController.getHotelCondition(),1);
        }
    }

    /**
     * Only tabs 0 and 1 are handled; the header text goes to the tab recorded in
     * tempClickLocateTab.
     */
    private void setHeaderDepartureText(String text, boolean locate) {
        if (tempClickLocateTab == 0) {
            mHeaderWidget.setInternalHotelSearchName(text, locate);
        } else if (tempClickLocateTab == 1) {
            mHeaderWidget.setInternationalHotelSearchName(text, locate);
        }
    }

    /**
     * Puts back the header name that was there before the "locating" placeholder, for the recorded
     * tab.
     */
    private void clearHeaderDepartureText() {
        if (tempClickLocateTab == 0) {
            mHeaderWidget.restoreInternalHotelSearchName();
        } else if (tempClickLocateTab == 1) {
            mHeaderWidget.restoreInternationalHotelSearchName();
        }
    }

    /**
     * Bridges the location helper to this fragment. Start shows a placeholder, failure shows a
     * toast and restores the header name, and success starts the city lookup.
     */
    private LocationUtil.QyerLocationListener locationListener = new LocationUtil.QyerLocationListener() {
        @Override
        public void onLocationSuccess(BDLocation baiduLocation) {
            getCityInfoByLocation(baiduLocation);
        }

        @Override
        public void onLocationFailed(int errorCode) {
            showToast(LOCATE_ERROR_MSG);
            clearHeaderDepartureText();
        }

        @Override
        public void onLocationStart() {
            // Shows "locating..." as the destination name; false is passed as the locate flag
            // while the lookup is pending.
            setHeaderDepartureText("定位中...", false);
        }
    };


    /**
     * 获取定位城市信息
     * @param bdLocation
     */
    private void getCityInfoByLocation(BDLocation bdLocation){
        // Checks the network first; without it, the header keeps the placeholder set by
        // onLocationStart.
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_network_failed_try);
            return;
        }
        // Latitude and longitude are added as decimal strings to the default parameters.
        Map<String, String> param = HotelHtpUtil.getDefaultParams();
        param.put("lat",String.valueOf(bdLocation.getLatitude()));
        param.put("lng",String.valueOf(bdLocation.getLongitude()));
        QyerRequest<MarketSearchCity> request = QyerReqFactory.newGet(HotelApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class,param);
        // On success with a non-empty name, the city is cached for later taps and the tab is
        // switched.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MarketSearchCity>() {
            @Override
            public void call(MarketSearchCity locationCurrentCity) {
                if (TextUtil.isNotEmpty(locationCurrentCity.getName())) {
                    QyHotelMMKV.getInstance(getActivity()).saveLocateCity(locationCurrentCity);
                    switchTabWithLocation(locationCurrentCity);
                } else {
                    ToastUtil.showToast(R.string.map_location_fail);
                    clearHeaderDepartureText();
                }
            }
        }, new JoyErrorAction() {
            // A failed lookup shows the same toast as an empty result and restores the header
            // name.
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                ToastUtil.showToast(R.string.map_location_fail);
                clearHeaderDepartureText();
            }
        });
    }


    /**
     * 获取首页活动弹窗数据
     */
    private void launchActivityData() {
        // Fetches the promotion popup data.
        QyerRequest<AdHasVersionInfo> qyerRequest = QyerReqFactory.newGet(HotelApi.URL_MAIN_HOTEL_ACTIVITY, AdHasVersionInfo.class, HotelHtpUtil.getDefaultParams());
        // bindUntilEvent(DESTROY) drops the subscription when the fragment is destroyed, so a late
        // response does not open a dialog on a dead fragment.
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).compose(this.<AdHasVersionInfo>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<AdHasVersionInfo>() {
            @Override
            public void call(AdHasVersionInfo adverInfo) {
                // Needs both a non-blank cover image and a non-blank link; otherwise nothing is
                // shown.
                if (adverInfo != null && !TextUtil.isEmptyTrim(adverInfo.getCover()) && !TextUtil.isEmptyTrim(adverInfo.getUrl())) {
                    QyHotelMMKV qyHotelMMKV = QyHotelMMKV.getInstance(getContext());
                    String lastMainHotelActivityVersion = qyHotelMMKV.getLastMainHotelActivityVersion();
                    // Shown once per version value. If the stored value is A and the server sends
                    // A, nothing happens; if it sends B, B is stored and the dialog opens. A null
                    // stored value counts as a new version.
                    if (lastMainHotelActivityVersion == null || !lastMainHotelActivityVersion.equals(adverInfo.getVersion())) {
                        // The version is stored before the dialog opens, so closing it without a
                        // tap does not bring it back.
                        qyHotelMMKV.saveLastMainHotelActivityVersion(adverInfo.getVersion());
                        new QaAdImageDialog(getContext(), adverInfo.getCover(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), adverInfo.getUrl());
                            }
                        }).show();
                    }
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }


    /**
     * Creates the fragment through Fragment.instantiate with an empty Bundle; this relies on the
     * class's implicit public no-argument constructor.
     */
    public static MainHotelRvFragment instantiate(FragmentActivity context) {
        return (MainHotelRvFragment) Fragment.instantiate(context, MainHotelRvFragment.class.getName(), new Bundle());
    }

    /**
     * Created in onFragmentFirstVisible; null until then, which refreshCollectionAndCoupon checks
     * for.
     */
    private MainHotelCollectionPresenter mainHotelCollectionPresenter;
    /**
     * The presenter returns the user's collected hotels here, and the header shows them.
     */
    @Override
    public void onLoadCollectionNumSuccess(UserHotel userHotel) {
        mHeaderWidget.setUserHotel(userHotel);
    }

    /**
     * The presenter returns the user's coupon data here, and the header shows it.
     */
    @Override
    public void onLoadCouponNumSuccess(UserCoupon userCoupon) {
        mHeaderWidget.setUserCoupon(userCoupon);
    }

    /**
     * Runs on the main thread because it changes views; it is received only while registered,
     * which happens in initContentView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHeader(RefreshHotelTabEvent event) {
        // Events that arrive before the controllers exist are ignored.
        if(mInternalHotelController == null || mInternationalHotelController == null){
            return;
        }
        // Both controllers reload their most recent stored conditions (0 for domestic, 1 for
        // international); the tab that is not current is configured first.
        if (getCurrentTab() == 0) {
            mInternationalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition(1));
            mInternalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition(0));
        } else {
            mInternalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition(0));
            mInternationalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition(1));
        }
        // The tab is chosen by the newer save time before refreshing, so onRefresh resets the
        // counter of the tab that ends up shown.
        switchTabWithSavedTime();
        onRefresh();
    }

    /**
     * Called by the domestic controller when its condition changes; reloads the current tab from
     * page 1.
     */
    @Override
    public void internalConditionRefresh() {
        onRefresh();
    }

    /**
     * Called by the international controller; goes through the same onRefresh path.
     */
    @Override
    public void internationalConditionRefresh() {
        onRefresh();
    }

    /**
     * Removes and releases the location listener so callbacks stop after destruction, and ends the
     * EventBus registration made in initContentView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is null if initContentView never ran.
        if (locationUtil != null) {
            locationUtil.removeQyerLocationListener(locationListener);
            locationUtil.release();
        }
        EventBus.getDefault().unregister(this);
    }
}
