/*
 * Shows the home page's horizontal list of hot destinations. initConvertView builds the
 * RecyclerView once, with MainDealHotDestRvAdapter and item spacing. Each invalidateConvertView
 * hands the list from the host adapter's DealHotDestination at mPosition to that same adapter. A
 * tap on an entry records an analytics event with its title, then opens DesLocalActivity: by city
 * when a city id is set, and by country otherwise.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.MainDealHotDestRvAdapter;
import com.torbelio.android.jinnang.bean.deal.DealHotCountry;
import com.torbelio.android.jinnang.bean.deal.DealHotDestination;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * @des 首页热门目的地列表
 */
public class MainDealHotDesHolder extends ExViewHolderBase {
    private Activity mActivity;
    private ExAdapter mHostAdapter;
    private MainDealHotDestRvAdapter mAdapter;
    private DealHotDestination dealHotDestination;

    public MainDealHotDesHolder(ExAdapter hostAdapter, Activity activity) {
        this.mActivity = activity;
        this.mHostAdapter = hostAdapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public void initConvertView(View convertView) {
        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);

        mAdapter = new MainDealHotDestRvAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<DealHotCountry>() {
            @Override
            public void onItemClick(int position, View view, DealHotCountry dealHotCountry) {
                // Null entries are ignored, so openDetailPage can call getters on its argument
                // without checks.
                if (dealHotCountry != null) {
                    openDetailPage(dealHotCountry);
                }
            }
        });

        // The layout manager takes the application context, not the activity; the orientation set
        // next makes the list scroll sideways.
        LinearLayoutManager llm = new LinearLayoutManager(QaApplication.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAdapter);
        // The decoration is added here rather than on each bind, because every decoration added to
        // a RecyclerView applies its own offsets. The values are 13, 6 and 13 dp, converted to
        // pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));

    }

    @Override
    public void invalidateConvertView() {
        // Items of any other type, or a missing host adapter, leave the previous destinations in
        // the list.
        if (mHostAdapter != null && mHostAdapter.getItem(mPosition) instanceof DealHotDestination) {
            dealHotDestination = (DealHotDestination) mHostAdapter.getItem(mPosition);
            mAdapter.setData(dealHotDestination.getList());
        }
    }


    private void openDetailPage(DealHotCountry dealHotCountry) {
        UmengAgent.onEvent(mActivity, "lm_desclick", dealHotCountry.getTitle());
        // A city id of "0" or an empty one counts as no city. For example, city_id "0" opens the
        // country page with country_id, while any other non-empty id opens that city's page.
        if ("0".equals(dealHotCountry.getCity_id()) || TextUtil.isEmpty(dealHotCountry.getCity_id())) {
            DesLocalActivity.startActivityByCountry(mActivity, dealHotCountry.getCountry_id(), dealHotCountry.getTitle(), "");
        } else {
            // Both branches pass the title as the name and an empty string as the last argument.
            DesLocalActivity.startActivityByCity(mActivity, "" + dealHotCountry.getCity_id(), dealHotCountry.getTitle(), "");
        }
    }

}
