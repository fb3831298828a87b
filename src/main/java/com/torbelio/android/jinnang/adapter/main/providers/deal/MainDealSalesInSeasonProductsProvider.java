/*
 * Binds a topic item to a horizontal product strip nested inside a row of the main deal list. The
 * holder builds the inner RecyclerView once and keeps the Activity used for navigation. That setup
 * gives the strip a horizontal layout, a white background, spacing and an optional shared view
 * pool. Each convert shows or hides the strip and hands the topic's elite entries to the inner
 * adapter. It also installs a click listener that logs analytics and opens either a deal detail
 * screen or the topic URL, depending on the tapped inner item's view type.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicProducts;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDealSalesInSeasonProductsProvider extends BaseItemProvider<MarketHotTopicProducts, MainDealSalesInSeasonProductsProvider.MainDealSalesInSeasonProductsHolderRv> {

    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public int viewType() {
        // Constant view type that routes MarketHotTopicProducts rows to this provider. The deal
        // providers shown use 2, 3, 4, 7, 13, 20 and 22.
        return 13;
    }

    @Override
    public void convert(MainDealSalesInSeasonProductsHolderRv holder, MarketHotTopicProducts item, int position) {
        // The strip is filled only when the topic type is not "tt_a" and there is at least one
        // elite entry. In that case setGone is called with true; in the other branch it is called
        // with false.
        if (!"tt_a".equals(item.getTopic_type()) && CollectionUtil.size(item.getElite()) > 0) {
            holder.setGone(R.id.recyclerView, true);
            holder.mRvAdapter.setData(item.getElite());
            // A new listener is set on every bind so it captures the current item, whose title and
            // URL the non-product branch reads. The listener's position parameter is the inner
            // adapter position and shadows the row position.
            holder.mRvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<DealFilterList.ListEntity>() {

                @Override
                public void onItemClick(BaseRvAdapter adapter, View itemView, int position, DealFilterList.ListEntity entity) {
                    // View type 0 marks a product entry and opens its deal by id; any other inner
                    // view type logs the topic-level events and opens item.getUrl() instead.
                    if (holder.mRvAdapter.getItemViewType(position) == 0) {
                        if (null != entity) {
                            QyerAgent.onQyEvent("mall_seasonhot_product",
                                    new QyerAgent.QyEvent("pos", position),
                                    new QyerAgent.QyEvent("name", entity.getTitle()),
                                    new QyerAgent.QyEvent("id", entity.getId()));
                            UmengAgent.onEvent(holder.mActivity, "operation_activityguideproduct", entity.getTitle());
                            UmengAgent.onEvent(holder.mActivity, "lmhomepage_activityproductclick", entity.getTitle());
                            DealDetailActivity.startActivity(holder.mActivity, String.valueOf(entity.getId()));
                        }
                    } else {
                        UmengAgent.onEvent(holder.mActivity, "operation_activityguidemore");
                        UmengAgent.onEvent(holder.mActivity, "lmhomepage_activityclick", item.getTitle());
                        ActivityUrlUtil.startActivityByHttpUrl(holder.mActivity, item.getUrl());
                    }
                }
            });
        } else {
            holder.setGone(R.id.recyclerView, false);
        }
    }


    public static class MainDealSalesInSeasonProductsHolderRv extends BaseViewHolder {

        public Activity mActivity;
        public HorizontalDealRecyclerAdapterNew<DealFilterList.ListEntity> mRvAdapter;

        public MainDealSalesInSeasonProductsHolderRv(View itemView, RecyclerView.RecycledViewPool viewPool, Activity activity) {
            super(itemView);
            mActivity = activity;
            RecyclerView recyclerView = getView(R.id.recyclerView);
            // Nested scrolling is off so this inner horizontal list does not take part in the
            // outer list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            setBackgroundColor(R.id.recyclerView, itemView.getContext().getResources().getColor(R.color.white));
            //RecyclerView嵌套
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Recycling on detach returns the inner children to the pool when the row is detached,
            // so a shared viewPool can reuse them across rows.
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
            mRvAdapter = new HorizontalDealRecyclerAdapterNew<>(true);
            recyclerView.setAdapter(mRvAdapter);
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
            // A null pool leaves the inner RecyclerView with its own private pool.
            if (viewPool != null) {
                recyclerView.setRecycledViewPool(viewPool);
            }
        }
    }
}
