/*
 * Shows timed-sale deals in a horizontal, non-nested RecyclerView whose adapter can refresh
 * countdowns. onCreateView builds the list and the click handling, which logs analytics and opens
 * the deal detail by id. invalidate hides the widget or shows it with new data. countDown is meant
 * to be called repeatedly by the owner, and it advances the adapter's countdowns only while the
 * window is visible.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealCountDownAdapter;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDealSaleOnTimeWidget extends ExLayoutWidget {

    private RecyclerView mRecyclerView;
    private HorizontalDealCountDownAdapter mDealCountDownAdapter;

    public MainDealSaleOnTimeWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {

        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_recyclerview);
        //设置 界面
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mDealCountDownAdapter = new HorizontalDealCountDownAdapter();
        mDealCountDownAdapter.setOnItemClickListener(new OnItemClickListener<DealFilterList.ListEntity>() {
            @Override
            public void onItemClick(int position, View view, DealFilterList.ListEntity dataItem) {
                // This event is logged for every tap, including taps on null items. The detailed
                // event and navigation below need a non-null item.
                UmengAgent.onEvent(getActivity(), "lm_saleproductclick");
                if (dataItem != null) {
                    // Records the tap position, title and id before opening the detail screen.
                    QyerAgent.onQyEvent("mall_saleontime",
                            new QyerAgent.QyEvent("pos", Integer.valueOf(position)),
                            new QyerAgent.QyEvent("name", dataItem.getTitle()),
                            new QyerAgent.QyEvent("id", Integer.valueOf(dataItem.getId())));
                    DealDetailActivity.startActivity(getActivity(), String.valueOf(dataItem.getId()));
                }
            }
        });
        mRecyclerView.setAdapter(mDealCountDownAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 1, DensityUtil.dip2px(10)));
        return view;
    }


    public void invalidate(List<DealFilterList.ListEntity> list) {
        // An empty or null list hides the widget. A non-empty list shows it again.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            ViewUtil.showView(getContentView());
            // The list last shown is kept as the tag, and the same list instance skips rebinding.
            // Unlike the hot hotel widget, the scroll position is kept.
            if (list == mRecyclerView.getTag()) {
                return;
            }
            mRecyclerView.setTag(list);
            mDealCountDownAdapter.setData(list);
            mDealCountDownAdapter.notifyDataSetChanged();
        }

    }


    public void countDown() {
        // The adapter is null until onCreateView has run, so ticks before then do nothing.
        if (mDealCountDownAdapter == null) {
            return;
        }

        // This checks the window's visibility rather than the view's own, so ticks stop while the
        // hosting window is hidden but continue while this widget is gone from a visible window.
        if (getContentView().getWindowVisibility() == View.VISIBLE) {
            mDealCountDownAdapter.notifyCountDown();
        }
    }
}
