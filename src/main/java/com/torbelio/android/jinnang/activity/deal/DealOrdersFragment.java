/*
 * Shows one user's deal orders for a single order type as a paged list, with 20 items per page.
 * The type comes from fragment arguments, is sent as a request parameter, and also picks the
 * empty-state text. Each response updates whether more pages can load, by comparing the number of
 * items shown against the total count from the first response. An empty-state widget overlays the
 * frame when the base class asks for it. An OrderListRefreshEvent posted on the EventBus triggers
 * a fresh reload.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.adapter.deal.OrderListAdapter;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;
import com.torbelio.android.jinnang.bean.deal.OrdersAll;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.event.OrderListRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealOrdersFragment extends QaHttpFrameXlvFragment<OrdersAll> {
    /**
     * These values go into the request parameters through getOrderListParams. ORDER_TYPE_ALL is
     * also the fallback when no type is given.
     */
    public static final String ORDER_TYPE_ALL = "all";
    public static final String ORDER_TYPE_UNPAID = "unpaid";
    public static final String ORDER_TYPE_EXTRA = "extra_info";
    public static final String ORDER_TYPE_COMMENT = "toreview";
    public static final String ORDER_TYPE_REFUND = "apply_refund";

    private OrderListAdapter mAdapter;
    private DealAllEmptyWidget mOrderEmpty;
    /**
     * -1 means the total is not yet known. The first response sets it, and later responses keep
     * that first value.
     */
    private int mTotalCount = -1;
    /**
     * The number of items already listed before the page now being requested. It is 0 when the
     * first page is loaded.
     */
    private int mListedCount;

    private String mOrderType = "";

    /**
     * Stores the type under "OrderType", which is the key that initData reads back.
     */
    public static DealOrdersFragment instantiate(FragmentActivity activity, String orderType) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderType", orderType);
        return (DealOrdersFragment) Fragment.instantiate(activity, DealOrdersFragment.class.getName(),
                bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        // The page limit is set before the first load, so the initial request already asks for 20
        // items.
        setPageLimit(20);
        // When offline, the fragment loads the cache, or refreshes if there is none. When online,
        // it refreshes and caches the result.
        if (DeviceUtil.isNetworkDisable()) {
            launchCacheOrRefresh();
        } else {
            launchRefreshAndCache();
        }
        // The isRegistered check keeps the fragment from registering twice if onActivityCreated
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is created in initContentView, so this relies on that having run. Its timers
        // are cancelled so none outlive the fragment.
        mAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // A null or empty "OrderType" falls back to ORDER_TYPE_ALL.
        mOrderType = TextUtil.filterEmpty(getArguments().getString("OrderType"), ORDER_TYPE_ALL);
    }

    @Override
    protected void initContentView() {
        mAdapter = new OrderListAdapter(getActivity());
        getListView().setBackgroundColor(getResources().getColor(R.color.qa_text_gray_f7f7f7));
        addFooterView(ViewUtil.inflateSpaceViewBydp(14));
        setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                OrderInfoNew orderInfo = mAdapter.getItem(position);
                // Hotel orders open the hotel detail screen with only the id. All other orders
                // open the general detail screen with the id, the detail URL and the whole order
                // object.
                if (orderInfo.isHotel()) {
                    HotelOrderDetailActivity.startActivity(getActivity(),orderInfo.getId());
                } else {
                    OrderDetailActivity.startActivity(getActivity(), orderInfo.getId(),
                            orderInfo.getOrder_detail_url(), orderInfo);
                }
            }
        });
        // Builds the empty widget using mOrderType, so initData must already have set the type.
        initContentEmptyView();
    }


    @Override
    protected void showEmptyTip() {
        showView(mOrderEmpty.getContentView());
    }

    @Override
    protected void hideEmptyTip() {
        hideView(mOrderEmpty.getContentView());
    }

    @Override
    protected Request<OrdersAll> getRequest() {
        // The default request always asks for the first page, which resets mListedCount to 0.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<OrdersAll> getXListViewRequest(int start, int limit) {
        // Example: with 20 items already in the adapter, loading the next page sets this to 20. A
        // request starting at the page start index sets it to 0.
        mListedCount = start == getPageStartIndex() ? 0 : mAdapter.getCount();
        return QyerReqFactory.newGet(DealHtpUtil.URL_USERDEAL_ORDER_LIST, OrdersAll.class, DealHtpUtil.getOrderListParams(start, limit, mOrderType),
                DealHtpUtil.getBaseHeader());
    }

    @Override
    protected List<OrderInfoNew> getListOnInvalidateContent(OrdersAll result) {
        if (mTotalCount == -1) {
            mTotalCount = result.getCount();
        }
        // Example: with a total of 45, 20 listed and 20 returned, 40 < 45, so load-more stays on.
        // With 40 listed and 5 returned, 45 >= 45, so it turns off. A null list counts as 0 items.
        if (mListedCount + CollectionUtil.size(result.getList()) >= mTotalCount) {
            setLoadMoreEnable(false);
        } else {
            setLoadMoreEnable(true);
        }
        return result.getList();
    }

    private void initContentEmptyView() {
        mOrderEmpty = new DealAllEmptyWidget(getActivity());
        mOrderEmpty.getContentView().setBackgroundResource(R.color.ql_bg_app_main);
        EmptyBean emptyBean = new EmptyBean();
        emptyBean.setEmptyIcon(R.drawable.ic_order_empty);
        emptyBean.setDivide(1);
        emptyBean.setTextAction(getString(R.string.go_to_see_see));
        // Only the all-orders tab gets the broader empty message. Filtered tabs say there are no
        // orders.
        if (ORDER_TYPE_ALL.equals(mOrderType)) {
            emptyBean.setTextTip1(getString(R.string.you_hav_not_saw_the_world));
        } else {
            emptyBean.setTextTip1(getString(R.string.no_orders));
        }
        emptyBean.setTextTip2("");
        mOrderEmpty.invalidate(emptyBean);
        // Tapping the empty widget's action opens the market screen in the main activity.
        mOrderEmpty.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                MainActivity.startActivityForMarket(getActivity());
            }
        });
        // The widget starts hidden and is added to the frame, so showEmptyTip can overlay it on
        // the list later.
        hideView(mOrderEmpty.getContentView());
        getFrameView().addView(mOrderEmpty.getContentView());
    }


    /**
     * Subscribed on the main thread because the reload touches views. Any OrderListRefreshEvent
     * reloads the list without the cache step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderListRefreshEvent refreshEvent) {
        launchRefreshOnly();
    }
}
