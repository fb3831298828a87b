/*
 * Binds feed rows of view type 6 and reuses the item_home_feed_week_selected layout and recycler
 * id of the daily topic row. This row instead lists suggested destinations through
 * HomeHotDestItemAdapter. The holder sets up the horizontal list once. convert sets the column
 * name and date, then passes the item's suggestion list to the adapter. Tapping a suggestion logs
 * the Home_feed_place event with its name, then opens a country or city detail page chosen by the
 * suggestion's type, passing the suggestion's id.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedPoiSuggest;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

@Deprecated
public class MainHomeHotDestProvider extends BaseItemProvider<HomeFeedItem, MainHomeHotDestProvider.MainHomeHotDestHolder> {

    private Activity mActivity;

    public MainHomeHotDestProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_week_selected;
    }

    @Override
    public void convert(MainHomeHotDestHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            // Both texts are rewritten on every bind, so a recycled row never keeps the previous
            // item's heading or date.
            helper.setText(R.id.column_name, item.getColumn());
            helper.setText(R.id.week_date, item.getDate_str());
            List<HomeFeedPoiSuggest> datas = item.getSubitems_poi_suggest();
            // An empty list empties the inner adapter, so a recycled row drops its previous
            // destinations.
            helper.mRvAdapter.setData(datas);
        }
    }

    /**
     * Built once for each inflated row view, so the layout manager, decoration, adapter and click
     * listener are created once and only the data changes on rebind.
     */
    public static class MainHomeHotDestHolder extends BaseViewHolder {

        public Activity               mActivity;
        public HomeHotDestItemAdapter mRvAdapter;

        public MainHomeHotDestHolder(View view, Activity activity) {
            super(view);
            this.mActivity = activity;

            RecyclerView recyclerView = (RecyclerView) getView(R.id.home_feed_week_recyclerview);
            // The layout manager takes its context from the RecyclerView itself, while clicks use
            // the Activity the holder was given.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Added only in the constructor, so rebinding does not stack extra 7dp spacing
            // decorations.
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7),0,DensityUtil.dip2px(7)));
            mRvAdapter = new HomeHotDestItemAdapter();
            mRvAdapter.setOnItemClickListener((adapter, clickedView, position, subItem) -> {
                // A null suggestion is ignored entirely, so no event is logged and no page opens.
                if (null != subItem) {
                    //热门目的地
                    UmengAgent.onEvent(mActivity, "Home_feed_place", subItem.getName());
                    String type = subItem.getType();
                    // Only "country_id" and "city_id" open a page; any other type only logs the
                    // event, as does a null type.
                    switch (type == null ? "" : type) {
                        case "country_id":
                            // The suggestion's id is passed unchanged to the detail page; the type
                            // string alone decides which page receives it.
                            CountryDetailActivity.startActivity(mActivity, subItem.getId());
                            break;
                        case "city_id":
                            CityDetailActivity.startActivity(mActivity, subItem.getId());
                            break;
                    }
                }
            });
            recyclerView.setAdapter(mRvAdapter);
        }
    }

}
