/*
 * Shows the deals home screen as a RecyclerView: a header widget above a sectioned list built from
 * one home request, followed by paged products laid out two per row. requestHomeData fetches the
 * home payload. invalidateListView turns it into ordered section items and feeds the header. The
 * base class then pages further products through getRequest and getListInvalidateContent. The page
 * index is reset to 1 before the home request and moved to 2 on success, so load-more starts after
 * it. A broadcast receiver, registered in onActivityCreated and removed in onDestroy, reloads on
 * login changes and defers reloads for destination and favourite updates to onResume.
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

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpRvFragment;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserMessageOrderListActivity;
import com.torbelio.android.jinnang.adapter.main.MainDealRecyclerAdapter;
import com.torbelio.android.jinnang.bean.deal.DealHotDestination;
import com.torbelio.android.jinnang.bean.main.DealHotGoods;
import com.torbelio.android.jinnang.bean.main.DealMarketHomeProduct;
import com.torbelio.android.jinnang.bean.main.DealMarketPromo;
import com.torbelio.android.jinnang.bean.main.DealMoreEntityUtil;
import com.torbelio.android.jinnang.bean.main.DealSaleOnTime;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealInfo;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotion;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.user.User;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainDealRvFragment extends BaseHttpRvFragment<List<DealMarketHomeProduct>> implements OnItemClickListener<IMainDealItem> {

    private MainDealRecyclerAdapter mAdapter;
    private View                    mFooter;
    private MainDealHeaderWidget    mHeaderWidget;
    /**
     * Set by destination-record or favourite broadcasts. onResume clears it and reloads the home
     * data, so those changes show only once the screen is visible again.
     */
    private boolean                 mIsNeedToRefreshData = false;

    public static MainDealRvFragment instantiate(FragmentActivity context) {
        return (MainDealRvFragment) Fragment.instantiate(context, MainDealRvFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unRegisterReceiver in onDestroy.
        registerReceiver();
        requestHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header widget exists only after initContentView; the null checks cover lifecycle
        // calls that arrive before it is built.
        if (null != mHeaderWidget) {
            mHeaderWidget.onResume();
        }
        // The flag is cleared before requesting, so later resumes do not reload again for the same
        // broadcast.
        if (mIsNeedToRefreshData) {
            mIsNeedToRefreshData = false;
            requestHomeData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mHeaderWidget) {
            mHeaderWidget.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter's event-bus subscription and running countdown so they do not
        // outlive the fragment.
        if (null != mAdapter) {
            mAdapter.unregistEventBus();
            mAdapter.cancelCountDown();
        }
        unRegisterReceiver();
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new MainDealRecyclerAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is off. Reloads come only from requestHomeData and broadcasts, while
        // paging stays on through load-more.
        setSwipeRefreshEnable(false);

        setAdapter(mAdapter);
        mHeaderWidget = new MainDealHeaderWidget(getActivity());
        mHeaderWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                User user = QaApplication.getUserManager().getUser();
                // 跳转到订单列表，并检查登录
                if (user.isLogin()) {
                    UserMessageOrderListActivity.startActivity(getActivity());
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });

        addHeaderView(mHeaderWidget.getContentView());
        addLoadMoreIfNecessary();

        setLoadMoreEnable(true);


    }

    private void requestHomeData() {
        // Resetting to page 1 marks this as a fresh load. The success handler moves the index to
        // 2, so the first load-more asks for the following page.
        setPageIndex(1);
        final QyerRequest<MainDealInfo> request = QyerReqFactory.newGet(HttpApi.URL_LASTMINUTE_GET_HOME,
                                                                        MainDealInfo.class,
                                                                        DealHtpUtil.getLastminuteHomeDataParams(),
                                                                        DealHtpUtil.getBaseHeader());
        // The request URL doubles as the cache key, so the home payload is stored under one fixed
        // entry.
        request.setCacheKey(HttpApi.URL_LASTMINUTE_GET_HOME);
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // On subscribe, the content is hidden behind the loading view until a
                        // result or an error arrives.
                        showLoading();
                        hideContent();
                        hideTipView();
                    }
                })
                .subscribe(new Action1<MainDealInfo>() {
                    @Override
                    public void call(MainDealInfo mainDealInfor) {
                        setPageIndex(getPageIndex() + 1);
                        hideLoading();
                        showContent();
                        hideTipView();

                        // Clearing first drops any earlier home and paged rows, so a reload
                        // rebuilds the list from the section items alone.
                        mAdapter.clear();
                        mAdapter.setData(invalidateListView(mainDealInfor));
                        mAdapter.notifyDataSetChanged();
                        setLoadMoreEnable(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the error tip is shown, and the page index stays at 1.
                        hideLoading();
                        showErrorTip();
                    }
                });
    }

    @Override
    protected boolean invalidateContent(List<DealMarketHomeProduct> result) {
        super.invalidateContent(result);
        return true;
    }

    @Override
    protected List<?> getListInvalidateContent(List<DealMarketHomeProduct> result) {
        int size = CollectionUtil.size(result);
        final Object item = mAdapter.getItem(mAdapter.getItemCount() - 1);
        // Fill the empty right slot of the last row before building new rows
        if (item instanceof DealHotGoods
                && size > 0
                && ((DealHotGoods) item).getRightHotGoods() == null) {
            ((DealHotGoods) item).setRightHotGoods(result.get(0));

            if (size > 1) {
                result = result.subList(1, result.size());
            } else {
                result = null;
            }
        }
        return transHotGoodsDataToDealItem(result);
    }

    @Override
    protected QyerRequest<List<DealMarketHomeProduct>> getRequest(int pageIndex, int pageLimit) {
        // The page size is fixed at 20 on the base class before the request is built from the
        // supplied page index and limit.
        setPageLimit(20);
        return QyerReqFactory.newGet(HttpApi.URL_GET_HOME_PRODUCT_MORE,
                                     DealMarketHomeProduct.class,
                                     DealHtpUtil.getLastminuteHomeProductMoreDataParams(pageIndex, pageLimit),
                                     DealHtpUtil.getBaseHeader());
    }

    /**
     * Pairs products into rows, left slot first. A trailing odd product gets a row with no right
     * item, which getListInvalidateContent fills from the next page.
     */
    private List transHotGoodsDataToDealItem(List<DealMarketHomeProduct> data) {
        List list = new ArrayList();
        if (CollectionUtil.isEmpty(data)) {
            return list;
        }
        // (size + 1) / 2 is integer division, so ceil receives a whole number and len is the row
        // count. Example: 5 products give 6 / 2 = 3 rows, (0,1), (2,3) and (4 alone); 4 products
        // give 5 / 2 = 2 rows.
        for (int i = 0, len = (int) (Math.ceil((data.size() + 1) / 2)); i < len; i++) {
            DealHotGoods item = new DealHotGoods();
            item.setLeftHotGoods(data.get(i * 2));
            if (i * 2 + 1 < data.size()) {
                item.setRightHotGoods(data.get(i * 2 + 1));
            }
            list.add(item);
        }
        return list;
    }

    @Override
    public void onItemClick(int position, View view, IMainDealItem iMainDealItem) {

    }

    /**
     * Turns the home payload into the list's section order: a split, big promotions, hot
     * destinations plus a split, the timed sale, the temporary discount, promotions plus a split,
     * then hot topics plus a split. Each section is added only when its data is present and
     * non-empty, and a null payload returns null. It also pushes slides, bar, sub-categories and
     * selected items into the header widget, so initContentView must have run first.
     */
    public List<IMainDealItem> invalidateListView(MainDealInfo result) {
        if (result == null) {
            return null;
        }
        final List<IMainDealItem> listCount = new ArrayList<>();
        listCount.add(DealMoreEntityUtil.createSplitMore());
        if (CollectionUtil.isNotEmpty(result.getPromo_page())) {
            final MarketBigPromotion marketMalls = new MarketBigPromotion();
            marketMalls.setPromo_page(result.getPromo_page());
            listCount.add(marketMalls);
        }

        if (result.getHot_city() != null && CollectionUtil.isNotEmpty(result.getHot_city())) {
            final DealHotDestination dealHotDestination = new DealHotDestination();
            dealHotDestination.setList(result.getHot_city());
            listCount.add(dealHotDestination);
            listCount.add(DealMoreEntityUtil.createSplitMore());
        }

        if (result.getSale_ontime() != null && CollectionUtil.isNotEmpty(result.getSale_ontime().getList())) {
            final DealSaleOnTime saleOnTime = result.getSale_ontime();
            listCount.add(saleOnTime);
        }

        if (result.getTemp_discount() != null) {
            listCount.add(result.getTemp_discount());
        }

        if (CollectionUtil.isNotEmpty(result.getPromo())) {
            DealMarketPromo promoSales = new DealMarketPromo();
            promoSales.setSales(result.getPromo());
            listCount.add(promoSales);
            listCount.add(DealMoreEntityUtil.createSplitMore());
        }

        if (CollectionUtil.isNotEmpty(result.getHot_topic())) {
            listCount.addAll(result.getHot_topic());
            listCount.add(DealMoreEntityUtil.createSplitMore());
        }

        // A missing head_slide passes null slide data to the header instead of failing.
        mHeaderWidget.invalidate(result.getHead_slide() == null ? null : result.getHead_slide()
                                         .getSlide_data(),
                                 result.getBar(),
                                 result.getSub_cate(), result.getQyer_selected());
        LogMgr.w("MainDealRvFragment", "listCount = " + listCount.size());
        return listCount;
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Registration failures are swallowed and printed only in debug builds; the fragment then
        // runs without broadcast-driven reloads.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.qa.action.login");
            filter.addAction("android.intent.qa.action.login.out");
            // 目的地足迹产生变更
            filter.addAction("android.qa.intent.action.deal.dest.records.update");
            // 收藏状态改变
            filter.addAction("android.qa.intent.action.deal.favorite.update");
            getActivity().registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解除广播
     */
    private void unRegisterReceiver() {
        try {
            // Unregistering a receiver that was never registered throws, and this catch also
            // covers the case where registerReceiver failed.
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广播接收
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    /**
     * Login and logout reload at once through launchRefreshAndCache. Destination footprint and
     * favourite changes only set the flag that onResume acts on.
     */
    private void onReceiveBroadcast(Intent intent) {
        if (intent.getAction().equals("android.intent.qa.action.login")
                || intent.getAction().equals("android.intent.qa.action.login.out")) {
            launchRefreshAndCache();
        } else if (intent.getAction().equals("android.qa.intent.action.deal.dest.records.update")
                || intent.getAction().equals("android.qa.intent.action.deal.favorite.update")) {
            mIsNeedToRefreshData = true;
        }
    }
}
