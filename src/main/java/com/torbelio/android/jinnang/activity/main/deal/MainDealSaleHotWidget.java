/*
 * Shows hot hotels in a horizontal, non-nested RecyclerView. onCreateView builds the list, adapter
 * and click handling. invalidate then hides the widget or shows it with new data. A tap opens the
 * deal detail screen by lid, the item's URL, or both, depending on the item's two flags.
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
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.deal.MainDealHotHotelAdapter;
import com.torbelio.android.jinnang.bean.main.MarketHotel;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

public class MainDealSaleHotWidget extends ExLayoutWidget {

    private RecyclerView mRecyclerView;
    private MainDealHotHotelAdapter mainDealHotHotelAdapter;


    public MainDealSaleHotWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {

        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_recyclerview);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Two space decorations are added (here and before setAdapter below), and RecyclerView
        // applies the offsets of both to every item.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DimenCons.DP_5, DimenCons.DP_16, DimenCons.DP_5));
        mainDealHotHotelAdapter = new MainDealHotHotelAdapter();
        mainDealHotHotelAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<MarketHotel>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, MarketHotel item) {
                if (item != null) {
                    // The two flags are checked independently, so an item with both set opens the
                    // detail screen and then the URL.
                    if (item.isInMarket()) {
                        DealDetailActivity.startActivity(getActivity(), String.valueOf(item.getLid()));
                    }
                    if (item.isInMiniProgram()) {
                        //小程序跳转链接
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), item.getUrl());
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mainDealHotHotelAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 1, DensityUtil.dip2px(10)));
        return view;
    }


    public void invalidate(List<MarketHotel> list) {
        // An empty or null list hides the widget. A non-empty list shows it again.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            ViewUtil.showView(getContentView());
            // The RecyclerView's tag holds the list last shown. Passing the same list instance
            // again skips rebinding, so changes made inside that instance are not redrawn.
            if (list == mRecyclerView.getTag()) {
                return;
            }
            mRecyclerView.setTag(list);
            mainDealHotHotelAdapter.setData(list);
            mainDealHotHotelAdapter.notifyDataSetChanged();
            // A new list always starts from its first item, even if the user had scrolled the old
            // one.
            mRecyclerView.scrollToPosition(0);
        }

    }


}
