/*
 * Binds a TagGroup row on the home feed by showing or hiding an activity label frame and filling a
 * horizontal list of sub tags. The holder builds its RecyclerView and TagItemAdapter once when it
 * is created. After that, convert only swaps the adapter's data, so a recycled holder keeps the
 * same list and adapter. Tapping a sub tag records analytics events and opens the tag detail
 * screen.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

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
import com.torbelio.android.jinnang.activity.post.tag.TagDetailActivity;
import com.torbelio.android.jinnang.bean.post.SubTag;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeTagProvider extends BaseItemProvider<TagGroup, HomeTagProvider.TagHolder> {
    private Activity mActivity;

    public HomeTagProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        // The fixed type id 0 pairs TagGroup rows with the item_home_tag layout returned below.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_home_tag;
    }

    @Override
    public void convert(TagHolder helper, TagGroup item, int position) {
        // A null group collapses the whole row instead of binding empty views.
        if (item == null) {
            ViewUtil.goneView(helper.itemView);
        } else {
            // The activity frame is shown only when the group carries an activity, and its label
            // comes from getTagNameNoEmpty.
            if (item.getActivity() == null) {
                helper.setGone(R.id.flTagActivity, false);
            } else {
                helper.setText(R.id.tvTagActivity, item.getActivity().getTagNameNoEmpty());
                helper.setGone(R.id.flTagActivity, true);
            }
            List<SubTag> datas = item.getSub_tags();
            // A non-empty sub tag list replaces the adapter data. The else branch passes a fresh
            // empty list rather than null, so tags left over from a recycled row are cleared.
            if (CollectionUtil.isNotEmpty(datas)) {
                helper.mTagItemAdapter.setData(datas);
            } else {
                // With no sub tags the list is emptied and the activity frame is hidden too, even if
                // an activity label was just set above.
                helper.mTagItemAdapter.setData(new ArrayList<>());
                helper.setGone(R.id.flTagActivity, false);
            }
        }
    }

    public static class TagHolder extends BaseViewHolder {
        private int DP7 = DensityUtil.dip2px(7.0f);
        public Activity mActivity;
        public TagItemAdapter mTagItemAdapter;

        public TagHolder(View view, Activity activity) {
            super(view);
            mActivity = activity;
            // The list is set up once per holder as horizontal and not reversed, with its own
            // adapter that convert refills later.
            RecyclerView mRecyclerView = getView(R.id.rvTags);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mTagItemAdapter = new TagItemAdapter();
            mRecyclerView.setAdapter(mTagItemAdapter);
            mTagItemAdapter.setOnItemClickListener((adapter, view1, position, item) -> {
                // Null items are ignored. Otherwise the click logs clickHashTag to both analytics
                // agents with the tag id, the tag name and type home, then starts
                // TagDetailActivity for that tag.
                if (item != null) {
                    QyerAgent.onQyEvent("clickHashTag", new QyerAgent.QyEvent("tagid", item.getTag_id()), new QyerAgent.QyEvent("type", "home"), new QyerAgent.QyEvent("tagname", item.getTagName()));
                    UmengAgent.onEvent(mActivity, "clickHashTag");
                    TagDetailActivity.startActivity(mActivity, item);
                }
            });

        }
    }
}
