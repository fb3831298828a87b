/*
 * Shows departure-date choices as a swipeable calendar. Each PriceDate becomes one seven-column
 * GridView page in a ViewPager, and a horizontal RecyclerView header of date labels stays in step
 * with the pager in both directions. invalidatePriceCategory rebuilds everything and opens on the
 * first date that has stock and, when an auto product id is given, contains that product; it then
 * taps the matching cell after a delay. A cell tap keeps a single selection across all pages
 * through the last-selected adapter and position fields, posts a ProductRequestInfoEvent and
 * records that a choice was made for checkHasSelected.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.adapter.PriceDateGridViewAdapterNew;
import com.torbelio.android.order.adapter.PriceDateRecyclerViewAdapter;
import com.torbelio.android.order.adapter.PriceDateViewPagerAadpter;
import com.torbelio.android.order.bean.PriceDate;
import com.torbelio.android.order.bean.PriceDateCategory;
import com.torbelio.android.order.bean.deal.ProductInfo;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.event.ProductRequestInfoEvent;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择出发日期的控件
 */
public class OrderSelectPriceDateWidget extends ExLayoutWidget {

    /**
     * Adapter of the page holding the current selection; together with mLastSelectedPosition it
     * lets a tap on any page clear a selection on another page.
     */
    private PriceDateGridViewAdapterNew      mLastSelectedAdapter;
    private PriceDateRecyclerViewAdapter     mRecyclerViewAdapter;
    private RecyclerView                     mRecyclerView;
    private LinearLayout                     mLlPriceDateContainer;
    private View                             mPriceDateHeader;
    /**
     * Sent as compon_id in every ProductRequestInfoEvent.
     */
    private int                              mProcuctComponId;
    /**
     * The last page shown, which onPageSelected uses to tell forward moves from backward ones.
     */
    private int                              mViewPagerSelectedPosition = 0;
    /**
     * Set on the first cell tap; no code here clears it, including a rebuild.
     */
    private boolean                          mHasCategorySelected;
    private int                              mLastSelectedPosition;
    /**
     * Height in pixels of one calendar page, measured once by getItemGridView and reused for every
     * page and for the pager.
     */
    private int                              mGridItemViewHeight;

    public OrderSelectPriceDateWidget(Activity activity, int procuctComponId) {
        super(activity);
        this.mProcuctComponId = procuctComponId;
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        mLlPriceDateContainer = new LinearLayout(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlPriceDateContainer.setLayoutParams(params);
        mLlPriceDateContainer.setBackgroundColor(activity.getResources().getColor(R.color.white_normal));
        mLlPriceDateContainer.setPadding(DensityUtil.dip2px(activity, 14.0F), 0, DensityUtil.dip2px(activity, 14.0F), 0);
        mLlPriceDateContainer.setOrientation(LinearLayout.VERTICAL);


        return mLlPriceDateContainer;
    }

    public boolean checkHasSelected() {
        // Shows a toast asking for a date when no cell has been tapped yet; the return value tells
        // the caller whether it may continue.
        if (!mHasCategorySelected) {
            ToastUtil.showToast(getActivity(), "请选择日期");
        }
        return mHasCategorySelected;
    }

    public void invalidatePriceCategory(List<PriceDate> priceDates, ProductInfo productAutoInfo) {
        // An empty list only hides the container, and the previous pages stay attached but hidden.
        if (CollectionUtil.isEmpty(priceDates)) {
            ViewUtil.goneView(mLlPriceDateContainer);
        } else {
            ViewUtil.showView(mLlPriceDateContainer);
            setPriceDateViewPager(priceDates, productAutoInfo);
        }
    }

    private void setPriceDateViewPager(List<PriceDate> priceDates, ProductInfo productAutoInfo) {
        List<GridView> viewBeans = new ArrayList<>();
        // Stays 0 when no date qualifies, so the pager then opens on the first page.
        int firstHasStockIndex = 0;
        boolean hasSelected = false;
        for (int i = 0; i < CollectionUtil.size(priceDates); i++) {
            final GridView gridView = getItemGridView();
            final PriceDate priceDate = priceDates.get(i);
            // Only the first qualifying date counts; hasSelected ends the search once one is
            // found.
            if (priceDate.isHas_stock() && !hasSelected) {
                // 有指定产品时, 只选择包含该产品的日期
                boolean containsAutoProduct = true;
                if (productAutoInfo != null && TextUtil.isNotEmpty(productAutoInfo.getId())) {
                    containsAutoProduct = false;
                    // Scans the date's categories for a cid equal to the requested product id;
                    // without a match, the date is skipped even if it has stock.
                    for (int j = 0; j < CollectionUtil.size(priceDate.getCategory()); j++) {
                        PriceDateCategory dateCategory = priceDate.getCategory().get(j);
                        if (dateCategory != null) {
                            if (dateCategory.getCid().equals(productAutoInfo.getId())) {
                                containsAutoProduct = true;
                                break;
                            }
                        }
                    }
                }
                if (containsAutoProduct) {
                    firstHasStockIndex = i;
                    hasSelected = true;
                }
            }
            // Each page gets its own adapter, which the listener below captures so a tap knows
            // which page it came from.
            final PriceDateGridViewAdapterNew adapter = new PriceDateGridViewAdapterNew(priceDate);
            adapter.setData(priceDate.getCategory());
            adapter.setOnItemClickListener(new OnItemClickListener<PriceDateCategory>() {
                @Override
                public void onItemClick(int position, View view, PriceDateCategory category) {
                    // Clears the previous selection first, even if it is on another page, so at
                    // most one cell is marked selected across the whole pager.
                    if (mLastSelectedAdapter != null && mLastSelectedAdapter.getItem(mLastSelectedPosition) != null) {
                        mLastSelectedAdapter.getItem(mLastSelectedPosition).setSelected(false);
                        mLastSelectedAdapter.notifyDataSetChanged();
                    }
                    mLastSelectedAdapter = adapter;
                    mLastSelectedPosition = position;
                    if (adapter.getItem(position) != null) {
                        adapter.getItem(position).setSelected(true);
                        adapter.notifyDataSetChanged();
                    }

                    // The event uses the category handed to the listener, not the adapter item.
                    callbackOnItemClick(category);
                }
            });
            gridView.setAdapter(adapter);
            viewBeans.add(gridView);
        }
        if (CollectionUtil.size(viewBeans) > 0) {
            ViewPager viewPager = new ViewPager(getActivity());
            viewPager.setBackgroundColor(Color.WHITE);

            // Sized to the fixed page height plus the pager's own padding, so all six rows of a
            // page fit.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mGridItemViewHeight + viewPager.getPaddingBottom() + viewPager
                    .getPaddingTop());
            viewPager.setLayoutParams(params);
            // The header must be built before the page listener runs, because that listener reads
            // mRecyclerViewAdapter and mRecyclerView.
            mPriceDateHeader = initPriceDateHeader(viewPager, priceDates);
            final PriceDateViewPagerAadpter pagerAadpter = new PriceDateViewPagerAadpter();
            pagerAadpter.setData(viewBeans);
            viewPager.setAdapter(pagerAadpter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    mRecyclerViewAdapter.setSelectedPosition(position);
                    if (position > mViewPagerSelectedPosition) {
                        // Scrolls one step past the new page so the next label is visible. For
                        // example, with 5 pages, moving from 2 to 3 scrolls to 4, and moving to 4
                        // stays at 4.
                        mRecyclerView.smoothScrollToPosition(position + 1 < pagerAadpter.getCount() ? position + 1 : position);
                    } else {
                        // Backward moves reveal the previous label, clamped at 0; for example,
                        // moving from 1 to 0 scrolls to 0.
                        mRecyclerView.smoothScrollToPosition(position - 1 < 0 ? 0 : position - 1);
                    }
                    mViewPagerSelectedPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Set after the listener is attached, so opening on a later page can also update the
            // header selection.
            viewPager.setCurrentItem(firstHasStockIndex);


            // The old header and pager are dropped only now, after the new ones are fully built.
            mLlPriceDateContainer.removeAllViews();
            mLlPriceDateContainer.addView(mPriceDateHeader);
            mLlPriceDateContainer.addView(viewPager);

            if (productAutoInfo != null && TextUtil.isNotEmpty(productAutoInfo.getId())) {//如果初始不为空, 自动选择
                // The auto pick searches only the opening page; if no date contained the product,
                // that page is index 0 and the loop may find nothing.
                final PriceDateGridViewAdapterNew priceDateGridViewAdapterNew = (PriceDateGridViewAdapterNew) pagerAadpter.getItem(firstHasStockIndex).getAdapter();
                final GridView gridView = pagerAadpter.getItem(firstHasStockIndex);
                for (int i = 0; i < priceDateGridViewAdapterNew.getCount(); i++) {
                    PriceDateCategory dateCategory = priceDateGridViewAdapterNew.getItem(i);
                    if (dateCategory != null) {
                        if (dateCategory.getCid().equals(productAutoInfo.getId())) {
                            final int position = i;
                            // Delayed so the grid has laid out its cells; before that, getChildAt
                            // returns null and the tap is skipped.
                            mLlPriceDateContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The child index equals the adapter position because each
                                    // page is tall enough for six rows of seven cells.
                                    View child = gridView.getChildAt(position);
                                    if (child != null) {
                                        child.performClick();
                                    }
                                }
                            }, 200);

                            break;
                        }
                    }
                }

            }
        }

    }

    private void callbackOnItemClick(PriceDateCategory category) {
        ProductRequestInfoEvent productRequestInfoEvent = new ProductRequestInfoEvent();
        productRequestInfoEvent.setCompon_id(mProcuctComponId);
        productRequestInfoEvent.setId(category.getCid());
        productRequestInfoEvent.setIdType(1);
        productRequestInfoEvent.setStock(category.getStock());
        EventBus.getDefault().post(productRequestInfoEvent);
        // Set after the event is posted, and stays true for later checkHasSelected calls.
        mHasCategorySelected = true;
    }

    private View initPriceDateHeader(final ViewPager viewPager, List<PriceDate> priceDates) {
        mPriceDateHeader = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_deal_departure_date_calendar1, null);
        mPriceDateHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> dates = new ArrayList<>();
        for (int i = 0; i < CollectionUtil.size(priceDates); i++) {
            // The header gets one label per PriceDate in the same order, so a header index equals
            // a page index.
            dates.add(priceDates.get(i).getSimpleDateStr());
        }
        mRecyclerViewAdapter = new PriceDateRecyclerViewAdapter(getActivity(), dates);
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object o) {
                // Logs an analytics event, then moves the pager; onPageSelected follows and
                // scrolls the header.
                OrderUmengAgent.postUmentEvent(getActivity(), "chooseproduct_monthclick");
                mRecyclerViewAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position);
            }
        });
        mRecyclerView = (RecyclerView) mPriceDateHeader.findViewById(R.id.rvDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        return mPriceDateHeader;
    }

    private GridView getItemGridView() {
        GridView gridView = new GridView(getActivity());
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(7);
        gridView.setHorizontalSpacing(DensityUtil.dip2px(getActivity(), 1));
        gridView.setVerticalSpacing(DensityUtil.dip2px(getActivity(), 4));
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setPadding(0, DensityUtil.dip2px(getActivity(), 10.0F), 0, DensityUtil.dip2px(getActivity(), 10.0F));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除选择框

        // Measured only for the first page built; later pages and rebuilds reuse the cached
        // height.
        if (mGridItemViewHeight == 0) {
            View view = LayoutInflater.inflate(getActivity(), R.layout.qyorder_item_price_date_product2, null);
            // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height.
            view.measure(0, 0);
            LogMgr.e("view.getMeasuredHeight() == " + view.getMeasuredHeight());
            LogMgr.e("4dp = " + DensityUtil.dip2px(getActivity(), 4));
            LogMgr.e("padding = " + gridView.getPaddingTop());
            // Six rows of items, five 4dp gaps between them, plus the grid's 10dp top and bottom
            // padding. For example, 50px items at 2x density give 300 + 40 + 20 + 20 = 380px.
            mGridItemViewHeight = 6 * view.getMeasuredHeight() + 5 * DensityUtil.dip2px(getActivity(), 4) + gridView.getPaddingTop() + gridView.getPaddingBottom();
            LogMgr.e("mGridItemViewHeight == " + mGridItemViewHeight);
        }
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mGridItemViewHeight));
        return gridView;
    }

}
