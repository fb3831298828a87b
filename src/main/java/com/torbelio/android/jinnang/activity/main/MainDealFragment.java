/*
 * Shows the deals home feed as one list. The first page comes from a single home request, given a
 * cache key and flattened into titled sections; later pages fetch product lists that are packed
 * two per row and appended after the closing title. Loading starts the first time the fragment
 * becomes visible, and the header widget follows the fragment's visibility, resume and pause. A
 * broadcast receiver refreshes at once on login or logout, but on destination-record or favorite
 * updates it only marks a refresh for the next onResume. The base frame class drives requests
 * through getRequest and getXListViewRequest and hands results to invalidateContent or
 * setLoadMoreSubscribe.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.http.JoyError;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserMessageOrderListActivity;
import com.torbelio.android.jinnang.adapter.main.MainDealAdapter;
import com.torbelio.android.jinnang.bean.deal.DealHotDestination;
import com.torbelio.android.jinnang.bean.main.DealHotGoods;
import com.torbelio.android.jinnang.bean.main.DealMarketHomeProduct;
import com.torbelio.android.jinnang.bean.main.DealMarketPromo;
import com.torbelio.android.jinnang.bean.main.DealMoreEntity;
import com.torbelio.android.jinnang.bean.main.DealSaleOnTime;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealInfo;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotion;
import com.torbelio.android.jinnang.bean.main.MarketTypicalBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MainDealFragment extends QaHttpFrameXlvFragment<MainDealInfo> {
    /*头部视图*/
    private MainDealHeaderWidget mHeaderWidget;
    /*底部视图*/
    private View mEmptyFooterView;
    /*adapter*/
    private MainDealAdapter mAdapter;
    /*是否要更新*/
    private boolean mIsNeedToRefreshData = false;
    /**
     * Forwards every matching broadcast to onReceiveBroadcast; the actions it hears are set in
     * registerReceiver.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onDestroy, so updates are heard for the fragment's whole
        // life, including while it is paused.
        registerReceiver();
        setContentListView();
        getListView().setVerticalScrollBarEnabled(false);
    }


    /**
     * Set by the first lazyLoad and never cleared, so the initial cache-plus-network load happens
     * only once per fragment instance.
     */
    private boolean hasLoaded = false;

    private void lazyLoad() {
        hasLoaded = true;
        launchCacheAndRefreshByNetworkStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onViewPageSelectChanged(isVisibleToUser);
        // Only the first time the page turns visible triggers a load; later visibility changes
        // reach only the header, through onViewPageSelectChanged.
        if (!hasLoaded && isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onViewPageSelectChanged(boolean isVisibleToUser) {
        super.onViewPageSelectChanged(isVisibleToUser);
        // The header is built in initContentView, so it can still be null when a visibility hint
        // arrives.
        if (mHeaderWidget != null) {
            mHeaderWidget.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHeaderWidget != null) {
            mHeaderWidget.onResume();
        }
        // The flag is cleared before refreshing, so several update broadcasts received while away
        // cause just one refresh on return.
        if (mIsNeedToRefreshData) {
            mIsNeedToRefreshData = false;
            launchRefreshAndCache();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHeaderWidget != null) {
            mHeaderWidget.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's event-bus subscription and countdown so neither keeps running for a
        // destroyed list.
        if (mAdapter != null) {
            mAdapter.unregistEventBus();
            mAdapter.cancelCountDown();
        }
        unRegisterReceiver();
    }

    @Override
    protected void initData() {
        mAdapter = new MainDealAdapter(getActivity());
    }

    @Override
    protected void initContentView() {
        // Pull-to-refresh is off; refreshes come from the lazy load, retry, login changes and the
        // onResume flag.
        setSwipeRefreshEnable(false);
        setAdapter(mAdapter);
        mHeaderWidget = new MainDealHeaderWidget(getActivity());
        addHeaderView(mHeaderWidget.getContentView());
        mHeaderWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View view) {
                // Header clicks open the order list for a logged-in user and the login screen
                // otherwise.
                User user = QaApplication.getUserManager().getUser();
                if (user.isLogin()) {
                    UserMessageOrderListActivity.startActivity(getActivity());
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });

        // An 86dp blank spacer at the end of the list, kept hidden until invalidateLoadMoreData
        // reaches the last page.
        mEmptyFooterView = ViewUtil.inflateSpaceViewBydp(86);
        addFooterView(mEmptyFooterView);
        ViewUtil.goneView(mEmptyFooterView);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling pauses only the adapter, a fling also pauses Fresco's image
                // pipeline, and coming to rest resumes both, so images stop loading during fast
                // scrolls.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        mAdapter.onPause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        mAdapter.onResume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Fresco.getImagePipeline().pause();
                        mAdapter.onPause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected boolean invalidateContent(MainDealInfo result) {
        if (result != null) {
            // The head slide block is optional; when it is missing, null slide data is passed to
            // the header instead of failing.
            mHeaderWidget.invalidate(result.getHead_slide() != null ? result.getHead_slide().getSlide_data() : null,
                    result.getBar(), result.getSub_cate(), result.getQyer_selected());
        }
        // convertDealInfo2List dereferences result, so the adapter is updated only for a non-null
        // result, like the header above.
        if (result != null) {
            mAdapter.setData(convertDealInfo2List(result));
            mAdapter.notifyDataSetChanged();
        }
        // Load-more is switched on or off by isFinalResponse from the frame class, whether or not
        // a result arrived.
        setLoadMoreEnable(isFinalResponse());
        return result != null;
    }

    @Override
    protected void switchFailedOnFrameRefresh() {
        hideLoading();
        // On a failed refresh, content already in the adapter stays visible; only an empty list
        // gives way to the error tip.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            showContent();
        } else {
            hideContent();
            showErrorTip();
        }
    }

    @Override
    protected Request<MainDealInfo> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    public void doOnRetry() {
        launchRefreshAndCache();
    }


    @Override
    protected Request<MainDealInfo> getXListViewRequest(int start, int count) {
        QyerRequest<MainDealInfo> request;
        // The first page uses the home endpoint, with its URL as cache key; any later start index
        // asks the more-products endpoint with start and count and sets no cache key.
        if (start == getPageStartIndex()) {
            request = QyerReqFactory.newGet(HttpApi.URL_LASTMINUTE_GET_HOME, MainDealInfo.class, DealHtpUtil
                    .getLastminuteHomeDataParams(), DealHtpUtil.getBaseHeader());
            request.setCacheKey(HttpApi.URL_LASTMINUTE_GET_HOME);
        } else {
            request = QyerReqFactory.newGet(HttpApi.URL_GET_HOME_PRODUCT_MORE, DealMarketHomeProduct.class, DealHtpUtil
                    .getLastminuteHomeProductMoreDataParams(start, count), DealHtpUtil.getBaseHeader());
        }
        return request;
    }

    /**
     * Builds the adapter rows in a fixed section order. Each section is added only when its data
     * is non-empty, and where a section has a title it comes before its items. The closing 猜你喜欢
     * title is always appended, even for an all-empty result, so load-more rows land under it.
     */
    public List<IMainDealItem> convertDealInfo2List(MainDealInfo mainDealInfo) {
        List<IMainDealItem> adapterDataList = new ArrayList<IMainDealItem>();
        if (CollectionUtil.isNotEmpty(mainDealInfo.getPromo_page())) {
            MarketBigPromotion promotion = new MarketBigPromotion();
            promotion.setPromo_page(mainDealInfo.getPromo_page());
            adapterDataList.add(promotion);
        }
        //热门目的地
        if (mainDealInfo.getHot_city() != null && CollectionUtil.isNotEmpty(mainDealInfo.getHot_city())) {
            adapterDataList.add(new DealTitleEntity()
                    .title("热门目的地")
                    .bottomPadding(DensityUtil.dip2px(18)));

            DealHotDestination destData = new DealHotDestination();
            destData.setList(mainDealInfo.getHot_city());
            adapterDataList.add(destData);

            // Only the hot-destination more row carries its data object, through
            // objects(destData).
            adapterDataList.add(new DealMoreEntity().title("查看更多").objects(destData).parentIType(2));
        }

        //限时立减
        if (mainDealInfo.getSale_ontime() != null && CollectionUtil.isNotEmpty(mainDealInfo.getSale_ontime().getList
                ())) {
            adapterDataList.add(new DealTitleEntity()
                    .title("限时立减")
                    .bottomPadding(DensityUtil.dip2px(14)));

            DealSaleOnTime dealSaleOnTime = mainDealInfo.getSale_ontime();
            adapterDataList.add(dealSaleOnTime);

            adapterDataList.add(new DealMoreEntity().title("查看更多").parentIType(3));
        }

        //临时折扣
        if (mainDealInfo.getTemp_discount() != null) {
            // The temporary discount is added as it came, with no title or more row.
            adapterDataList.add(mainDealInfo.getTemp_discount());
        }

        //特价好货
        if (CollectionUtil.isNotEmpty(mainDealInfo.getPromo())) {
            DealMarketPromo promoSales = new DealMarketPromo();
            promoSales.setSales(mainDealInfo.getPromo());
            adapterDataList.add(promoSales);
        }
        //精选折扣title
        if (CollectionUtil.isNotEmpty(mainDealInfo.getHome_recommend())) {
            adapterDataList.add(new DealTitleEntity().title("精选折扣"));
            //精选折扣
            for (int i = 0; i < CollectionUtil.size(mainDealInfo.getHome_recommend()); i++) {
                MarketTypicalBean dealsBean = mainDealInfo.getHome_recommend().get(i);
                if (CollectionUtil.size(mainDealInfo.getHome_recommend()) > 1 && i < CollectionUtil.size(mainDealInfo
                        .getHome_recommend()) - 1) {
                    dealsBean.setShowSplit(true);
                } else {
                    dealsBean.setShowSplit(false);
                }
                adapterDataList.add(dealsBean);
            }
            adapterDataList.add(new DealMoreEntity().title("查看更多").parentIType(6));
        }

        //当季热门
        if (CollectionUtil.isNotEmpty(mainDealInfo.getHot_topic())) {
            adapterDataList.add(new DealTitleEntity().title("当季热门"));
            adapterDataList.addAll(mainDealInfo.getHot_topic());
        }
        //猜你喜欢
        adapterDataList.add(new DealTitleEntity()
                .title("猜你喜欢")
                .bottomPadding(DensityUtil.dip2px(14)));

        return adapterDataList;
    }

    /**
     * Packs products two per row, filling the left slot first and then the right one.
     */
    private List<IMainDealItem> transHotGoodsDataToDealItem(List<DealMarketHomeProduct> marketHomeProductList) {
        List<IMainDealItem> hotGoodsList = new ArrayList<>();
        if (!CollectionUtil.isEmpty(marketHomeProductList)) {
            // The integer division already rounds up before Math.ceil sees it: 5 products give
            // (5+1)/2 = 3 rows, 4 give 5/2 = 2 rows, and an odd last product leaves its row's
            // right slot empty.
            for (int i = 0, size = (int) Math.ceil((marketHomeProductList.size() + 1) / 2); i < size; i++) {
                DealHotGoods hotGoods = new DealHotGoods();
                hotGoods.setLeftHotGoods(marketHomeProductList.get(i * 2));
                if (i * 2 + 1 < marketHomeProductList.size()) {
                    hotGoods.setRightHotGoods(marketHomeProductList.get(i * 2 + 1));
                }
                hotGoodsList.add(hotGoods);
            }
        }
        return hotGoodsList;
    }

    @Override
    protected void setLoadMoreSubscribe(Observable observable) {
        // Successful pages go to invalidateLoadMoreData; a Throwable also marks load-more as
        // failed on the list after the base error handling, while a JoyError gets only the base
        // handling.
        observable.subscribe(new Action1<List<DealMarketHomeProduct>>() {
            @Override
            public void call(List<DealMarketHomeProduct> marketHomepageItemBeens) {
                invalidateLoadMoreData(marketHomepageItemBeens);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                getListView().stopLoadMoreFailed();
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    private void invalidateLoadMoreData(List<DealMarketHomeProduct> marketHomepageItemBeens) {
        int dataSize = CollectionUtil.size(marketHomepageItemBeens);
        // The last adapter row decides whether the first new product can complete a half-filled
        // row.
        Object lastObj = mAdapter.getItem(mAdapter.getCount() - 1);
        // fill the empty right slot of the last row before adding new rows
        if (lastObj instanceof DealHotGoods && dataSize > 0 && ((DealHotGoods) lastObj).getRightHotGoods() == null) {
            ((DealHotGoods) lastObj).setRightHotGoods(marketHomepageItemBeens.get(0));
            // Example: a last row holding 1 product and a page of 10 items; item 0 fills the right
            // slot, and items 1 to 9 become 5 new rows, 4 pairs and one single. A page of exactly
            // one item leaves null.
            marketHomepageItemBeens = dataSize > 1 ? marketHomepageItemBeens.subList(1, marketHomepageItemBeens.size()) : null;
        }
        // Uses the page size from before the slot was filled: with a limit of 10, a page of 10
        // items keeps load-more on, while a page of 7 ends the list.
        setLoadMoreEnable(dataSize >= getPageLimit());
        mAdapter.addAll(transHotGoodsDataToDealItem(marketHomepageItemBeens));
        // On the last page a closing more row is appended and the blank spacer is shown.
        if (!isLoadMoreEnable()) {
            mAdapter.add(new DealMoreEntity().title("查看更多").parentIType(8));
            ViewUtil.showView(mEmptyFooterView);
        }
        mAdapter.notifyDataSetChanged();
        // The page index advances only here, after a page has been received and added.
        setCurrentPageIndex(getCurrentPageIndex() + 1);
        if (isLoadMoreEnable()) {
            goneLoadMoreFooterView();
        } else {
            showLoadMoreFooterView();
        }
        getListView().stopLoadMore();
    }

    private void registerReceiver() {
        // Registration errors are swallowed, with the stack trace printed only when LogMgr reports
        // debug, so the fragment carries on without broadcasts.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.qa.action.login");
            filter.addAction("android.intent.qa.action.login.out");
            filter.addAction("android.qa.intent.action.deal.dest.records.update");
            filter.addAction("android.qa.intent.action.deal.favorite.update");
            getActivity().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void unRegisterReceiver() {
        // Unregistering a receiver that was never registered throws; it is caught so onDestroy
        // still completes.
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void onReceiveBroadcast(Intent intent) {
        // Login state changes refresh at once; record and favorite updates only set the flag that
        // onResume consumes, so their reload waits until the user returns.
        if (intent.getAction().equals("android.intent.qa.action.login") || intent.getAction().equals("android.intent" +
                ".qa" + ".action.login.out")) {
            launchRefreshAndCache();
        } else if (intent.getAction().equals("android.qa.intent.action.deal.dest.records.update") || intent.getAction
                ().equals("android.qa.intent.action.deal.favorite.update")) {
            mIsNeedToRefreshData = true;
        }
    }

    public static MainDealFragment instantiate(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        // Created through Fragment.instantiate with an empty argument bundle.
        return (MainDealFragment) Fragment.instantiate(activity, MainDealFragment.class.getName(), bundle);
    }
}
