/*
 * Shows a paged list of destination deals, built from fragment arguments: product type,
 * destination id and type, time, order, abord and header height. initData reads the arguments and
 * builds the adapter, and initContentView attaches it to the list. getXListViewHttpParams then
 * picks the local or free-travel endpoint from the product type string. Each result's area goes to
 * an optional OnDataLoadListener, and list scroll events go to an optional outer OnScrollListener,
 * so a host screen can react to both. The static instantiate methods build the arguments Bundle,
 * and SetArguments changes the filters later and reloads.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.common.HeadViewPagerScrollActivity;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;
import com.torbelio.android.jinnang.adapter.deal.DestDealFreeAdapter;
import com.torbelio.android.jinnang.bean.deal.DealMain;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 加载目的地的混合type的本地、自由行列表
 */
public class DealListFragment extends QaHttpFrameXlvFragment<DealMain> {

    public static String INTENT_KEY_PRODUCT_TYPE = "PRODUCT_TYPE";

    /**
     * Every local constant contains 2410, the substring that getXListViewHttpParams and
     * onUmengMessage test to choose the local list.
     */
    public static String INENT_VALUE_PRODUCT_COUNTRY_LOACL = "2410";
    public static String INENT_VALUE_PRODUCT_CITY_LOACL = "2410";
    public static String INENT_VALUE_PRODUCT_DEFULT_LOACL = "1017,1021,1049,1785,2410";

    //type: 国家自由行
    public static String INENT_VALUE_PRODUCT_COUNTRY_FREE = "1016,1018,1020";
    //type: 城市自由行 , 景点接送、接机接站、租车包车
    public static String INENT_VALUE_PRODUCT_CITY_FREE = "1016,1018,1020";
    /**
     * Default used by initData when no product_type argument is given; it has no 2410, so it
     * always selects the free-travel endpoint.
     */
    public static String INENT_VALUE_PRODUCT_DEFULT_FREE = "1016,1018,9999,1020";


    DestDealFreeAdapter adapter;
    /**
     * The filter fields start empty and are overwritten in initData from the arguments, then again
     * by SetArguments.
     */
    private String destType = "";
    private String destId = "";
    private String product_type = "";
    private String abord = "";
    private String time = "";
    private String order = "";

    private OnDataLoadListener loadListener;

    /**
     * Held separately because initContentView installs its own forwarding listener, so this one
     * may be set, replaced or left null at any time.
     */
    private AbsListView.OnScrollListener scrollListener;
    /**
     * Zero means no transparent header, no footer and zero top padding; set from the "headHeight"
     * argument.
     */
    private int mHeadHeight = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view is set up before the first request is fired.
        setContentListView();
        executeFrameRefresh();
    }


    @Override
    protected HttpFrameParams getXListViewHttpParams(int newPageIndex, int pageLimit) {
        // Substring test on the comma-separated type list, for example "1017,1021,1049,1785,2410"
        // contains 2410 and goes to the local endpoint, while "1016,1018,9999,1020" goes to
        // getDestDealList; both send the same filters, with page size and index as strings.
        if (TextUtil.isNotEmpty(product_type) && product_type.contains("2410")) {
            //如果包含'1017,1021,1049,1785,2410'中的port_order_type=2410 : 则他们进入的是：本地列表
            return new HttpFrameParams(DealHtpUtil.getDestDealLocalList(destType, destId, pageLimit + "", newPageIndex + "", product_type, abord, time,
                    order), DealMain.class);
        } else {
            //进入自由行列表
            return new HttpFrameParams(DealHtpUtil.getDestDealList(destType, destId, pageLimit + "", newPageIndex + "", product_type, abord, time,
                    order), DealMain.class);
        }
    }


    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The first load uses the same builder as paging, starting at the frame's start index.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected void initData() {
        adapter = new DestDealFreeAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View view) {
                // Ignores clicks that arrive while the host activity is finishing, so no detail
                // screen is started from a dying activity.
                if (!isActivityFinishing()) {
                    DestDealItem item = adapter.getItem(position);
                    DealDetailActivity.startActivity(getActivity(), item.getId());
                    onUmengMessage();
                }
            }
        });
        // Needs a non-null arguments Bundle, which every factory below supplies; missing keys fall
        // back to the free default type, "1" for time and order, and empty strings elsewhere.
        product_type = getArguments().getString("product_type", INENT_VALUE_PRODUCT_DEFULT_FREE);
        destId = getArguments().getString("destId", "");
        destType = getArguments().getString("destType", "");

        time = getArguments().getString("time", "1");
        order = getArguments().getString("order", "1");
        abord = getArguments().getString("abord", "");

        // getInt yields 0 when the key is absent, as with instantiateForDefult, which disables the
        // header.
        mHeadHeight = getArguments().getInt("headHeight");
    }

    private void onUmengMessage() {
        // destType "2" picks the city events and any other value, including the empty default,
        // picks the country ones; for example type "2410" with destType "1" logs
        // "Countrydaytourclick".
        if (TextUtil.isNotEmpty(product_type) && product_type.contains("2410")) {
            if (destType.equals("2")) {
                onUmengEvent("Citydaytourlist");
            } else {
                onUmengEvent("Countrydaytourclick");
            }
        } else {
            if (destType.equals("2")) {
                onUmengEvent("Cityfreewalkerlist");
            } else {
                onUmengEvent("Countryfreewalkerlist");
            }
        }
    }


    @Override
    protected void initContentView() {
        // The transparent header and the footer are added only when a positive height was passed.
        if (mHeadHeight > 0) {
            HeadViewPagerScrollActivity.addTransparentHeadView(getListView(), mHeadHeight);
            getListView().addFooterView(HeadViewPagerScrollActivity.getFooterView());
        }
        getListView().setAdapter(adapter);
        // A fixed wrapper that reads scrollListener on every callback, so an outer listener set
        // after this point still receives events.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        getListView().setBackgroundColor(getResources().getColor(android.R.color.white));

        setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
        setSwipeRefreshEnable(false);
        // The top padding matches the header height, which is zero when no header was added.
        setPaddingTop(mHeadHeight);
    }

    /**
     * Blank time or order fall back to "1" and abord passes through TextUtil.filterNull; the list
     * is then re-requested with the new filters.
     */
    public void SetArguments(String times, String orders, String aborders) {
        this.time = TextUtil.filterEmpty(times, "1");
        this.order = TextUtil.filterEmpty(orders, "1");
        this.abord = TextUtil.filterNull(aborders);
        executeFrameRefresh();
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealMain result) {
        // Area data goes out only when both the area and a listener exist; the returned list is
        // what the adapter shows.
        if (result.getArea() != null && loadListener != null) {
            loadListener.OnDataLoad(result.getArea());
        }
        return result.getList();
    }


    public void setLoadListener(OnDataLoadListener l) {
        this.loadListener = l;
    }

    public void setScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }


    /**
     * 默认tourType
     */
    public static DealListFragment instantiateForDefult(FragmentActivity context, String tpye) {
        Bundle bundle = new Bundle();
        bundle.putString("product_type", tpye);
        return (DealListFragment) Fragment.instantiate(context, DealListFragment.class.getName(), bundle);
    }

    /**
     * Title为当地玩乐列表
     */
    public static DealListFragment instantiateForDestLocal(FragmentActivity context, String destId, String destType,
                                                           String time, String order, String abord, int headHeight) {
        return instantiate(context, true, destId, destType, time, order, abord, headHeight);
    }

    /**
     * Title为自由行列表
     */
    public static DealListFragment instantiateForDestFree(FragmentActivity context, String destId, String destType, String time, String order, String abord, int headHeight) {
        return instantiate(context, false, destId, destType, time, order, abord, headHeight);
    }

    /**
     * The Bundle keys must match those read in initData; destType must be non-null because equals
     * is called on it, and "2" selects the city constant.
     */
    public static DealListFragment instantiate(FragmentActivity context, boolean isLocal, String destId, String destType, String time, String order, String abord, int headHeight) {
        Bundle bundle = new Bundle();
        // destType "2" 为城市
        if (isLocal) {
            bundle.putString("product_type", destType.equals("2") ? INENT_VALUE_PRODUCT_CITY_LOACL : INENT_VALUE_PRODUCT_COUNTRY_LOACL);
        } else {
            bundle.putString("product_type", destType.equals("2") ? INENT_VALUE_PRODUCT_CITY_FREE : INENT_VALUE_PRODUCT_COUNTRY_FREE);
        }
        bundle.putString("destId", destId);
        bundle.putString("destType", destType);
        bundle.putString("time", time);
        bundle.putString("order", order);
        bundle.putString("abord", abord);
        bundle.putInt("headHeight", headHeight);
        return (DealListFragment) Fragment.instantiate(context, DealListFragment.class.getName(), bundle);
    }

}
