/*
 * Binds view type 20 rows, each holding a nested RecyclerView that lays out the row's HotCity list
 * as a three-column grid. Tapping a city opens HotelListFilterActivity for that city, passing the
 * dates selected in the row's hotel condition and a main-activity source constant.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelFromManager;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.bean.channel.HotCity;
import com.torbelio.android.hotel.bean.channel.MainHotelHotCityListData;

import javax.annotation.CheckForSigned;

/**
 * 热门城市
 */
public class MainHotDestProvider extends BaseItemProvider<MainHotelHotCityListData, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.qh_item_main_hotel_recyclerview;
    }

    @Override
    public void convert(BaseViewHolder helper, final MainHotelHotCityListData data, int position) {
        // Every bind creates a new HotCityAdpater and GridLayoutManager, so the inner grid is
        // rebuilt each time the row is rebound.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Nested scrolling is turned off so that drags inside the inner grid scroll the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        final HotCityAdpater hotCityAdpater = new HotCityAdpater();
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
        recyclerView.setAdapter(hotCityAdpater);
        hotCityAdpater.setData(data.getList());
        hotCityAdpater.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotCity>() {
            @CheckForSigned
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HotCity hotCity) {
                // Passes the city id, cn name, hotel city id and hotel country id, an empty
                // string, the condition's selected dates, the source constant and null. data is
                // captured final, so the dates come from the row as it was bound.
                HotelListFilterActivity.startActivity(mContext, new HotelListFilterActivity.HotelListIntentHelper(hotCity.getId(), hotCity.getCnname(), hotCity.getHotel_city_id(), hotCity.getHotel_country_id(), "",
                        data.getmHotelCondition().getSelectDates(),HotelFromManager.from_MainActivity_DEALTAB_SEARCH,null));
            }
        });
    }

    @Override
    public int viewType() {
        return 20;
    }
}
