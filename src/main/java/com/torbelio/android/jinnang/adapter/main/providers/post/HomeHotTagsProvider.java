/*
 * Renders a hot-tags row as a three-row grid that scrolls sideways. The provider creates one
 * MainHotTagsAdapter, and every row it binds shares it. On each bind, convert gives the adapter
 * the current tag list, attaches the adapter to the row's RecyclerView and replaces its click
 * listener. A click reports the tag and its position to both analytics agents, then opens the
 * tag's URL through the activity passed to the constructor. Null data hides the row instead.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.ViewUtil;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class HomeHotTagsProvider extends BaseItemProvider<HomePost.HomeHotArray, BaseViewHolder> {
    /**
     * Shared across binds, so each convert overwrites this adapter's data and click listener.
     */
    private MainHotTagsAdapter mHotTagsAdapter;

    @Override
    public int viewType() {
        return 38;
    }

    @Override
    public int layout() {
        return R.layout.item_post_hottags;
    }

    private Activity mActivity;

    public HomeHotTagsProvider(Activity activity) {
        this.mActivity = activity;
        mHotTagsAdapter = new MainHotTagsAdapter();
    }

    @Override
    public void convert(BaseViewHolder helper, HomePost.HomeHotArray data, int position) {
        if (data == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        // A recycled row may have been hidden by an earlier null bind, so it is made visible
        // again.
        helper.itemView.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = helper.getView(R.id.listLayout);
        // A horizontal grid with a span of 3 fills columns of three items each and scrolls
        // sideways. A new layout manager is set on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3, GridLayoutManager.HORIZONTAL, false));

        mHotTagsAdapter.setData(data.getHotDataList());
        // A snap helper is attached only when the list has none yet; the fling cap of 400dp
        // limits how far one swipe can travel.
        if (recyclerView.getOnFlingListener() == null) {
            // START gravity snaps items to the list's start edge as scrolling settles.
            GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START, false);
            snapHelper.setMaxFlingDistance(DensityUtil.dip2px(400));//最大滑动距离
            snapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.setAdapter(mHotTagsAdapter);

        // Here position is the tag's index inside the grid, not the row's position in the outer
        // list.
        mHotTagsAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HomePost.HotData>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HomePost.HotData itemData) {
                final String id = itemData.getId();
                final String title = itemData.getTitle();

                // The tag id, the tag name and the source "home" go to one agent. The same click
                // is also reported as the 24-hour card event, with the grid position as its value.
                QyerAgent.onQyEvent("clickHashTag", new QyerAgent.QyEvent("tagid", id), new QyerAgent.QyEvent("tagname", title),
                        new QyerAgent.QyEvent("type", "home"));

                UmengAgent.onEvent(mActivity, "clickHashTag");
                //24小时 cell 点击
                final String eventId = "home24PopularCardClick";
                QyerAgent.onQyEvent(eventId, new QyerAgent.QyEvent("position", position));
                UmengAgent.onEvent(mActivity, eventId, String.valueOf(position));
                ActivityUrlUtil2.startActivityByHttpUrl(mActivity, itemData.getUrl());

            }
        });


    }
}
