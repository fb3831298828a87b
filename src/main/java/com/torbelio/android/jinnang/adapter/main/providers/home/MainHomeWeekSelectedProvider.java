/*
 * Renders a weekly-selection home feed item: the column name, a date, and a horizontal list of
 * weekly entries. Each holder builds its inner `RecyclerView` and adapter once in its constructor,
 * so each bind only swaps in the new item's list. Tapping an entry in that list sends an analytics
 * event and opens the entry's URL. The non-static `WeekSelectedAdapter` shows the same entries
 * through a ButterKnife-bound holder, and its click only sends an analytics event, using the
 * provider's activity.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedWeek;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * desc: home 本周精选
 */
@Deprecated
public class MainHomeWeekSelectedProvider extends
        BaseItemProvider<HomeFeedItem, MainHomeWeekSelectedProvider.MainHomeWeekSelectedHolder> {

    /**
     * Read by `WeekSelectedAdapter`'s click handler, which reaches the provider instance because
     * that adapter is a non-static inner class.
     */
    private Activity mActivity;

    public MainHomeWeekSelectedProvider(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_week_selected;
    }

    @Override
    public void convert(MainHomeWeekSelectedHolder helper, HomeFeedItem item,
                        int position) {

        // A null item hides the row; the next line re-shows it, because a recycled holder may have
        // been hidden earlier.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }

        helper.itemView.setVisibility(View.VISIBLE);
        helper.setText(R.id.column_name, item.getColumn());
        helper.setText(R.id.week_date, item.getDate_str());
        List<HomeFeedWeek> datas = item.getSubitems_week_selected();
        // An empty or null list empties the inner adapter, so a recycled holder drops the previous
        // item's entries.
        helper.mItemAdapter.setData(datas);

    }

    @Deprecated
    public static class MainHomeWeekSelectedHolder extends BaseViewHolder {

        public Activity mActivity;
        public HomeWeekSelectedtemAdapter mItemAdapter;

        /**
         * Runs once per holder. The layout manager, the 7 dp spacing decoration, the adapter and
         * its click listener are set up here, so they are not rebuilt on every bind.
         */
        public MainHomeWeekSelectedHolder(View view, Activity activity) {
            super(view);
            this.mActivity = activity;
            RecyclerView mRecyclerView = getView(R.id.home_feed_week_recyclerview);
            mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.addItemDecoration(
                    new SpaceItemDecoration(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7)));
            mItemAdapter = new HomeWeekSelectedtemAdapter();
            mRecyclerView.setAdapter(mItemAdapter);
            // A null entry is ignored; otherwise the entry's title is logged under the event key
            // and its URL is opened in the holder's activity.
            mItemAdapter.setOnItemClickListener((adapter, clickedView, position, item) -> {
                        if (item != null) {
                            UmengAgent.onEvent(mActivity, "Home_feed_todaytopic", item.getTitle());
                            ActivityUrlUtil.startActivityByHttpUrl(mActivity, item.getUrl());
                        }
                    }
            );
        }
    }

    /**
     * Rows are inflated from the weekly subitem layout and filled in `invalidateItemView`.
     */
    class WeekSelectedAdapter extends ExRvAdapter<WeekSelectedAdapter.ViewHolder,HomeFeedWeek> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent,R.layout.subitem_home_feed_week_selected));
        }


        class ViewHolder extends ExRvViewHolder<HomeFeedWeek> {
            @BindView(R.id.week_selected_subitem_cover)
            FrescoImageView mCover;
            @BindView(R.id.week_selected_subitem_title)
            TextView mTitle;
            @BindView(R.id.week_selected_subitem_tag)
            TextView mTag;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is resolved at click time, so a shifted list still yields
                        // the current entry; a null result skips logging.
                        HomeFeedWeek subItem = WeekSelectedAdapter.this.getItem(getAdapterPosition());
                        if(subItem!=null){
                            // Clicking here only records the analytics event and does not open the
                            // entry.
                            UmengAgent.onEvent(mActivity, "Home_feed_weeklyselection", subItem.getTitle());
                        }
                    }
                });
            }

            @Override
            public void invalidateItemView(int position, HomeFeedWeek homeFeedWeek) {
                // Fills the cover, title and tag from the entry for this position; the entry is
                // used without a null check.
                mCover.setImageURI(homeFeedWeek.getCover());
                mTitle.setText(homeFeedWeek.getTitle());
                mTag.setText(homeFeedWeek.getTag());
            }
        }



    }
}
