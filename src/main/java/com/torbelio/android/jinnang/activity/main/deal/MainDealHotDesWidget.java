/*
 * Lists hot destinations in a horizontal RecyclerView backed by HotDestAdapter. A tapped item logs
 * an analytics event and opens the local destination page, by city when the item has a usable city
 * id and by country otherwise. invalidate shows the widget for any non-empty list. It passes data
 * to the adapter only when the list instance differs from the one kept in the RecyclerView's tag.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HotDestAdapter;
import com.torbelio.android.jinnang.bean.deal.DealHotCountry;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * deal 主页的 热门目的地
 */
public class MainDealHotDesWidget extends ExLayoutWidget {

    private HotDestAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public MainDealHotDesWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = ViewUtil.inflateLayout(R.layout.item_main_deal_recyclerview);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Keeps this horizontal list out of nested scrolling with its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new HotDestAdapter();
        mAdapter.setOnItemClickListener((adapter, view1, position, item) -> openDetailPage(item));
        LinearLayoutManager llm = new LinearLayoutManager(QaApplication.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        // The spacing values are given in dp and converted to pixels for the current screen
        // density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
        return view;
    }

    private void openDetailPage(DealHotCountry dealHotCountry) {
        // A null item is ignored, with no event and no navigation.
        if (dealHotCountry != null) {
            UmengAgent.onEvent(getActivity(), "lm_desclick", dealHotCountry.getTitle());

            // For example, a city id of "125" opens the city page, while "0" or an empty id falls
            // back to the country id.
            if (!"0".equals(dealHotCountry.getCity_id()) && !TextUtil.isEmpty(dealHotCountry.getCity_id())) {
                DesLocalActivity.startActivityByCity(getActivity(), "" + dealHotCountry.getCity_id(), dealHotCountry.getTitle(), "");
            }else{
                DesLocalActivity.startActivityByCountry(getActivity(), dealHotCountry.getCountry_id(), dealHotCountry.getTitle(), "");

            }

        }
    }


    public void invalidate(List<DealHotCountry> list) {
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(getContentView());
        } else {
            // The view is shown before the tag check, so after an empty call the same list
            // instance makes it visible again without resetting the adapter.
            ViewUtil.showView(getContentView());
            // A reference comparison, so a list changed in place and passed again does not reach
            // the adapter.
            if (list != mRecyclerView.getTag()) {
                mRecyclerView.setTag(list);
                mAdapter.setData(list);
            }
        }
    }
}
