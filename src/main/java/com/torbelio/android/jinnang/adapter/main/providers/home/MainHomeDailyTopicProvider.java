/*
 * Binds feed rows of view type 5 from the item_home_feed_week_selected layout. Each row shows a
 * column name and a date above a horizontal list of daily topics. The holder builds that list and
 * its HomeDailyTopicItemAdapter once per recycled view. convert then only sets the two texts and
 * hands the item's topic list to that adapter. Tapping a topic logs the Home_feed_todaytopic event
 * with its title and opens the topic's URL through ActivityUrlUtil, using the Activity given to
 * the holder.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.main.HomeFeedDaily;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

@Deprecated
public class MainHomeDailyTopicProvider extends BaseItemProvider<HomeFeedItem, MainHomeDailyTopicProvider.MainHomeDailyTopicHolder> {

    private Activity mActivity;

    public MainHomeDailyTopicProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_week_selected;
    }

    @Override
    public void convert(MainHomeDailyTopicHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            helper.setText(R.id.column_name, item.getColumn());
            helper.setText(R.id.week_date, item.getDate_str());
            List<HomeFeedDaily> datas = item.getSubitems_daily_topic();
            // With a non-empty list, the recycler gets setGone(..., true) and new data. With an
            // empty list, it gets setGone(..., false) and the inner adapter is given no data in
            // this branch.
            if (CollectionUtil.isNotEmpty(datas)) {
                helper.setGone(R.id.home_feed_week_recyclerview, true);
                helper.mDailyTopicAdapter.setData(datas);
            } else {
                helper.setGone(R.id.home_feed_week_recyclerview, false);
            }
        }
    }

    /**
     * Built once for each inflated row view, so the layout manager, decoration and adapter are set
     * up once and reused across binds.
     */
    public static class MainHomeDailyTopicHolder extends BaseViewHolder {

        public Activity                  mActivity;
        public HomeDailyTopicItemAdapter mDailyTopicAdapter;

        public MainHomeDailyTopicHolder(View view, Activity activity) {
            super(view);
            this.mActivity = activity;

            RecyclerView mRecyclerView = (RecyclerView) getView(R.id.home_feed_week_recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            // Adding the decoration in the constructor rather than in convert keeps it from being
            // stacked again on every rebind; both spacing arguments are 7dp converted to pixels.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(7), 0, DensityUtil.dip2px(7)));
            mDailyTopicAdapter = new HomeDailyTopicItemAdapter();
            mRecyclerView.setAdapter(mDailyTopicAdapter);
            // A null topic is ignored, so neither the event is logged nor a page opened.
            mDailyTopicAdapter.setOnItemClickListener((adapter, clickedView, position, item) -> {
                if (null != item) {
                    UmengAgent.onEvent(mActivity, "Home_feed_todaytopic", item.getTitle());
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, item.getUrl());
                }
            });
        }
    }

}
