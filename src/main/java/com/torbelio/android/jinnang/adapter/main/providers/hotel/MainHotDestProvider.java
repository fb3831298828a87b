/*
 * Binds a row that shows hot destination cities as a three-column grid nested inside the outer
 * list. Each bind builds a fresh HotCityAdpater, fills it from data.getList() and attaches a click
 * listener that opens HotelListFilterActivity for the tapped city.
 */
package com.torbelio.android.jinnang.adapter.main.providers.hotel;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HotCityAdpater;
import com.torbelio.android.jinnang.bean.hotel.HotCity;
import com.torbelio.android.jinnang.bean.main.MainHotelHotCityListData;
import com.torbelio.android.jinnang.manager.storage.HotelFromManager;

public class MainHotDestProvider extends BaseItemProvider<MainHotelHotCityListData, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, final MainHotelHotCityListData data, int position) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Disabled so the inner grid does not take part in nested scrolling and the enclosing list
        // handles the scroll.
        recyclerView.setNestedScrollingEnabled(false);
        final HotCityAdpater hotCityAdpater = new HotCityAdpater();
        recyclerView.setLayoutManager(new GridLayoutManager(QaApplication.getContext(), 3));
        recyclerView.setAdapter(hotCityAdpater);
        hotCityAdpater.setData(data.getList());
        // The listener calls data.getmHotelCondition() only when a city is tapped, so the stay
        // dates passed are whatever that object holds at click time, not at bind time.
        hotCityAdpater.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotCity>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HotCity item) {
                HotelListFilterActivity.startActivity(mContext,
                        new HotelListFilterActivity.HotelListIntentHelper(item.getId(), item.getCnname(),
                                data.getmHotelCondition().getSelectDates(), "",
                                HotelFromManager.from_MainActivity_DEALTAB_SEARCH));
            }
        });
    }

    @Override
    public int viewType() {
        // Fixed view type reported for this provider's rows.
        return 20;
    }

    @Override
    public int layout() {
        return R.layout.item_main_hotel_recyclerview;
    }
}
