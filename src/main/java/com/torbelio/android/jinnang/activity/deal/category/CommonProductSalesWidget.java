/*
 * Shows a vertical stack of product sections, each with a title, a subtitle and a horizontal list
 * of sale items. invalidate rebuilds every section on each call. It keeps each RecyclerView and
 * its adapter in two lists so that onDestroy can detach the views and clear their adapters. Clicks
 * on the title row, or on an item whose view type is not 0, report the section's url through
 * onTitleClick; view type 0 items go to onItemClick.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew;
import com.torbelio.android.jinnang.bean.deal.category.CategoryProductBlcok;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.ArrayList;
import java.util.List;

public class CommonProductSalesWidget extends ExLayoutWidget {

    private OnSalesClickListener mListener;
    private LinearLayout mLlSales;
    private List<RecyclerView> mRecylerviewList; //单独保存一份recylerview 方便销毁
    private List<HorizontalDealRecyclerAdapterNew<CategoryProductBlcok.ProductSalesItem>> mAdapterList; //需要保证在recylerview 上面销毁

    public CommonProductSalesWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The container uses the application context rather than the activity passed in.
        mLlSales = new LinearLayout(QaApplication.getContext());
        mLlSales.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlSales.setOrientation(LinearLayout.VERTICAL);
        return mLlSales;
    }

    /**
     * Clears the previous sections and both tracking lists, creating the lists again if onDestroy
     * set them to null; an empty list leaves the container empty.
     */
    public void invalidate(List<CategoryProductBlcok> productList) {
        mLlSales.removeAllViews();
        if (mRecylerviewList == null) {
            mRecylerviewList = new ArrayList<>();
        } else {
            mRecylerviewList.clear();
        }
        if (mAdapterList == null) {
            mAdapterList = new ArrayList<>();
        } else {
            mAdapterList.clear();
        }
        for (int i = 0; i < CollectionUtil.size(productList); i++) {
            View rootView = ViewUtil.inflateLayout(R.layout.view_category_product_sales, null);
            QaBoldTextView tvTitle = (QaBoldTextView) rootView.findViewById(R.id.tvTitle);
            QaTextView tvSubTitle = (QaTextView) rootView.findViewById(R.id.tvSubTitle);
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(R.id.rlTitle);
            View view = rootView.findViewById(R.id.view);
            // The element with id view is hidden only in the first section, so it shows between
            // sections but not above the first one.
            if (i == 0) {
                ViewUtil.goneView(view);
            }
            // Declared final so both click listeners below capture this section's own block and
            // url.
            final CategoryProductBlcok product = productList.get(i);
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTitleClick(product.getUrl());
                    }
                }
            });
            tvTitle.setText(product.getTitle());
            tvSubTitle.setText(product.getSubheading());
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Each section inflates a fresh RecyclerView, so adding a decoration here never stacks
            // decorations on one view.
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
            HorizontalDealRecyclerAdapterNew<CategoryProductBlcok.ProductSalesItem> salesAdapter = new HorizontalDealRecyclerAdapterNew<>(true);
            // The listener is created per section, so a footer click reports the url of the
            // section it belongs to.
            salesAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CategoryProductBlcok.ProductSalesItem>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, CategoryProductBlcok.ProductSalesItem data) {
                    if (adapter.getItemViewType(position) == 0) { //商品
                        if (mListener != null) {
                            mListener.onItemClick(position, view, data);
                        }
                    } else {//尾部
                        if (mListener != null) {
                            mListener.onTitleClick(product.getUrl());
                        }
                    }
                }
            });
            // Data is given to the adapter before it is attached to the RecyclerView.
            salesAdapter.setData(product.getLastm_data());
            recyclerView.setAdapter(salesAdapter);
            mRecylerviewList.add(recyclerView);
            mAdapterList.add(salesAdapter);
            mLlSales.addView(rootView);
        }
    }

    /**
     * Each RecyclerView is removed from its parent before its adapter is set to null, and then
     * both lists are cleared and set to null. A later invalidate creates the lists again.
     */
    @Override
    public void onDestroy() {
        if (CollectionUtil.isNotEmpty(mRecylerviewList)) {
            for (int i = 0; i < CollectionUtil.size(mRecylerviewList); i++) {
                RecyclerView recyclerView = mRecylerviewList.get(i);
                if (recyclerView != null) {
                    ViewParent parent = recyclerView.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(recyclerView);
                    }
                    recyclerView.setAdapter(null);
                }
            }
            mRecylerviewList.clear();
            mRecylerviewList = null;
        }

        if (CollectionUtil.isNotEmpty(mAdapterList)) {
            mAdapterList.clear();
            mAdapterList = null;
        }
    }

    /**
     * Replaces any earlier listener; with null, title and item clicks are ignored.
     */
    public void setOnSalesClickListener(OnSalesClickListener listener) {
        mListener = listener;
    }


    public interface OnSalesClickListener {
        void onItemClick(int position, View view, CategoryProductBlcok.ProductSalesItem bean);

        void onTitleClick(String url);
    }
}
