/*
 * Binds a tabbed point-of-interest section: a TabLayout with one tab per section, and a vertical
 * RecyclerView showing the selected section's rows. The ViewHolder owns the list adapter and acts
 * as both the tab listener and the row click listener. Selection is kept in the data as each
 * section's selected flag. selectTab sets the flag and loads that section's rows, and unSelectTab
 * clears it, so binding the same data again restores the tab the user last chose.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.BaseSeeMoreProvider;
import com.torbelio.android.jinnang.adapter.dest.CityDetailPoiAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiDataV2;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class CityTopPoiProviderV2 extends BaseItemProvider<CityTopPoiDataV2, CityTopPoiProviderV2.ViewHolder> {
    private Activity mActivity;

    public CityTopPoiProviderV2(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 42;
    }

    @Override
    public int layout() {
        return R.layout.item_city_detail_top_poi_v2;
    }

    @Override
    public void convert(ViewHolder helper, CityTopPoiDataV2 item, int position) {
        // An empty list hides only the RecyclerView; setData is not called, so the tabs are not
        // rebuilt.
        if (CollectionUtil.isEmpty(item.getList())) {
            helper.recyclerView.setVisibility(View.GONE);
        } else {
            helper.recyclerView.setVisibility(View.VISIBLE);
            helper.setData(item);
        }
    }

    public static class ViewHolder extends BaseViewHolder implements BaseRvAdapter.OnItemClickListener<IMainPostItem>, TabLayout.OnTabSelectedListener {
        Activity activity;
        TabLayout tabLayout;
        RecyclerView recyclerView;
        /**
         * Created once in the constructor and reused for every bind; setData only replaces its
         * rows.
         */
        CityDetailPoiAdapter adapter;

        /**
         * The data last given to setData; selectTab and unSelectTab index into its list, so it
         * must be set before any tab event arrives.
         */
        private CityTopPoiDataV2 data;

        public ViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            tabLayout = itemView.findViewById(R.id.controllerView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
            adapter = new CityDetailPoiAdapter(activity);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }

        @Override
        public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainPostItem data) {
            if (data == null) {
                return;
            }
            // Type 42 is a POI row and type 43 a see-more entry; both open their URL and log their
            // own event, and any other type is ignored.
            if (data.getItemIType() == 42) {
                ActivityUrlUtil2.startActivityByHttpUrl(activity, ((CityTopPoiDataV2.POISectionData.PoiDataBeanV2) data).getUrl());
                UmengAgent.onEvent(activity, "9.34_city_poi_list");
            } else if (data.getItemIType() == 43) {
                ActivityUrlUtil2.startActivityByHttpUrl(activity, ((BaseSeeMoreProvider.BaseSeeMoreEntity) data).getUrl());
                UmengAgent.onEvent(activity, "9.34_city_poi_more");
            }
        }


        public void setData(CityTopPoiDataV2 data) {
            if (CollectionUtil.size(data.getList()) == 0) {
                return;
            }
            this.data = data;
            // The listener is detached while the tabs are rebuilt, so adding and selecting them
            // here does not call back into selectTab; it is attached again at the end.
            tabLayout.removeAllTabs();
            tabLayout.removeOnTabSelectedListener(this);
            // A single section gets a selection indicator height of 0; more sections use
            // DimenCons.DP_4.
            if (CollectionUtil.size(data.getList()) == 1) {
                tabLayout.setSelectedTabIndicatorHeight(0);
            } else {
                tabLayout.setSelectedTabIndicatorHeight(DimenCons.DP_4);

            }
            TabLayout.Tab firstTab = null;
            boolean anySelected = false;
            for (int i = 0; i < data.getList().size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                if (i == 0) {
                    firstTab = tab;
                }
                CityTopPoiDataV2.POISectionData sectionData = data.getList().get(i);
                tab.setText(sectionData.getTab_name());
                tabLayout.addTab(tab, i);
                // Each section flagged as selected loads its rows in turn, so when several are
                // flagged the last one wins. When none is flagged the first section is loaded.
                if (sectionData.isSelected()) {
                    anySelected = true;
                    selectTab(tab);
                    tab.select();
                } else {
                    unSelectTab(tab);
                }
            }
            // For example, flags [false, false, false] select nothing in the loop, so the first
            // tab is selected and its rows are loaded here.
            if (!anySelected && firstTab != null) {
                selectTab(firstTab);
                firstTab.select();
            }
            tabLayout.addOnTabSelectedListener(this);

        }

        private void selectTab(TabLayout.Tab tab) {
            tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tab.getTabView().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // A position that is negative or not below the list size falls back to 0; for example,
            // -1 with a three-section list loads section 0.
            int postion = 0;
            if (tab.getPosition() >= 0 && tab.getPosition() < CollectionUtil.size(data.getList())) {
                postion = tab.getPosition();
            } else {
                postion = 0;
            }
            // The flag is set on the data so a later setData of the same object selects this tab
            // again; the event is logged on every call, including selections made during setData.
            data.getList().get(postion).setSelected(true);
            adapter.setData(data.getAdapterList(postion));
            if (activity != null) {
                UmengAgent.onEvent(activity, "9.34_city_poi_type");
            }
        }

        private void unSelectTab(TabLayout.Tab tab) {
            tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            tab.getTabView().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            int postion = 0;
            if (tab.getPosition() >= 0 && tab.getPosition() < CollectionUtil.size(data.getList())) {
                postion = tab.getPosition();
            } else {
                postion = 0;
            }
            // Clearing the flag lets the flags follow the user's tab switches, because
            // onTabUnselected runs for the tab being left.
            data.getList().get(postion).setSelected(false);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            unSelectTab(tab);
        }

        /**
         * Reselecting the current tab does nothing, so its rows are not reloaded.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
