/*
 * Header for the deals page: a search bar above a vertical list built from a MarketHomeModel.
 * invalidateData rebuilds one shared list in a fixed order: the sale-discount block, then a "正在热销"
 * title and the hot-discount list. Search bar clicks go out through
 * callbackWidgetViewClickListener. The widget also passes itself to the adapter as an
 * OnWidgetViewClickListener and as the item-child listener, so both paths end in the same "open
 * the sale deal" logic. onPause and onResume stop and restart the adapter's auto scroll.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.MainDealDiscountHeaderAdapter;
import com.torbelio.android.jinnang.bean.main.DealTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDealItem;
import com.torbelio.android.jinnang.bean.main.MainDealHotListData;
import com.torbelio.android.jinnang.bean.main.MainDealSaleListData;
import com.torbelio.android.jinnang.bean.main.MarketHomeModel;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.ArrayList;
import java.util.List;

public class MainDealDiscountHeaderWidget extends ExLayoutWidget implements BaseRvAdapter.OnItemChildClickListener<IMainDealItem>, ExBaseWidget.OnWidgetViewClickListener {

    @BindView(R.id.tvSearchBar)
    TextView tvSearchBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MainDealDiscountHeaderAdapter mAdapter;
    /**
     * One list instance is cleared and refilled on each refresh and handed to the adapter, so the
     * adapter and this widget share it.
     */
    List<IMainDealItem> adapterDataList = new ArrayList<>();

    MainDealDiscountHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = ViewUtil.inflateLayout(activity, R.layout.view_main_deal_discount_header_bar);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MainDealDiscountHeaderAdapter(getActivity(), this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @OnClick({R.id.tvSearchBar})
    public void onClick(View view) {
        callbackWidgetViewClickListener(view);
    }

    /**
     * The entries are appended in the order the adapter displays them. With both sources present
     * the list holds three entries (sale block, title, hot list). With only hot discounts it holds
     * two. With neither it becomes empty, and the adapter is cleared.
     */
    public void invalidateData(MarketHomeModel homeModel) {
        if (adapterDataList != null) {
            adapterDataList.clear();
        } else {
            adapterDataList = new ArrayList<>();
        }
        // The sale block only needs a non-null sale object, while the hot section below needs a
        // non-empty list.
        if (homeModel.getSale_discounts_list() != null) {
            MainDealSaleListData data = new MainDealSaleListData();
            data.setData(homeModel.getSale_discounts_list());
            adapterDataList.add(data);
        }
        //正在热销
        if (CollectionUtil.isNotEmpty(homeModel.getHot_discounts_list())) {
            // The title has 18dp above it, 15dp below it and no "see more" link, and it is tagged
            // with parent type 3.
            adapterDataList.add(new DealTitleEntity().title("正在热销")
            .bottomPadding(DensityUtil.dip2px(15)).topPadding(DensityUtil.dip2px(18)).showSeeMore(false).parentIType(3));
            MainDealHotListData mainDealFlightListData = new MainDealHotListData();
            mainDealFlightListData.setList(homeModel.getHot_discounts_list());
            adapterDataList.add(mainDealFlightListData);
        }

        mAdapter.setData(adapterDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // mAdapter is assigned only in onCreateView, so this guard covers lifecycle calls that
        // arrive before the view exists.
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.startAutoScroll();
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter baseAdapter, View view, int position, IMainDealItem iMainDealItem) {
        // Item type 23 marks a MainDealSaleListData, and the cast below depends on that. The two
        // flags are checked separately, so a deal with both flags set starts both the detail
        // screen and the URL page.
        if (iMainDealItem != null && iMainDealItem.getItemIType() == 23) {
            MainDealSaleListData data = (MainDealSaleListData) iMainDealItem;
            if (data.getData().isInMarket()) {
                DealDetailActivity.startActivity(getActivity(), String.valueOf(data.getData().getLid()));
            }
            if (data.getData().isInMiniProgram()) {
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), data.getData().getUrl());
            }
        }
    }

    @Override
    public void onWidgetViewClick(View view) {
        // Only the first adapter entry is checked. invalidateData puts the sale block first
        // whenever it exists, so this targets that block; otherwise nothing happens.
        if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty() && mAdapter.getData().get(0) != null && mAdapter.getData().get(0).getItemIType() == 23) {
            MainDealSaleListData data = (MainDealSaleListData) mAdapter.getData().get(0);
            if (data.getData().isInMarket()) {
                DealDetailActivity.startActivity(getActivity(), String.valueOf(data.getData().getLid()));
            }
            if (data.getData().isInMiniProgram()) {
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), data.getData().getUrl());
            }
        }
    }
}
