/*
 * Shows one hotel's detail page as a single RecyclerView list and keeps its supplier prices
 * current. initData reads the hotel id, dates and guests from the Intent into an
 * HotelDetailParamsHelper, and the base class loads the request from getRequest. invalidateContent
 * then builds the rows with convert2RvList and starts the supplier price request and the
 * nearby-hotel request. Supplier rows are inserted after the date/guest row and removed before
 * each refresh, so mSelectDateItemPosition, mSuppliers and mUnderSupplierItem must match the
 * adapter data. The bottom booking bar, the toolbar tabs and the rate-plan fragment follow list
 * state through scroll callbacks and HotelDetailSuppliersViewModel.
 */
package com.torbelio.android.hotel.activity.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.util.LoadingUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.StatusBarUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.TimeUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.common.NumberOfPeopleSelectActivity;
import com.torbelio.android.hotel.activity.detail.widget.HotelDetailToolbarWidget;
import com.torbelio.android.hotel.adapter.detail.HotelDetailRvAdapter;
import com.torbelio.android.hotel.adapter.provider.HotelDetailTabProvider;
import com.torbelio.android.hotel.adapter.provider.common.CommonChangelessViewProvider;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;
import com.torbelio.android.hotel.bean.HotelDetailFetch;
import com.torbelio.android.hotel.bean.HotelDetailSelectionInfo;
import com.torbelio.android.hotel.bean.HotelGuideData;
import com.torbelio.android.hotel.bean.HotelNearbyBean;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.common.CommonDividerEntity;
import com.torbelio.android.hotel.bean.common.CommonImage;
import com.torbelio.android.hotel.bean.common.CommonTitleEntity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.hotel.bean.hotel.HotelDetailOrderConfirm;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelDetailPostBiu;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSuppliersFetch;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.post.TagSearch;
import com.torbelio.android.hotel.bean.product.HotelProduct;
import com.torbelio.android.hotel.bean.product.IHotelProduct;
import com.torbelio.android.hotel.bean.product.MoreFooter;
import com.torbelio.android.hotel.bean.product.Product;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.share.HotelPicShareDialog;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.hotel.view.pullzoom.PullZoomRecyclerView;
import com.torbelio.android.hotel.view.stickyLayoutManager.StickyHeadersLinearLayoutManager;
import com.torbelio.android.hotel.widget.HotelBottomBookWidget;
import com.torbelio.android.order.view.ExBaseWidget;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 详情页
 */
public class HotelDetailActivity extends BaseHttpRvActivityEx<Object> implements MultiRealTimePresenter
        .MultiRealTimeView, ExBaseWidget.OnWidgetViewClickListener, HotelDetailToolbarWidget.Scoller {
    private String TAG = "HotelDetailActivity";

    /**
     * Host for snackbars, pinned to the bottom of the content parent. Its bottom margin is
     * switched between 67dp and 0 together with the 67dp booking bar, so snackbars sit just above
     * the bar while it is shown.
     */
    protected CoordinatorLayout snackView;

    /*************************************************/

    /**
     * 页面请求参数
     */
    private HotelDetailParamsHelper mParamsHelper;

    /*************************************************/

    private static final int REQUEST_CODE_HOTEL_DETAIL_COUNT_OF_PEOPLE = 111;
    /**
     * Request codes that onActivityResult checks; a picker result that arrives under any other
     * code is ignored.
     */
    private static final int REQUEST_CODE_HOTEL_DETAIL_DATE_SELECT     = 112;

    /*************************************************/

    //头部顶部标题toolbar
    protected HotelDetailToolbarWidget mToolbarWidget;

    /**
     * Set in invalidateContent before any list building. The price request, the bottom bar, the
     * share dialog and most click handlers read it, and launchMultiPrice and the share click
     * return early while it is null.
     */
    protected HotelDetailFetch mHotelFetchData;

    //多价格请求任务
    private QyerRequest<HashMap<String, JSONObject>> mMultiPriceRequest;
    /**
     * Created only when QyHotelConfig.isQyerApp() is true; its image is switched after each
     * toolbar animation.
     */
    private ImageView                                shareIcon;

    //多价格项的位置
    private int mSelectDateItemPosition;

    //日历选择(入住和离店日期)
    private HotelDetailSelectDateEntity mSelectDateItem;

    //人数选择时使用
    private PeopleSelectModel mPeopleModel;

    //底部最低价widget
    private HotelBottomBookWidget mLowestPriceWidget;
    /**
     * First entry of the sorted supplier list, which is the one flagged lowest, or null when no
     * supplier has a non-zero price. Together with mPlanId it decides whether the bottom booking
     * bar is shown.
     */
    private Supplier              mLowestPrice;

    /**
     * Supplier rows currently spliced into the adapter data right after the date item.
     * removeAllSuppliers uses its first element to find where the block starts.
     */
    private List<Supplier>                            mSuppliers;
    private MultiRealTimePresenter                    multiRealTimePresenter;
    /**
     * Nearby hotels keyed by id. loadRealTimePrice fills it and refreshMultiPrice passes it again,
     * so later date or guest changes reprice the same hotels.
     */
    private HashMap<String, HotelSubItem>             hotelHashMap;
    private HotelDetailRvAdapter                      mAdapter;
    /**
     * Shared with HotelPlanListFragment: it carries the date item, the chosen supplier, the hotel
     * names and whether the fragment is visible.
     */
    private HotelDetailSuppliersViewModel             mSuppliersViewModel;
    /**
     * Created on the first tap of a supplier in new-page mode. After that it is only shown and
     * hidden, never added again.
     */
    private HotelPlanListFragment                     mPriceFragment;

    /**
     * Data index of the supplier row that is expanded inline, or -1 when none is. The
     * expand/collapse logic and the bottom-bar scroll check both depend on it.
     */
    private int mExpandedSupplierPosition = -1;

    /**
     * Toolbar height plus status bar height. Content is laid out under the status bar, so sticky
     * headers and scroll targets are shifted down by this amount.
     */
    private int mRecyclerViewTopOffset;

    /**
     * One smooth scroller reused for every programmatic scroll; its target and offset are reset on
     * each use.
     */
    private HotelDetailTabProvider.TopSmoothScroller mSmoothScroller;

    /**
     * Divider added right after the last supplier row. It marks the end of the supplier block that
     * removeAllSuppliers clears.
     */
    private IMainHotelItem mUnderSupplierItem;
    /**
     * Filled from basic info in invalidateContent and empty until then. The value "11" picks flag
     * 0 for the recent-visit updates.
     */
    private String         mCountryID       = "";
    private String         mCityId          = "";
    private String         mHotelCnName     = "";
    /**
     * Plan id from the "data05" extra. A non-empty value keeps the bottom bar visible even when no
     * supplier price exists.
     */
    private String         mPlanId          = "";

    /**
     * Draws the content behind a transparent status bar. This is why mRecyclerViewTopOffset adds
     * the status bar height later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Starts the base-class page load; the request comes from getRequest.
        launchRefreshOnly();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no Intent, leaves the current search untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_HOTEL_DETAIL_COUNT_OF_PEOPLE:
                // Unparseable counts fall back to 2 adults and 0 children, the same defaults
                // initData uses. The helper and the date item are both updated before the refresh,
                // so the price request and the row show the same numbers.
                mPeopleModel = data.getParcelableExtra("NUMBER_OF_PEOPLE");
                if (mPeopleModel != null) {
                    mParamsHelper.adultCount = MathUtil.parseInt(mPeopleModel.getAdultCount(), 2);
                    mParamsHelper.childrenCount = MathUtil.parseInt(mPeopleModel.getChildrenCount(), 0);
                    mParamsHelper.childrenDetail = mPeopleModel.getChildrenDetail();
                    mSelectDateItem.setAdultCount(mParamsHelper.adultCount);
                    mSelectDateItem.setChildrenCount(mParamsHelper.childrenCount);
                    // Clears the old supplier rows and requests prices for the new guests. The
                    // bottom bar is redrawn with the current lowest price until the new one
                    // arrives.
                    refreshMultiPrice();
                    refreshBottomBookView();
                    // The recent-visit search record gets flag 0 when the hotel's country id is
                    // "11" and 1 otherwise. Before the fetch arrives mCountryID is empty, so the
                    // flag is 1.
                    if (TextUtils.equals(mCountryID, "11")) {
                        LatestVisitHotelUtil.changeHotelSearchConditionNumber(mPeopleModel, 0);
                    } else {
                        LatestVisitHotelUtil.changeHotelSearchConditionNumber(mPeopleModel, 1);
                    }
                }
                break;
            case REQUEST_CODE_HOTEL_DETAIL_DATE_SELECT:
                // The picker returns a serializable list. Only exactly two dates, check-in then
                // check-out, are accepted; any other size is ignored.
                List<Date> dates = (List<Date>) data.getSerializableExtra("data01");
                if (CollectionUtil.size(dates) == 2) {
                    mParamsHelper.checkIn = TimeUtil.getSimpleTypeText(dates.get(0).getTime());
                    mParamsHelper.checkOut = TimeUtil.getSimpleTypeText(dates.get(1).getTime());
                    // checkDate may return a corrected pair of date strings, which replaces the
                    // formatted values only when it has two entries. setDateToMillis then derives
                    // the millisecond range that later date-picker launches start from.
                    List<String> datesStr = HotelDetailParamsHelper.checkDate(mParamsHelper.checkIn,
                            mParamsHelper.checkOut);
                    if (CollectionUtil.size(datesStr) == 2) {
                        mParamsHelper.checkIn = datesStr.get(0);
                        mParamsHelper.checkOut = datesStr.get(1);
                    }
                    mParamsHelper.setDateToMillis(mParamsHelper.checkIn, mParamsHelper.checkOut);
                    // The row takes the raw picker millis, while the helper keeps the possibly
                    // corrected strings and their derived millis.
                    mSelectDateItem.setI_startDateInMillis(dates.get(0).getTime()); // 单位毫秒
                    mSelectDateItem.setI_endDateInMillis(dates.get(1).getTime());
                    refreshMultiPrice();
                    refreshBottomBookView();
                    if (TextUtils.equals(mCountryID, "11")) {
                        LatestVisitHotelUtil.changeHotelSearchConditionDate(mParamsHelper.startDateInMillis, mParamsHelper
                                .endDateInMillis, 0);
                    } else {
                        LatestVisitHotelUtil.changeHotelSearchConditionDate(mParamsHelper.startDateInMillis, mParamsHelper
                                .endDateInMillis, 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle to the adapter, which may hold running row widgets.
        mAdapter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAdapter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The bottom widget is created lazily in refreshBottomBookView, so it is null if no price
        // or plan id was ever shown.
        if (mLowestPriceWidget != null) {
            mLowestPriceWidget.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void initData() {
        super.initData();
        mParamsHelper = new HotelDetailParamsHelper();
        if (getIntent() != null) {
            mPlanId = getIntent().getStringExtra("data05");
            mParamsHelper.hotelId = getIntent().getStringExtra("id");
            mParamsHelper.checkIn = getIntent().getStringExtra("data01");
            mParamsHelper.checkOut = getIntent().getStringExtra("data02");
            // Same date normalization as the date-picker result: a valid two-entry result from
            // checkDate replaces the raw extras before the millisecond range is derived.
            List<String> datesStr = HotelDetailParamsHelper.checkDate(mParamsHelper.checkIn, mParamsHelper.checkOut);
            if (CollectionUtil.size(datesStr) == 2) {
                mParamsHelper.checkIn = datesStr.get(0);
                mParamsHelper.checkOut = datesStr.get(1);
            }
            mParamsHelper.setDateToMillis(mParamsHelper.checkIn, mParamsHelper.checkOut);
            mParamsHelper.fromKey = getIntent().getStringExtra("data03");
            // When no guest model is passed, a default PeopleSelectModel(2) is created and the
            // helper's counts are left as they are. A model that is passed is copied into the
            // helper with the 2/0 fallbacks.
            if (getIntent().getParcelableExtra("data04") != null) {
                mPeopleModel = getIntent().getParcelableExtra("data04");
                if (mPeopleModel != null) {
                    mParamsHelper.adultCount = MathUtil.parseInt(mPeopleModel.getAdultCount(), 2);
                    mParamsHelper.childrenCount = MathUtil.parseInt(mPeopleModel.getChildrenCount(), 0);
                    mParamsHelper.childrenDetail = mPeopleModel.getChildrenDetail();
                }
            } else {
                mPeopleModel = new PeopleSelectModel(2);
            }
        }
        // An empty source key falls back to the supplier constant, so the tracking event below and
        // the price request always receive a key.
        if (TextUtil.isEmpty(mParamsHelper.fromKey)) {
            mParamsHelper.fromKey = HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_SUPPLIER;
        }
        QyHotelConfig.getHotelUmeng().onEvent(this, mParamsHelper.fromKey);
        // The date item must exist before the view model receives it. Later refreshes change this
        // same object and post it again.
        initSelectDateRvItem();
        mSuppliersViewModel = ViewModelProviders.of(this).get(HotelDetailSuppliersViewModel.class);
        mSuppliersViewModel.dateLiveData.setValue(mSelectDateItem);
        // While the rate-plan fragment is visible the status bar uses light mode. Once it is
        // hidden, the mode follows the toolbar: light when mToolbarWidget.isOpen() is true and
        // dark otherwise.
        mSuppliersViewModel.priceFragmentVisibleLiveData.observe(this, (visible) -> {
            if (!visible) {
                if (mToolbarWidget.isOpen()) {
                    StatusBarUtil.setLightMode(this);
                } else {
                    StatusBarUtil.setDarkMode(this);
                }
            }else {
                StatusBarUtil.setLightMode(this);
            }
        });


    }


    @Override
    public void onBackPressed() {
        // getValue is null until something is posted, hence the null check. The first back press
        // only hides the rate-plan fragment and records that; a later press leaves the page.
        Boolean isVisible = mSuppliersViewModel.priceFragmentVisibleLiveData.getValue();
        if (isVisible != null && isVisible) {
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .hide(mPriceFragment).commit();
            mSuppliersViewModel.priceFragmentVisibleLiveData.setValue(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
    }

    @Override
    public View wrapSwipeRefresh() {
        // Nests a PullZoomRecyclerView inside the swipe layout and exposes its inner RecyclerView
        // as mRecyclerView. The layout manager set here is replaced by the sticky-header manager
        // in initContentView.
        mSwipeRl = new SwipeRefreshLayout(this);
        mSwipeRl.setId(R.id.root_swiperefreshlayout);

        mSwipeRl.setColorSchemeResources(R.color.color_accent);
        PullZoomRecyclerView zoomRecyclerView = new PullZoomRecyclerView(this);
        zoomRecyclerView.setId(R.id.root_pull_zoom_recycler_view);
        mRecyclerView = zoomRecyclerView.getRecyclerView();
        mRecyclerView.setId(R.id.root_recyclerview);
        mRecyclerView.setLayoutManager(provideLayoutManager());
        mSwipeRl.addView(zoomRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        return mSwipeRl;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The snackbar host is 120dp tall and starts 67dp above the bottom, the same height as the
        // booking bar.
        snackView = new CoordinatorLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px
                (120));
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = DimenCons.DP(67);
        getContentParent().addView(snackView, -1, params);

        //构建顶部标题栏
        mToolbarWidget = new HotelDetailToolbarWidget(this, getContentParent(), getToolbar());
        // The toolbar widget gets its own scroll listener, and the listener below also forwards
        // onScrolled to it and drives the bottom bar.
        getRecyclerView().addOnScrollListener(mToolbarWidget.new RecyclerScrollor());
        // Created before any price refresh, since refreshMultiPrice passes this map to the
        // presenter.
        hotelHashMap = new HashMap<>();
        multiRealTimePresenter = new MultiRealTimePresenter();
        multiRealTimePresenter.attach(this);
        // Reads the hotel id from mParamsHelper, so initData must already have run.
        mAdapter = new HotelDetailRvAdapter(this, mParamsHelper.getHotelId());
        mAdapter.setOnItemClickListener(this::callbackRvAdapterItemClickListener);
        mAdapter.setOnItemChildClickListener(this::callbackRvAdapterItemChildClickListener);
        setAdapter(mAdapter);
        // The page is one fetch, so paging and pull-to-refresh are turned off.
        setLoadMoreEnable(false);
        setSwipeRefreshEnable(false);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mToolbarWidget.onScrolled(recyclerView, dx, dy);
                changeBottomViewStatusOnScroll(recyclerView);
            }
        });
        // Sticky headers are drawn below the toolbar and status bar because the content is
        // fullscreen. The same offset is used when scrolling a supplier to the top.
        StickyHeadersLinearLayoutManager layoutManager = new StickyHeadersLinearLayoutManager<>(this);
        mRecyclerViewTopOffset = getToolbarHeight() + StatusBarUtil.getStatusBarHeight(this);
        layoutManager.setStickyHeaderTranslationY(mRecyclerViewTopOffset);
        getRecyclerView().setLayoutManager(layoutManager);
        if (QyHotelConfig.isQyerApp()) {
            shareIcon = (ImageView) addTitleRightView(R.drawable.qh_ic_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share dialog opens only after the detail fetch has arrived, because it
                    // needs the basic info.
                    if (mHotelFetchData != null) {
                        new HotelPicShareDialog(HotelDetailActivity.this, mParamsHelper.checkIn,
                                mParamsHelper.checkOut, mHotelFetchData.getBasic_info()).show();
                    }
                }
            });
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) shareIcon.getLayoutParams();
            marginLayoutParams.width = (int) getResources().getDimension(R.dimen.size_38);
            marginLayoutParams.rightMargin = DensityUtil.dip2px(4);
            // After each toolbar animation the share icon is switched to match the toolbar state:
            // the black variant when the toolbar is open.
            mToolbarWidget.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    shareIcon.setImageResource(mToolbarWidget.isOpen() ? R.drawable.qh_ic_share_black : R
                            .drawable.qh_ic_share);
                }
            });
        }
        mSmoothScroller = new HotelDetailTabProvider.TopSmoothScroller(this);
    }

    @Override
    protected ObjectRequest<Object> getRequest(int page, int nextPage) {
        return  QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH,HotelDetailFetch.class,
                HotelHtpUtil.getHotelDetailFetchParams(mParamsHelper.hotelId));

    }

    @Override
    public void doOnRetry() {
        // Reloads the page and the prices. launchMultiPrice returns early while mHotelFetchData is
        // still null, so the price request really runs from invalidateContent.
        launchRefreshOnly();
        refreshMultiPrice();
    }

    @Override
    protected boolean invalidateContent(Object data) {
        // Only HotelDetailFetch is handled here; other payloads go to the base class. Basic info
        // is read without a null check, so the fetch is expected to carry it.
        if (data instanceof HotelDetailFetch){
            HotelDetailFetch fetchData = (HotelDetailFetch) data;
            mHotelCnName = fetchData.getBasic_info().getName();
            String mEnname = fetchData.getBasic_info().getEn_name();
            mCityId = fetchData.getBasic_info().getCity_id();
            mCountryID = fetchData.getBasic_info().getCountry_id();
            mToolbarWidget.setHotelName(mHotelCnName, mEnname);
            // The assignment inside the argument sets mHotelFetchData before convert2RvList runs
            // and before refreshMultiPrice, whose launchMultiPrice needs it.
            mAdapter.setData(convert2RvList(mHotelFetchData = fetchData));
            mToolbarWidget.setHotelDetailBasicInfo(mHotelFetchData.getBasic_info());
            mSuppliersViewModel.setHotelInfo(mParamsHelper.getHotelId(), mHotelCnName, mEnname);

            // Prices and nearby hotels are requested only after the list exists, so
            // mSelectDateItemPosition already points at the date item.
            refreshMultiPrice();
            launchNearbyHotelListRequest();
            return true;
        }
        return super.invalidateContent(data);
    }

    /**
     * Needs a city id from basic info; without one no nearby section is loaded. On success the
     * whole list is rebuilt with the nearby hotels attached, and their real-time prices are
     * requested. The request is tied to the activity's DESTROY event.
     */
    private void launchNearbyHotelListRequest() {
        if (mHotelFetchData.getBasic_info() == null || TextUtil.isEmpty(mHotelFetchData.getBasic_info().getCity_id())) {
            return;
        }

        QyerRequest<HotelNearbyBean> nearbyRequest = QyerReqFactory.newGet(HotelApi.URL_NEAR_MAP_WITH_HOTLE_SERVICE,
                HotelNearbyBean.class,
                HotelHtpUtil.getSearchHotelNearbyParams(mHotelFetchData.getBasic_info().getCity_id(), mHotelFetchData
                        .getBasic_info().getHotel_city_id(), mParamsHelper.checkIn, mParamsHelper.checkOut, String
                        .valueOf(mHotelFetchData.getBasic_info().getLat()), String.valueOf(mHotelFetchData
                        .getBasic_info().getLon()), 10, 1));

        JoyHttp.getLauncher().launchRefreshOnly(nearbyRequest)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(hotelNearbyBean -> {
                    hideLoading();
                    // Rebuilding through convert2RvList keeps the current supplier rows, because
                    // it adds mSuppliers again when it is non-empty.
                    mHotelFetchData.setHotelNearby(hotelNearbyBean);
                    mAdapter.setData(convert2RvList(mHotelFetchData));
                    loadRealTimePrice(hotelNearbyBean);
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // Cancelled requests produce no toast; other errors show their message.
                        if (!joyError.isCancelCaused()) {
                            showToast(joyError.getMessage());
                        }
                    }
                });

    }


    /**
     * Indexes the nearby hotels by id in the shared hotelHashMap; a duplicate id keeps the last
     * entry. The presenter then loads their real-time prices with the current dates and guests,
     * using the overload that also takes the list.
     */
    private void loadRealTimePrice(HotelNearbyBean bean) {
        List<HotelNearbyBean.HotelNearbyData> list = bean.getList();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int j = 0; j < list.size(); j++) {
                HotelNearbyBean.HotelNearbyData data = list.get(j);
                hotelHashMap.put(data.getId(), data);
            }
            multiRealTimePresenter.loadRealTimePrice(hotelHashMap, HotelHtpUtil
                    .hotelMultiPriceListParams(mParamsHelper.hotelId, mParamsHelper.checkIn, mParamsHelper
                            .checkOut, mParamsHelper.adultCount, mParamsHelper.childrenCount, mParamsHelper
                            .childrenDetail, HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_NEADBY), list);
        }
    }

    /**
     * 初始化选择日期和人数的item
     */
    private void initSelectDateRvItem() {
        // The date/guest row starts flagged as having no suppliers. changeMultiPriceRvItem clears
        // that flag once prices arrive.
        mSelectDateItem = new HotelDetailSelectDateEntity();
        mSelectDateItem.setI_startDateInMillis(mParamsHelper.startDateInMillis);
        mSelectDateItem.setI_endDateInMillis(mParamsHelper.endDateInMillis);
        mSelectDateItem.setAdultCount(mParamsHelper.adultCount);
        mSelectDateItem.setChildrenCount(mParamsHelper.childrenCount);
        mSelectDateItem.setI_emptySupplier(true);
    }

    /**
     * 比价
     */
    private void refreshMultiPrice() {

        // Without a network only a toast is shown. The existing supplier rows and the loading flag
        // stay as they are.
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }

        // Marks the date row as loading and posts it so the rate-plan fragment shows the same
        // state.
        mSelectDateItem.setI_loading(true);
        mSuppliersViewModel.dateLiveData.setValue(mSelectDateItem);
        // A position of 0 means the list is not built yet; once built, the date item always comes
        // after the basic-info row. So only a built list is notified.
        if (mAdapter != null && mSelectDateItemPosition != 0) {
            mAdapter.refreshNotifyItemChanged(mSelectDateItemPosition);
        }

        // Old supplier rows are removed before the new request, so rows for the previous dates or
        // guests are not shown while it runs.
        removeAllSuppliers();
        launchMultiPrice();
        // Reprices the nearby hotels already in hotelHashMap with the new dates and guests.
        multiRealTimePresenter.loadRealTimePrice(hotelHashMap, HotelHtpUtil
                .hotelMultiPriceListParams(mParamsHelper.hotelId, mParamsHelper.checkIn, mParamsHelper
                        .checkOut, mParamsHelper.adultCount, mParamsHelper.childrenCount, mParamsHelper
                        .childrenDetail, HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_NEADBY));
    }

    private void launchMultiPrice() {
        if (mHotelFetchData == null) {
            return;
        }

        // Aborts any request still in flight, so a response for older dates cannot replace the
        // newer one.
        if (mMultiPriceRequest != null) {
            JoyHttp.getLauncher().abort(mMultiPriceRequest);
        }

        // The response is read as a map of JSONObject values and turned into a
        // HotelDetailSuppliersFetch by the first map step.
        mMultiPriceRequest = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH,
                Map.class, HotelHtpUtil.fetchHotelMultiPriceParams(mParamsHelper.hotelId,
                        mParamsHelper.checkIn, mParamsHelper.checkOut, mParamsHelper
                                .adultCount, mParamsHelper.childrenCount, mParamsHelper.roomCount,
                        mParamsHelper.childrenDetail, HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_SUPPLIER, mParamsHelper
                                .fromKey, mHotelFetchData.getNeedFetchHotelChannel()));

        JoyHttp.getLauncher().launchRefreshOnly(mMultiPriceRequest)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Func1<HashMap<String, JSONObject>, HotelDetailSuppliersFetch>() {
                    @Override
                    public HotelDetailSuppliersFetch call(HashMap<String, JSONObject> jsonObjectHashMap) {
                        HotelDetailSuppliersFetch suppliersFetch = new HotelDetailSuppliersFetch();
                        // The same raw map is given to both setters, one for supplier prices and
                        // one for room prices. The fetched channel list is kept with them.
                        suppliersFetch.setSupplier_priceJson(jsonObjectHashMap);
                        suppliersFetch.setQyerRoomPriceBeanHashMapJson(jsonObjectHashMap);
                        suppliersFetch.setChannels(mHotelFetchData.getNeedFetchHotelChannel());
                        return suppliersFetch;
                    }
                })
                .map(new Func1<HotelDetailSuppliersFetch, HotelDetailSuppliersFetch>() {
                    @Override
                    public HotelDetailSuppliersFetch call(HotelDetailSuppliersFetch suppliersFetch) {
                        // Fills room-level prices for the in-page channels before sorting, so
                        // their prices come from the room data.
                        addSupplierRoomData(suppliersFetch);
                        if (suppliersFetch.getSupplier_price() != null && CollectionUtil.isNotEmpty
                                (suppliersFetch.getSupplier_price().getFirstHotelSuppliers())) {
                            /**
                             * 排序后把价格为0的供应商移到末尾,全部为0时清空,并把第一个标记为最低价
                             */
                            List<Supplier> mSuppliers = suppliersFetch.getSupplier_price().getFirstHotelSuppliers();
                            // Sorts with Supplier's own ordering, then moves zero prices to the
                            // end. Example: sorted prices "0","0","320","480" give index 2, so two
                            // entries move from the front to the back: "320","480","0","0". If
                            // every price is zero, the list is cleared on the last pass and index
                            // stays -1.
                            Collections.sort(mSuppliers);
                            int index = -1;
                            for (int i = 0; i < mSuppliers.size(); i++) {
                                if (!TextUtil.isZero(mSuppliers.get(i).getPrice())) {
                                    index = i;
                                    break;
                                }
                                if (i == mSuppliers.size() - 1) {
                                    mSuppliers.clear();
                                }
                            }

                            if (index > 0) {
                                for (int i = 0; i < index; i++) {
                                    mSuppliers.add(mSuppliers.remove(0));
                                }
                            }

                            if (CollectionUtil.isNotEmpty(mSuppliers)) {
                                mSuppliers.get(0).set_isLowest(true); // 设置第一个为最低价
                            }
                            return suppliersFetch;
                        }
                        return suppliersFetch;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotelDetailSuppliersFetch>() {
                    @Override
                    public void call(HotelDetailSuppliersFetch suppliersFetch) {
                        // A response without supplier prices is handled like a failure in the else
                        // branch.
                        if (suppliersFetch != null && suppliersFetch.getSupplier_price() != null) {
                            // Kept so removeAllSuppliers can later find and remove exactly these
                            // rows.
                            mSuppliers = suppliersFetch.getSupplier_price().getFirstHotelSuppliers();
                            changeMultiPriceRvItem();
                            if (mParamsHelper != null)
                            QyHotelConfig.getHotelGio().onEvent(HotelDetailActivity.this, "hotelDetail_event", new GioJson()
                                    .putHotel(mHotelCnName, mParamsHelper.getHotelId(), CollectionUtil.isEmpty
                                            (mSuppliers))
                                    .put("cityID_var", mCityId)
                                    .putHotelFromKey(mParamsHelper.getFromKey())
                                    .build());

                            // If the rate-plan fragment has a supplier chosen by name, the same
                            // supplier is picked from the new list so the fragment shows the new
                            // prices. If that supplier is no longer there, null is posted.
                            if (mSuppliersViewModel.getSupplierName() != null) {
                                boolean find = false;
                                for (Supplier supplier : mSuppliers) {
                                    if (supplier.getSupplierName().equals(mSuppliersViewModel.getSupplierName())) {
                                        mSuppliersViewModel.supplierLiveData.setValue(supplier);
                                        find = true;
                                        break;
                                    }
                                }
                                if (!find) {
                                    mSuppliersViewModel.supplierLiveData.setValue(null);
                                }
                            }

                        } else {
                            onMultiPriceLoadError();
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        onMultiPriceLoadError();
                    }
                });


    }

    /**
     * The loading flag is cleared only when the list is built (position not 0). The failure toast
     * is shown in every case.
     */
    private void onMultiPriceLoadError() {
        if (mSelectDateItem != null && mSelectDateItemPosition != 0) {
            mSelectDateItem.setI_loading(false);
            mAdapter.refreshNotifyItemChanged(mSelectDateItemPosition);
            mSuppliersViewModel.dateLiveData.setValue(mSelectDateItem);
        }
        showToast("更新失败，清稍后再试");
    }


    /**
     * Removes everything from the first supplier row through the divider below the block,
     * including any expanded child rows in between. Example: suppliers at 8 to 10 with rooms
     * expanded to 13 and the divider at 14 remove 7 entries, notified at 8 plus the header count.
     * mSuppliers is always set to null.
     */
    private void removeAllSuppliers() {
        if (mAdapter != null && mAdapter.getData() != null && CollectionUtil.isNotEmpty
                (mSuppliers)) {
            int start = mAdapter.getData().indexOf(mSuppliers.get(0));
            int end = mAdapter.getData().indexOf(mUnderSupplierItem);
            if (start != -1) {
                mAdapter.getData().subList(start, end + 1).clear();
                mAdapter.notifyItemRangeRemoved(start + mAdapter.getHeaderLayoutCount(), (end - start + 1));
                mExpandedSupplierPosition = -1;
            }
        }
        mSuppliers = null;
    }

    /**
     * Only suppliers flagged isFetch_room get room data. Their price comes from the first room
     * entry's minimum, and their rooms become the child rows.
     */
    private void addSupplierRoomData(HotelDetailSuppliersFetch suppliersFetch) {
        if (suppliersFetch != null && suppliersFetch.getSupplier_price() != null && suppliersFetch.getSupplier_price()
                .getFirstHotelSuppliers() != null) {
            for (Supplier supplier : suppliersFetch.getSupplier_price().getFirstHotelSuppliers()) {
                if (supplier.isFetch_room()) {

                    // Copies the page's new-page setting to the supplier; the click handler uses
                    // it to choose between the plan fragment and inline expansion.
                    supplier.set_ratePlanNewPage(mHotelFetchData.getBasic_info().isNewPageOpenPlanList());
                    //套餐数
                    if (suppliersFetch.getQyerRoomBeanByChannel(supplier.getSupplier()) != null && !CollectionUtil
                            .isEmpty(suppliersFetch.getQyerRoomBeanByChannel(supplier.getSupplier()).getPrice_list())) {

                        HotelDetailRoomBean recommend = suppliersFetch.getQyerRoomBeanByChannel(supplier.getSupplier())
                                .getRecommend();
                        List<HotelDetailRoomBean> price_list = suppliersFetch.getQyerRoomBeanByChannel(supplier
                                .getSupplier()).getPrice_list();
                        HotelDetailRoomBean bean = price_list.get(0);
                        if (bean != null) {
                            supplier.setPrice(bean.getMin_price());
                        }
                        // The recommended room is inserted at the head of the same list object
                        // that holds the room prices, and only when it has rate plans.
                        supplier.set_subItems(price_list);
                        if (recommend != null && CollectionUtil.isNotEmpty(recommend.getRatePlan())) {
                            supplier.get_subItems().add(0, recommend);
                        }
                    } else {
                        // No room data: the price "0" sends the supplier to the end after sorting,
                        // and a tap on it is ignored.
                        supplier.setPrice("0");
                    }
                }
            }
        }
    }


    /**
     * Inserts the new suppliers right after the date item, followed by a 14dp divider. Example:
     * date item at index 7 with three suppliers puts them at 8 to 10 and the divider at 11. Four
     * rows are notified starting at 8 plus the header count.
     */
    private synchronized void changeMultiPriceRvItem() {
        mSelectDateItem.setI_loading(false);
        mSelectDateItem.setI_emptySupplier(CollectionUtil.isEmpty(mSuppliers));
        if (mAdapter.getData() != null && mSelectDateItemPosition != 0) {
            mAdapter.refreshNotifyItemChanged(mSelectDateItemPosition);
            if (CollectionUtil.isNotEmpty(mSuppliers)) {
                mAdapter.getData().addAll(mSelectDateItemPosition + 1, mSuppliers);

                mUnderSupplierItem = new CommonDividerEntity(6).color(R.color
                        .white_normal).set_level(0).height(DensityUtil.dip2px(14));
                mAdapter.getData().add(mSelectDateItemPosition + 1 + mSuppliers.size(), mUnderSupplierItem);
                mAdapter.notifyItemRangeInserted(mSelectDateItemPosition + 1 + mAdapter.getHeaderLayoutCount(),
                        mSuppliers.size() + 1);

                // Moves the tab anchors that come after the supplier block down by the number of
                // inserted rows.
                mToolbarWidget.invalidateTabPos(mSuppliers.size());
            }
        }
        if (CollectionUtil.isNotEmpty(mSuppliers)) {
            // The first supplier is the sorted one flagged lowest. The bottom bar is redrawn from
            // it, and also when it is null.
            mLowestPrice = mSuppliers.get(0);
        } else {
            mLowestPrice = null;
        }
        refreshBottomBookView();
        mSuppliersViewModel.dateLiveData.setValue(mSelectDateItem);
    }


    /**
     * Builds rows in a fixed order and records, for each tab, the index it scrolls to. _5DP is
     * 10dp and _7DP is 14dp.
     */
    private List<IMainHotelItem> convert2RvList(HotelDetailFetch fetch) {
        int _5DP = DensityUtil.dip2px(10);
        int _7DP = DensityUtil.dip2px(14);
        // LinkedHashMap keeps the tabs in insertion order.
        LinkedHashMap<String, Integer> tabPos = new LinkedHashMap<>(5);

        List<IMainHotelItem> mainList = new ArrayList();
        HotelDetailBasicInfo basicInfo = fetch.getBasic_info();
        mainList.add(basicInfo);
        mainList.add(new CommonDividerEntity(6).color(R.color.white_normal)
                .set_level(0).height(_5DP));
        // The map row uses the first POI when there is one; otherwise it gets null.
        mainList.add(new HotelDetailMapInfo(basicInfo.getId(), basicInfo.getAddress(), CollectionUtil
                .isNotEmpty(basicInfo.getPois()) ? basicInfo.getPois().get(0) : null)
                .setLat(basicInfo.getLat())
                .setLng(basicInfo.getLon())
                .setName(basicInfo.getName())
                .setPhoto(basicInfo.getCover())
                .setPosition(basicInfo.getPosition_desc()));
        // The selection block is added only when a selection with a non-empty id exists.
        if (fetch.getSelection() != null && fetch.getSelection().getInfo() != null && TextUtil.isNotEmpty(fetch
                .getSelection().getInfo().getSelection_id())) {
            mainList.add(new CommonDividerEntity(6).color(R.color
                    .white_normal).set_level(0).height(_5DP));
            mainList.add(fetch.getSelection());
        }
        //品牌词
        mainList.add(new CommonDividerEntity(6).color(R.color
                .white_normal).set_level(0).height(_7DP));
        if (basicInfo.getBanner() != null && TextUtil.isNotEmpty(basicInfo.getBanner().getImage())) {
            mainList.add(basicInfo.getBanner());
        }
        mainList.add(new CommonDividerEntity(6));
        if (CollectionUtil.isNotEmpty(fetch.getBasic_info().getHp_list())) {
            List<Product> products = fetch.getBasic_info().getHp_list();
            //套餐
            CommonTitleEntity productTitle = new CommonTitleEntity(11).title
                    (getString
                            (R.string.qh_hotel_combo)).titleSize(18).topPadding(DimenCons.DP_10).bottomPadding(DimenCons
                    .DP_5)
                    .bold(true)
                    .setBackgroundColor(getResources().getColor(R.color.qa_f5f5f5))
                    .setRightRes(R.drawable.qh_hotel_package_title_image)
                    .showMore(false)
                    .parentIType(26);

            mainList.add(productTitle);
            tabPos.put("套餐", mainList.indexOf(productTitle));
            List<IHotelProduct> productList = new ArrayList<>();
            // More than two products show the first two plus a MoreFooter holding the rest.
            // Example: five products give two cards and a footer with three.
            if (CollectionUtil.size(products) > 2) {
                productList.addAll(products.subList(0, 2));
                productList.add(new MoreFooter(products.subList(2, CollectionUtil.size(products)))
                        .setBackgroundColor(Color.parseColor("#F5F5F5")));
            } else {
                productList.addAll(products);
            }
            mainList.add(new HotelProduct(productList));
            mainList.add(new CommonDividerEntity(6));
        }

        // The date item's index is the list size just before it is added. The booking tab points
        // at the divider directly above it.
        mSelectDateItemPosition = mainList.size();
        tabPos.put("预订", mainList.size() - 1);
        // On the first build mSuppliers is null, so the row shows loading. A rebuild after the
        // nearby response keeps the suppliers and their state.
        mSelectDateItem.setI_loading(CollectionUtil.isEmpty(mSuppliers));
        mSelectDateItem.setI_emptySupplier(CollectionUtil.isEmpty(mSuppliers));
        mSuppliersViewModel.dateLiveData.setValue(mSelectDateItem);
        mainList.add(mSelectDateItem);

        // Re-adds the current suppliers with a closing divider, so removeAllSuppliers finds the
        // same block after a rebuild.
        if (CollectionUtil.isNotEmpty(mSuppliers)) {
            mainList.addAll(mSuppliers);

            mUnderSupplierItem = new CommonDividerEntity(6).color(R.color
                    .white_normal).set_level(0).height(_7DP);
            mainList.add(mUnderSupplierItem);
        }

        //网友点评
        if (fetch.getHotel_post() != null && (CollectionUtil.isNotEmpty(fetch.getHotel_post().getList()))) {
            mainList.add(new CommonDividerEntity(6));
            tabPos.put("评价", mainList.size() - 1);
            mainList.add(new CommonTitleEntity(11).title(getString(R.string
                    .qh_hotel_post)).titleSize(18).topPadding(_7DP)
                    .bottomPadding(0).bold(true)
                    .more_Text_Color_Icon("全部", getResources().getColor(R.color.black_trans60), R.drawable
                            .ic_arrow_right_gray)
                    .showMore((fetch.getHotel_post() != null && !TextUtil.isZero("" + fetch.getHotel_post()
                            .getTotal())))
                    .parentIType(23));
            mainList.add(fetch.getHotel_post());

        }

        // 指南
        mainList.add(new CommonDividerEntity(6));
        mainList.add(new CommonTitleEntity(11).title(getString(R.string
                .hotel_guide)).titleSize(18).topPadding(_7DP)
                .bottomPadding(_7DP).bold(true)
                .more_Text_Color_Icon("全部酒店政策", getResources().getColor(R.color.black_trans60), R
                        .drawable.ic_arrow_right_gray)
                .showMore(true)
                .objects(fetch.getBasic_info(),fetch.getSelection() != null ? fetch.getSelection().getInfo() : null)
                .parentIType(8));
        // The details tab points at the guide title row.
        tabPos.put("详情", mainList.size() - 1);
        // The guide body is added only when at least one check-in, check-out, year or policy field
        // is present.
        if (fetch.getBasic_info() != null && (TextUtil.isNotEmpty(fetch.getBasic_info().getCheck_in())
                || TextUtil.isNotEmpty(fetch.getBasic_info().getCheck_out())
                || TextUtil.isNotEmpty(fetch.getBasic_info().getOpen_year())
                || TextUtil.isNotEmpty(fetch.getBasic_info().getDecorate_year())
                || CollectionUtil.isNotEmpty(fetch.getBasic_info().getPolicy()))) {
            mainList.add(new HotelGuideData(fetch.getBasic_info(),
                    fetch.getSelection() != null ? fetch.getSelection().getInfo() : null));
        }
        if (fetch.getHotel_post() == null || CollectionUtil.isEmpty(fetch.getHotel_post().getList())) {
            mainList.add(new CommonDividerEntity(6));
            tabPos.put("评价", mainList.size() - 1);
            mainList.add(new HotelDetailPostBiu());
        }

        //附近推荐
        mainList.add(new CommonDividerEntity(6));
        mainList.add(new CommonTitleEntity(11).title(getString(R.string
                .nearby_similar_hotel)).titleSize(18).topPadding(_7DP)
                .bottomPadding(_7DP).bold(true)
                .bottomPadding(0)
                .showMore(false)
                .objects(CollectionUtil.isNotEmpty(basicInfo.getPois()) ? new HotelDetailMapInfo(basicInfo.getId
                        (), basicInfo.getAddress(), basicInfo.getPois().get(0))
                        .setLat(basicInfo.getLat())
                        .setLng(basicInfo.getLon())
                        .setName(basicInfo.getName())
                        .setPhoto(basicInfo.getCover()) : null)
                .parentIType(10));

        tabPos.put("附近", mainList.size() - 1);

        if (fetch.getHotelNearby() != null && CollectionUtil.isNotEmpty(fetch.getHotelNearby().getList())) {
            mainList.addAll(fetch.getHotelNearby().getList());
        }

        //底部预订提示
        mainList.add(new CommonChangelessViewProvider.ChangelessViewBean(R.layout.qh_view_hotel_booking_tip, new
                ColorDrawable(getResources().getColor(R.color.bg_f5f5f5)), _7DP, DensityUtil.dip2px(8), _7DP, _7DP));
        // Passes this activity as the tab callback, so tab taps arrive in scrollTo.
        mToolbarWidget.invalidateTabs(tabPos, this);
        return mainList;
    }


    /**
     * Dispatches on the row's item type; a null item does nothing.
     */
    public void callbackRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, IMainHotelItem
            item) {
        if (item == null) {
            return;
        }
        String url = "";
        switch (item.getItemIType()) {
            case 1: // 精选
                HotelDetailSelectionInfo selectionInfo = (HotelDetailSelectionInfo) item;
                HotelJumpUtils.goHotelSelectionByCity(this, selectionInfo.getInfo().getSelection_id(), selectionInfo
                        .getInfo().getCity_id(), "");
                break;
            case 5: // 供应商
                Supplier mData = (Supplier) item;
                QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotelDetailChannelClick, mData.getSupplier());
                // A supplier with child rows either opens the rate-plan fragment (new-page mode)
                // or expands inline.
                if (CollectionUtil.isNotEmpty(mData.get_subItems())) {
                    if (mData.is_ratePlanNewPage()) {
                        mSuppliersViewModel.setSupplier(mData.getSupplierName(), mData.getIcon());
                        mSuppliersViewModel.supplierLiveData.setValue(mData);
                        // The fragment is created once through the FragmentFactory and added to
                        // android.R.id.content. After that it is only shown, and it is hidden
                        // again in onBackPressed.
                        if (mPriceFragment == null) {
                            mPriceFragment = (HotelPlanListFragment) getSupportFragmentManager()
                                    .getFragmentFactory()
                                    .instantiate(getClassLoader(), HotelPlanListFragment.class.getName());
                            getSupportFragmentManager().beginTransaction()
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                    .add(android.R.id.content, mPriceFragment)
                                    .commit();
                        }

                        getSupportFragmentManager().beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                                .show(mPriceFragment)
                                .commit();
                        mSuppliersViewModel.priceFragmentVisibleLiveData.setValue(true);
                    } else if (!mData.isExpanded()) {
                        if (mParamsHelper != null)
                        QyHotelConfig.getHotelGio()
                                .onEvent(HotelDetailActivity.this, "hotelDetailChannelClick_event", new
                                        GioJson()
                                        .put("lowestPrice_var", mData.is_isLowest() ? "是" : "否")
                                        .putHotel(mHotelCnName, mParamsHelper.getHotelId())
                                        .putHotelChannel(mData.getSupplier(), mData.getPriceDouble())
                                        .put("cityID_var",
                                                mCityId)
                                        .build());

                        // Only one supplier stays expanded. If the open one is below the tap,
                        // collapse it first and the tapped index stays valid. If it is above,
                        // expand first and then subtract the rows collapse removed: open at 10
                        // with 3 children and tap at 15 gives 15 - 3 = 12.
                        if (mExpandedSupplierPosition != -1) {
                            if (mExpandedSupplierPosition > position) {
                                mAdapter.collapse(mExpandedSupplierPosition);
                                mAdapter.expand(position);
                                mExpandedSupplierPosition = position;
                            } else {
                                mAdapter.expand(position);
                                int collapse = mAdapter.collapse(mExpandedSupplierPosition);
                                mExpandedSupplierPosition = position - collapse;
                            }
                        } else {
                            mAdapter.expand(position);
                            mExpandedSupplierPosition = position;
                        }

                        // The 200ms delay lets the expansion lay out before scrolling. The scroll
                        // runs only for an index after the date item and inside the data, and the
                        // bottom bar is hidden.
                        getContentView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mExpandedSupplierPosition > mSelectDateItemPosition && mExpandedSupplierPosition < CollectionUtil
                                        .size
                                        (mAdapter.getData())) {
                                    scrollToPositionWithOffset(mExpandedSupplierPosition, mRecyclerViewTopOffset);
                                }
                                hideBottomView();
                            }
                        }, 200);

                        // If the first child is a room row (type 15), that row, directly under the
                        // supplier, is expanded too.
                        if (CollectionUtil.isNotEmpty(mData.getSubItems())) {
                            HotelDetailRoomBean detailRoomBean = mData.getSubItems().get(0);
                            if (detailRoomBean != null && detailRoomBean.getItemIType() == 15) {
                                mAdapter.expand(mExpandedSupplierPosition + 1);
                            }
                        }
                    } else {
                        // Collapsing clears the expanded index and redraws the bottom bar.
                        mAdapter.collapse(position);
                        mExpandedSupplierPosition = -1;
                        refreshBottomBookView();
                    }

                } else {
                    // A supplier without child rows opens its URL, unless its price is zero.
                    if (TextUtil.isZero(mData.getPrice())) {
                        return;
                    }

                    if (mParamsHelper != null)
                    QyHotelConfig.getHotelGio()
                            .onEvent(HotelDetailActivity.this, "hotelDetailChannelClick_event", new GioJson()
                                    .put("lowestPrice_var",
                                            mData.is_isLowest() ? "是" :
                                                    "否")
                                    .putHotel(mHotelCnName, mParamsHelper.getHotelId())
                                    .putHotelChannel(mData.getSupplier(), mData.getPriceDouble())
                                    .put("cityID_var", mCityId)
                                    .build());
                    QyHotelConfig.getQyerRouter().goRouter4Common(this, mData.getUrl());
                }
                break;
            case 3: // 图片
                QyHotelConfig.getQyerRouter().goRouter4Common(this, ((CommonImage) item).getUrl());
                break;
            case 2: // 地图
                HotelDetailMapInfo mapInfo = (HotelDetailMapInfo) item;
                toMapHotelDetail(mapInfo);
                break;
            case 8: // 指南
                HotelGuideData data = (HotelGuideData) item;
                HotelBaseInfoActivity.startActivity(this, 1, data.getBasicInfo(), mLowestPrice, data
                        .getSelectionInfo());
                break;
            case 15: // 房型
                // Toggles a room row only when it has child rate plans.
                HotelDetailRoomBean roomBean = (HotelDetailRoomBean) item;
                if (CollectionUtil.isNotEmpty(roomBean.getSubItems())) {
                    if (roomBean.isExpanded()) {
                        mAdapter.collapse(position);
                    } else {
                        mAdapter.expand(position);
                    }
                }
                break;
            case 16: // 单个价格计划的房型
                roomBean = (HotelDetailRoomBean) item;
                HotelRoomInfoActivity.startActivity(this, roomBean, CollectionUtil.isNotEmpty(roomBean.getRatePlan()) ?
                        roomBean.getRatePlan().get(0) : null);
                break;
            case 17: // 价格计划
                // A rate plan opens room info only when its parent row is a room bean; with no
                // parent the tap is ignored.
                int parent = mAdapter.getParentPosition(item);
                if (parent != -1) {
                    IMainHotelItem mainHotelItem = mAdapter.getItem(parent);
                    if (mainHotelItem instanceof HotelDetailRoomBean) {
                        HotelRoomInfoActivity.startActivity(this, (HotelDetailRoomBean) mainHotelItem,
                                (HotelDetailRatePlan) item);
                    }
                }
                break;
            case 11: // 标题
                doMoreItemClick(position, (CommonTitleEntity) item);
                break;
            case 10: // 附近酒店
                // The current dates and guests are passed on to the nearby hotel's page.
                PeopleSelectModel mPeopleModel = new PeopleSelectModel(mParamsHelper.adultCount,
                        mParamsHelper.childrenCount,
                        mParamsHelper.childrenDetail);
                // When isToQyerDetail is set, the first dynamic supplier's URL is used if it is
                // non-empty; otherwise the hotel detail page opens.
                if (QyHotelConfig.isToQyerDetail()) {
                    HotelSubItem subItem = (HotelSubItem) item;
                    if (CollectionUtil.isNotEmpty(subItem.getDynamicSuppliersWithoutFull())) {
                        url = subItem.getDynamicSuppliersWithoutFull().get(0).getUrl();
                    }

                    if (TextUtil.isNotEmpty(url)) {
                        QyHotelConfig.getQyerRouter().goRouter4Common(this, url);
                    } else {
                        HotelJumpUtils.goHotelDetail(this, subItem.getId(),
                                "", mParamsHelper.checkIn, mParamsHelper.checkOut, mPeopleModel);
                    }
                } else {
                    HotelSubItem subItem = (HotelSubItem) item;
                    HotelJumpUtils.goHotelDetail(this, subItem.getId(),
                            "", mParamsHelper.checkIn, mParamsHelper.checkOut, mPeopleModel);
                }
                break;
            case 19: // 可展开标题
                HotelDetailExpandableTitle title = (HotelDetailExpandableTitle) item;
                // Expands and then removes the title itself, so its children move up into its
                // place. An expanded title does nothing.
                if (!title.isExpanded()) {
                    //展开后移除标题本身
                    mAdapter.expand(position);
                    mAdapter.remove(position);
                }

        }
    }

    /**
     * Handles taps on views inside rows, dispatched by item type and view id.
     */
    void callbackRvAdapterItemChildClickListener(BaseRvAdapter adapter, View view, int position, IMainHotelItem
            item) {
        if (item == null) {
            return;
        }
        switch (item.getItemIType()) {
            case 0: // 酒店基本信息
                HotelBaseInfoActivity.startActivity(this, mHotelFetchData.getBasic_info(), mLowestPrice,
                        mHotelFetchData.getSelection() != null ? mHotelFetchData.getSelection().getInfo() : null);
                break;
            case 8: // 指南
                HotelGuideData data = (HotelGuideData) item;
                HotelBaseInfoActivity.startActivity(this, 1, data.getBasicInfo(), mLowestPrice, data
                        .getSelectionInfo());
                break;
            case 4: // 日期和人数
                // The people picker starts from the current model, and the date picker from the
                // helper's current millisecond range. Their results come back through
                // onActivityResult.
                if (view.getId() == R.id.llCounts) {
                    NumberOfPeopleSelectActivity.startActivity(this, mPeopleModel);
                } else if (view.getId() == R.id.llSelectDate) {
                    List<Date> selectedDates = new ArrayList<>();
                    selectedDates.add(new Date(mParamsHelper.startDateInMillis));
                    selectedDates.add(new Date(mParamsHelper.endDateInMillis));
                    DateSelectActivity.startActivity4Result(this, selectedDates);
                }
                break;
            case 15: // 房型
                HotelRoomInfoActivity.startActivity(this, (HotelDetailRoomBean) item, null);
                break;
            case 16: // 单个价格计划的房型
                QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK);
                HotelDetailRoomBean roomBean = (HotelDetailRoomBean) item;
                // A single-plan room books its first rate plan; with no plans nothing happens.
                if (CollectionUtil.isNotEmpty(roomBean.getRatePlan()))
                    onBookBtnClick(adapter, position, roomBean.getRatePlan().get(0));
                break;
            case 17: // 价格计划
                QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK);
                onBookBtnClick(adapter, position, (HotelDetailRatePlan) item);
                break;
            case 10: // 附近酒店
                if (view.getId() == R.id.rlBottom) {
                    HotelSubItem mData = (HotelSubItem) item;
                    // Setting the see-more flag only goes one way; the change is sent as a payload
                    // to redraw just that row.
                    if (!mData.isSeeMore()) {
                        mData.setSeeMore(true);
                        mAdapter.notifyItemChanged(position, mData);
                    }
                } else if (view.getId() == R.id.cardHotelPackage) {
                    HotelSubItem mData = (HotelSubItem) item;
                    if (mData.getHotelPackage() != null) {
                        QyHotelConfig.getQyerRouter().goRouter4Common(this, mData.getHotelPackage().getUrl());
                    }
                }
                break;
            case 24: // 发biu
                onPostBiuClick();
                break;

            default:
                break;
        }
    }

    private void doMoreItemClick(int position, CommonTitleEntity item) {
        switch (item.getParentIType()) {
            case 23: // 点评
                // Builds the tag page URL from the hotel's tag id, with showenter set to 0.
                String biuUrl = String.format("qyer://tag/detail?id=%s&showenter=%d", mHotelFetchData.getBasic_info()
                        .getBiu_tagid(), 0);
                QyHotelConfig.getQyerRouter().goRouter4Common(this, biuUrl);
                break;
            case 8: // 指南
                // objects[0] and objects[1] are the basic info and the selection info (possibly
                // null), set on the guide title in convert2RvList.
                if (item.getObjects() != null) {
                    HotelBaseInfoActivity.startActivity(this, 1, (HotelDetailBasicInfo) item.getObjects()[0],
                            mLowestPrice,
                            (HotelDetailSelectionInfo.SelectionInfo) item.getObjects()[1]);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in order: network, plan marked no-room, login, bound phone. A failed check
     * returns, so the user has to tap again after logging in or binding.
     */
    private void onBookBtnClick(final BaseRvAdapter adapter, final int positon, final HotelDetailRatePlan plan) {
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        // Plans marked no-room after an earlier server-defined error are ignored.
        if (plan.is_isNoRoom()) {
            return;
        }
        final String ratePlanUrl = plan.getUrl();
        final HashMap<String, String> ratePlanUrlHashMap = new HashMap<>();
        if (!QyHotelConfig.getLoginService().isLogin()) {
            QyHotelConfig.getLoginService().startLoginActivity(this);
            return;
        }
        if (!QyHotelConfig.getLoginService().isBindPhone()) {
            QyHotelConfig.getLoginService().startBindPhoneDialog(this);
            return;
        }

        // Order parameters come from the plan URL's query. An empty URL gives null, and the else
        // branch at the end opens the URL directly.
        Map<String, String> param = getOrderParams(ratePlanUrl);
        // Group plans send all ids joined with commas and remember each id's URL. Example: ids
        // "a1","b2" send rateplanid "a1,b2", and a response with "b2" routes to b2's URL.
        if (param != null && CollectionUtil.isNotEmpty(plan.getGroup_rate_plan())) {
            StringBuilder ratePlanId = new StringBuilder();
            for (int i = 0, size = plan.getGroup_rate_plan().size(); i < size; i++) {
                HotelDetailRatePlan.RateplanGroupItem groupItem = plan.getGroup_rate_plan().get(i);
                ratePlanId.append(groupItem.getRate_plan_id());
                if (i != size - 1) {
                    ratePlanId.append(",");
                }
                ratePlanUrlHashMap.put(groupItem.getRate_plan_id(), groupItem.getUrl());
            }
            param.put("rateplanid", ratePlanId.toString());
        }

        if (param != null) {
            LoadingUtil.show(this);
            QyerRequest<HotelDetailOrderConfirm> mOrderRequest = QyerReqFactory.newPost(HotelApi.URL_HOTEL_ORDER_CONFIRM,
                    HotelDetailOrderConfirm.class,
                    param);
            JoyHttp.getLauncher().launchRefreshOnly(mOrderRequest)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<HotelDetailOrderConfirm>() {
                        @Override
                        public void call(HotelDetailOrderConfirm data) {
                            LoadingUtil.hide();
                            // With no rateplanid in the response the plan's own URL is used.
                            // confirm_id is appended in both cases.
                            String toUrl = TextUtil.isEmpty(data.getRateplanid()) ? ratePlanUrl:ratePlanUrlHashMap.get(data.getRateplanid());
                            toUrl = HotelHtpUtil.addParamToUrlString(toUrl,"confirm_id", data.getConfirmid());
                            QyHotelConfig.getQyerRouter().goRouter4Common(HotelDetailActivity.this, toUrl);
                            if (mParamsHelper != null)
                            QyHotelConfig.getHotelGio().onEvent(HotelDetailActivity.this,
                                    "hotelDetailSubmitBooking_event", new GioJson()
                                            .put("success_var", "是")
                                            .put("orderNights_var", mParamsHelper.getDayDiff())
                                            .put("cityID_var", mCityId)
                                            .putHotel(mHotelCnName, mParamsHelper.getHotelId())
                                            .build());

                        }
                    }, new JoyErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            LoadingUtil.hide();
                            super.call(throwable);
                            if (mParamsHelper != null)
                            QyHotelConfig.getHotelGio().onEvent(HotelDetailActivity.this,
                                    "hotelDetailSubmitBooking_event", new GioJson()
                                            .put("success_var", "否")
                                            .put("orderNights_var", mParamsHelper.getDayDiff())
                                            .put("cityID_var", mCityId)
                                            .putHotel(mHotelCnName, mParamsHelper.getHotelId())
                                            .build());
                        }

                        @Override
                        public void call(JoyError joyError) {
                            super.call(joyError);
                            // A server-defined error marks the plan no-room and redraws its row,
                            // if the activity is alive and the position is in range. A toast
                            // follows with the error message or a generic text.
                            if (joyError.isServerDefinedError()) {
                                if (!isFinishing()) {
                                    plan.set_isNoRoom(true);
                                    if (adapter != null && adapter.getItemCount() > positon && positon >= 0) {
                                        adapter.notifyItemChanged(positon);
                                    }
                                }
                            }
                            showToast(TextUtil.isNotEmpty(joyError.getMessage()) ? joyError.getMessage() : getString(R
                                    .string.toast_common_network_failed_try));
                        }
                    });

        } else {
            QyHotelConfig.getQyerRouter().goRouter4Common(this, ratePlanUrl);
        }
    }

    /**
     * Starts from the default parameters plus the user token, then copies each query parameter of
     * the URL. A query name equal to a default key replaces it, since it is put later.
     */
    private Map<String, String> getOrderParams(String ratePlanUrl) {
        if (TextUtil.isEmpty(ratePlanUrl)) {
            return null;
        }
        Uri uri = Uri.parse(ratePlanUrl);
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        Set<String> parameterNames = uri.getQueryParameterNames();
        if (CollectionUtil.isNotEmpty(parameterNames)) {
            for (String name : parameterNames) {
                params.put(name, TextUtil.filterNull(uri.getQueryParameter(name)));
            }
        }
        return params;

    }

    /**
     * Searches tags by hotel name and picks the entry whose hotel id matches this hotel. A match
     * opens the new-post page for that tag, with the name URL-encoded as UTF-8. No match, or a
     * failed request, opens the generic new-post page.
     */
    private void onPostBiuClick() {
        QyerRequest<TagSearch> searchTagRequest = QyerReqFactory.newGet(HotelApi.URL_GET_SERARCH_TAGSEARCH,
                TagSearch.class, HotelHtpUtil.getHotelTagSearchParams(mHotelFetchData.getBasic_info().getName()));
        JoyHttp.getLauncher().launchRefreshOnly(searchTagRequest)
                .subscribe(new Action1<TagSearch>() {
                    @Override
                    public void call(TagSearch tagSearchData) {

                        TagSearch.TagSearchItem mExistTag = null;
                        if (CollectionUtil.isNotEmpty(tagSearchData.getHotel())) {
                            for (TagSearch.TagSearchItem tagSearchItem : tagSearchData.getHotel()) {
                                if (tagSearchItem.getHotel_id().equals(mParamsHelper.getHotelId())) {
                                    mExistTag = tagSearchItem;
                                    break;
                                }
                            }
                        }

                        if (mExistTag != null) {
                            try {
                                QyHotelConfig.getQyerRouter().goRouter4Common(HotelDetailActivity.this,
                                        String.format(HotelModuleConsts.HOTEL_POST_NEW_TAG_FORMAT, mExistTag.getId
                                                (), mExistTag.getCountry_id(), mExistTag.getCity_id(), mExistTag
                                                .getHotel_id(), URLEncoder.encode(mExistTag.getName(), "utf-8"), ""));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();//name 转码utf-8出错
                            }
                        } else {
                            QyHotelConfig.getQyerRouter().goRouter4Common(HotelDetailActivity.this, HotelModuleConsts
                                    .HOTEL_POST_NEW_BIU);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                     //请求失败时跳转到发biu界面
                        QyHotelConfig.getQyerRouter().goRouter4Common(HotelDetailActivity.this, HotelModuleConsts
                                .HOTEL_POST_NEW_BIU);
                    }
                });
    }

    /**
     * Returns the index in the data list (without the header offset) of the first row with the
     * given type, or -1.
     */
    private int findFirstItemPositionOfType(int type) {
        if (mAdapter == null || CollectionUtil.isEmpty(mAdapter.getData())) {
            return -1;
        }

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getItemIType() == type) {
                return i;
            }
        }

        return -1;

    }


    /**
     * The bar is hidden, and the content and snackbar margins set to 0, only when there is neither
     * a lowest price nor a plan id.
     */
    private void refreshBottomBookView() {
        if (mLowestPrice == null && TextUtil.isEmpty(mPlanId)) {
            if (mLowestPriceWidget != null) {
                ViewUtil.hideView(mLowestPriceWidget.getContentView());
                refreshContentViewLP(0);
            }
            ((FrameLayout.LayoutParams) snackView.getLayoutParams()).bottomMargin = 0;
            return;
        }

        // The widget is created once, 67dp tall at the bottom. The recent-description animation
        // runs only at creation, when the text is non-empty and isPlanApp is false.
        if (mLowestPriceWidget == null) {
            mLowestPriceWidget = new HotelBottomBookWidget(this);
            mLowestPriceWidget.setOnWidgetViewClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(67));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getContentParent().addView(mLowestPriceWidget.getContentView(), params);

            if (TextUtil.isNotEmpty(mHotelFetchData.getBasic_info().getRecent_desc()) && !QyHotelConfig
                    .isPlanApp()) {
                mLowestPriceWidget.recentDescAnimate();
            }
        }
        mLowestPriceWidget.invalidate(mLowestPrice, mHotelFetchData.getBasic_info()
                .getRecent_desc());
        // The last argument tells the widget that no lowest price exists, which happens when only
        // a plan id keeps the bar visible.
        mLowestPriceWidget.invalidate(this, mHotelFetchData.getBasic_info(),
                mPlanId, mLowestPrice == null ? true : false);
        // The list's bottom margin matches the bar height, so the last rows are not covered.
        refreshContentViewLP(DensityUtil.dip2px(67));
        ViewUtil.showView(mLowestPriceWidget.getContentView());
        ((FrameLayout.LayoutParams) snackView.getLayoutParams()).bottomMargin = DimenCons.DP(67);
    }


    /**
     * In new-page mode the bar is never hidden here.
     */
    private void hideBottomView() {
        if (mHotelFetchData != null && mHotelFetchData.getBasic_info().isNewPageOpenPlanList()) {
            return;
        }
        if (mLowestPriceWidget != null && ViewUtil.isVisible(mLowestPriceWidget.getContentView())) {
            ViewUtil.hideView(mLowestPriceWidget.getContentView());
            refreshContentViewLP(0);
            ((FrameLayout.LayoutParams) snackView.getLayoutParams()).bottomMargin = 0;
        }
    }

    private void showBottomView() {
        // Shows the bar only if it is currently invisible, restoring the 67dp margins.
        if (mLowestPriceWidget != null && ViewUtil.isInvisible(mLowestPriceWidget.getContentView())) {
            ViewUtil.showView(mLowestPriceWidget.getContentView());
            refreshContentViewLP(DensityUtil.dip2px(67));
            ((FrameLayout.LayoutParams) snackView.getLayoutParams()).bottomMargin = DimenCons.DP(67);
        }
    }

    /**
     * Runs only while a supplier is expanded inline. It shows the bar once the probed row reaches
     * the review area and hides it above that.
     */
    private void changeBottomViewStatusOnScroll(RecyclerView recyclerView) {

        if (mExpandedSupplierPosition == -1) {
            return;
        }

        int _1Pos = -1;
        // Probes the row under x=10px, y=300dp; its R.id.tag_recycler_view tag holds its position.
        // If nothing is there, the first visible position is used.
        View itemView = recyclerView.findChildViewUnder(10, DensityUtil.dip2px(300));
        if (itemView != null) {
            Integer tag = (Integer) itemView.getTag(R.id.tag_recycler_view);
            _1Pos = tag.intValue();
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            _1Pos = layoutManager.findFirstVisibleItemPosition();
        }

        // 滑到点评区域后显示底部预订栏
        int commentPos = findFirstItemPositionOfType(23);
        if (commentPos == -1) {
            commentPos = findFirstItemPositionOfType(24);
        }
        if (_1Pos >= commentPos) {
            showBottomView();
        } else {
            hideBottomView();
        }
    }

    /**
     * Changes the content bottom margin only when it differs, posted 50ms later through the bar's
     * view, and skipped if the activity is finishing.
     */
    private void refreshContentViewLP(final int bottomMargin) {
        if (bottomMargin != getContentViewLp().bottomMargin) {
            mLowestPriceWidget.getContentView().postDelayed(() -> {
                if (isFinishing() || getContentView() == null) {
                    return;
                }
                getContentViewLp().bottomMargin = bottomMargin;
                getContentView().requestLayout();
            }, 50);
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (v.getId() == R.id.tvBookBtn) {
            if (mLowestPrice != null) {
                // For in-page channels, scroll to the lowest supplier if it is already expanded;
                // otherwise run the row click with a null view, which the supplier branch does not
                // read. Other channels open the supplier URL.
                if (isQyerSupplier(mLowestPrice.getSupplier())) {
                    int position = mAdapter.getData().indexOf(mLowestPrice);
                    if (position == mExpandedSupplierPosition) {
                        scrollToPositionWithOffset(position, mRecyclerViewTopOffset);
                    } else {
                        callbackRvAdapterItemClickListener(mAdapter, null, position, mLowestPrice);
                    }
                    hideBottomView();
                } else {
                    QyHotelConfig.getHotelUmeng().onEvent(this, UmengHotelEvent.hotelDetailOrderBtnClick,
                            mLowestPrice.getSupplier());
                    QyHotelConfig.getQyerRouter().goRouter4Common(this, mLowestPrice.getUrl());
                }
            }
        }
    }

    /**该渠道是否属于需要在本页拉取房型价格的渠道
     */
    private boolean isQyerSupplier(String channel) {
        // Before the fetch arrives, or with an empty channel list, every channel counts as
        // external.
        if (mHotelFetchData != null && CollectionUtil.isNotEmpty(mHotelFetchData.getNeedFetchHotelChannel())) {
            return mHotelFetchData.getNeedFetchHotelChannel().contains(channel);
        }
        return false;
    }


    /**
     * 滑动到指定的位置和距离顶部的偏移,平滑滑动
     */
    private void scrollToPositionWithOffset(int position, int offset) {
        // Ignores positions outside the adapter's item count.
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        mSmoothScroller.setTargetPosition(position);
        mSmoothScroller.setOffset(offset);
        mRecyclerView.getLayoutManager().startSmoothScroll(mSmoothScroller);
    }

    /**
     * Real-time prices change values across many nearby rows, so the whole list is redrawn.
     */
    @Override
    public void onLoadMultiRealTimeSuccess() {
        mAdapter.notifyDataSetChanged();
    }

    private void toMapHotelDetail(HotelDetailMapInfo detailMapInfo) {
        if (detailMapInfo == null) {
            return;
        }
        QyHotelConfig.getQyerRouter().startNearByHotel(this, detailMapInfo);
    }


    private void toHotelCommentPostDetail(HotelCommentPostActivity.ENUM_TAB tab) {
    }


    /**
     * Does nothing for an empty hotel id. The extras are read back in initData under the same
     * keys.
     */
    public static void startActivity(Activity activity, String hotelId, String checkIn, String checkOut, String
            fromEvent, PeopleSelectModel peopleselect, String planId) {
        if (TextUtil.isEmpty(hotelId)) {
            return;
        }
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("data01", checkIn);
        intent.putExtra("data02", checkOut);
        intent.putExtra("data03", fromEvent);
        intent.putExtra("data04", peopleselect);
        intent.putExtra("data05", planId);
        activity.startActivity(intent);
    }

    public static void startActivity4Plan(Activity activity, String hotelId, String planId){
        // Passes empty dates and source. initData then replaces the empty source key with the
        // supplier constant.
        startActivity(activity, hotelId,"","","",null, planId);
    }

    public static void startActivity4Plan(Activity activity, String hotelId, String planId, String mCheckInData, String
            mCheckOutData){
        startActivity(activity, hotelId,mCheckInData,mCheckOutData,"",null, planId);
    }

    @Override
    public void scrollTo(int position, int topGap) {
        // Tab taps scroll with 20dp more than the sticky-header offset; topGap is not used.
        scrollToPositionWithOffset(position, mRecyclerViewTopOffset + DensityUtil.dip2px(20));
    }

}
