/*
 * Shows the deal home screen: a pull-to-refresh list under a collapsing app bar, a search widget
 * docked over the top of the content, and a product widget whose pager drives the docked tab
 * strip. The base fragment loads MarketFetchBean from a cached GET request, and each result goes
 * through invalidateContent, where MainDealController rebuilds its rows for the adapter. The first
 * time the fragment becomes visible it starts that load and also fetches city recommendations for
 * the last known location, storing them in CommonMMKV. Pull-to-refresh reloads the market data and
 * the product widget together, and visibility changes pause or resume the adapter.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExBaseWidget;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.NetUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.deal.MainDealRvAdapterV2;
import com.torbelio.android.jinnang.bean.main.IMainDealItemV2;
import com.torbelio.android.jinnang.bean.main.MainDealAdModel;
import com.torbelio.android.jinnang.bean.main.MainDealZWorldData;
import com.torbelio.android.jinnang.bean.main.MarketFetchBean;
import com.torbelio.android.jinnang.bean.main.deal.ImageLinkBean;
import com.torbelio.android.jinnang.bean.search.SearchTicketRecommend;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import rx.functions.Action1;

/**
 * 特价页面
 */
public class MainDealRvFragmentV2 extends BaseHttpUiFragment<MarketFetchBean> implements ExBaseWidget.OnWidgetViewClickListener,
        BaseRvAdapter.OnItemChildClickListener<IMainDealItemV2>, SwipeRefreshLayout.OnRefreshListener, BaseRvAdapter.OnItemClickListener<IMainDealItemV2> {
    private static final String TAG = "MainDealRvFragmentV2";
    @BindView(R.id.mRecyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private MainDealDockSearchWidget mDockSearchWidget;
    private MainDealProductWidget mDealProductWidget;
    private MainDealRvAdapterV2 mAdapter;
    private MainDealController mainDealController;
    /**
     * Coordinates sent with the city recommendation request. They start as empty strings, so the
     * first request carries empty values when no location is known. A later call without a
     * location reuses the previous values.
     */
    private String lat = "";
    private String lng = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.fragment_main_deal);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading starts on first visibility rather than at creation. The city lookup runs
        // alongside the market load and does not wait for it.
        launchCacheAndRefresh();
        getCityInfoByLocation();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);
        // mAdapter is only set in initContentView, so visibility changes that arrive earlier are
        // ignored.
        if (getActivity() == null || mAdapter == null) {
            return;
        }
        if (isVisibleToUser) {
            mAdapter.onResume();
        } else {
            mAdapter.onPause();
        }

    }

    @Override
    protected void initContentView() {
        // Binding must come first because every following step uses the bound views.
        ButterKnife.bind(this, getContentView());
        swipe.setOnRefreshListener(this);
        swipe.setColorSchemeResources(R.color.color_accent);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MainDealRvAdapterV2(getActivity(), this);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.addItemDecoration(new SpaceItemDecoration(0, DimenCons.DP_10, DimenCons.DP_10));
        mRecyclerview.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // The search widget's view goes into the content parent with TOP gravity. It therefore
        // overlays the top of the content rather than scrolling with the list.
        mDockSearchWidget = new MainDealDockSearchWidget(getActivity());
        mDockSearchWidget.setOnWidgetViewClickListener(this);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getContentParent().addView(mDockSearchWidget.getContentView(), layoutParams);

        mDealProductWidget = new MainDealProductWidget(getActivity(),this);
        // The controller keeps the product widget so that invalidateData can fill it with each new
        // MarketFetchBean.
        mainDealController = new MainDealController(mDealProductWidget);
        container.addView(mDealProductWidget.getContentView());

        // Links the docked tab strip to the product widget's pager so that selecting a tab and
        // swiping pages stay in step.
        mDockSearchWidget.tabLayoutDock.setupWithViewPager(mDealProductWidget.viewpager);

        // This uses the same 76dp as the collapse check in the offset listener below.
        mRecyclerview.setMinimumHeight(DensityUtil.dip2px(76));

        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            //AppbarLayout完全展开时才允许下拉刷新
            if (verticalOffset == 0) {
                swipe.setEnabled(true);
            } else {
                swipe.setEnabled(false);
            }
            int top = DensityUtil.dip2px(76);
            // The bar counts as collapsed when the scrolled distance plus 76dp equals its height.
            // For example, with a 700px bar on a 3x screen (76dp = 228px), this happens at an
            // offset of -472.
            if (Math.abs(verticalOffset) + top == appBarLayout1.getHeight()) {//完全折叠
                // When collapsed, the tab container gets a shadow and a white background. When
                // open, it is flat and transparent. The app bar itself stays flat in both cases.
                mDealProductWidget.tabContainer.setElevation(4F);
                mDealProductWidget.tabContainer.setBackgroundColor(Color.WHITE);
                appBarLayout1.setElevation(0F);
            } else { // 未折叠
                mDealProductWidget.tabContainer.setElevation(0);
                mDealProductWidget.tabContainer.setBackgroundColor(Color.TRANSPARENT);
                appBarLayout1.setElevation(0F);
            }
        });
    }


    @Override
    protected boolean invalidateContent(MarketFetchBean content) {
        // Stops the pull spinner whether this content came from the cache or the network.
        swipe.setRefreshing(false);
        // The controller must rebuild before getRvList is read; otherwise the adapter would
        // receive the previous rows.
        mainDealController.invalidateData(content);
        mAdapter.setData(mainDealController.getRvList());
        return true;
    }

    @Override
    protected Request<MarketFetchBean> getRequest() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MarketFetchBean.class, DealHtpUtil.getMarketFetchParams());
        // The key is the URL plus a fixed suffix. The parameters from getMarketFetchParams do not
        // affect which cache entry is read or written.
        request.setCacheKey(HttpApi.URL_APP_API_FETCH + ":maket_home");
        return request;
    }

    @Override
    public void onWidgetViewClick(View view) {
        // Only the search bar is handled. It logs two analytics events and then opens
        // DealListActivity.
        if (view.getId() == R.id.tvSearchBar) {
            UmengAgent.onEvent(getActivity(), "lmhomepage_searchclick");
            QyerAgent.onQyEvent("mall_nav_search");
            DealListActivity.startActivity(getActivity());
        }

    }

    @Override
    public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, IMainDealItemV2 iDataItemBean) {
        //处理点击跳转事件
        if (iDataItemBean != null) {
            // Each case casts to the bean class paired with its type code (6 ad, 4 discount
            // recommendation, 8 image link). An item whose class does not match its code would
            // throw ClassCastException.
            int type = iDataItemBean.getItemIType();
            switch (type) {
                case 6:
                    MainDealAdModel adModel = (MainDealAdModel) iDataItemBean;
                    // Only the first ad is opened, and only when the list is non-empty and that
                    // entry is not null.
                    if (CollectionUtil.isNotEmpty(adModel.getAd()) && adModel.getAd().get(0) != null) {
                        ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), adModel.getAd().get(0).getQyerBaseAd());
                    }
                    break;
                case 4:
                    MainDealZWorldData mainDealZWorldData = (MainDealZWorldData) iDataItemBean;
                    // getDiscount_rec() is dereferenced without a null check.
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mainDealZWorldData.getDiscount_rec().getUrl());
                    break;
                case 8:
                    ImageLinkBean imageLinkBean = (ImageLinkBean) iDataItemBean;

                    String link;
                    // When DeviceUtil.hasApp reports the app with this package name, the item's
                    // path is opened; otherwise its link is opened.
                    if (DeviceUtil.hasApp(getActivity(), "com.tencent.mm")) {
                        link = imageLinkBean.getPath();
                    } else {
                        link = imageLinkBean.getLink();
                    }
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), link);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onItemChildClick(BaseRvAdapter baseRvAdapter, View view, int position,
                                 IMainDealItemV2 iMainDealItemV2) {
        // The type is read, but no type, including 4, currently triggers an action.
        if (iMainDealItemV2 != null) {
            int type = iMainDealItemV2.getItemIType();
            switch (type) {
                case 4:
                    break;
                default:
                    break;
            }
        }
    }


    public static MainDealRvFragmentV2 instantiate(FragmentActivity activity) {
        // Creates the fragment with an empty argument bundle; this class reads no arguments.
        return (MainDealRvFragmentV2) Fragment.instantiate(activity, MainDealRvFragmentV2.class.getName(), new Bundle());
    }

    @Override
    public void onRefresh() {
        // A pull reloads the network data and, separately, the product widget. The cached copy is
        // not reloaded.
        launchRefreshOnly();
        mDealProductWidget.onRefresh();
    }

    @Override
    public void showLoading() {
        // While the pull spinner is showing, the base loading view is hidden instead, so only one
        // indicator appears. Before binding, swipe is null and the base loading view is used.
        if (swipe != null && swipe.isRefreshing()) {
            super.hideLoading();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Clears the pull spinner as well, so both indicators end together.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        super.hideLoading();
    }



    /**
     * 按定位获取城市推荐信息并缓存
     */
    private void getCityInfoByLocation() {
        LocationUtil.QaLocation location = QaApplication.getLocationUtil().getLastKnownLocation();
        // Does nothing when the network is unavailable, leaving the previously cached
        // recommendation in place.
        if (NetUtil.isNetworkEnable()) {
            if (location != null) {
                lat = String.valueOf(location.getLat());
                lng = String.valueOf(location.getLon());
            }
            QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_SEARCH_TICKET_RECOMMEND_IN_CITY, SearchTicketRecommend.class, SearchHttpUtil.getSearchTicketRecommend(lat, lng), SearchHttpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchTicketRecommend>() {
                @Override
                public void call(SearchTicketRecommend searchTicketRecommend) {
                    // Stamps the coordinates used for the request onto the city info before
                    // caching. A response without city info is cached without them.
                    if (searchTicketRecommend.getCityInfo() != null) {
                        searchTicketRecommend.getCityInfo().setLat(lat);
                        searchTicketRecommend.getCityInfo().setLng(lng);
                    }
                    CommonMMKV.getInstance(getActivity()).cacheTicketRecommendInfo(searchTicketRecommend);
                }
            }, new JoyErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    // Failures are only printed, and the cached recommendation stays as it was.
                    throwable.printStackTrace();
                }
            });
        }
    }


}
