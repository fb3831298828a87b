/*
 * Shows up to six recommended tags for a search keyword in a horizontal list, and opens a tag's
 * detail page when one is tapped. onCreateView inflates the layout, connects the RecyclerView to a
 * UgcAboutTagAdapter and installs the click handler. invalidate later feeds tag lists into that
 * adapter. The keyword field, set through setKeyword, is read only when a tag is tapped, to label
 * the analytics event, so it must be set before the user taps.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.tag.TagDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.search.UgcAboutTagAdapter;
import com.torbelio.android.jinnang.bean.post.SubTag;
import com.torbelio.android.jinnang.bean.search.UgcAboutTag;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.List;

/**
 * describe: Ugc 相关标签推荐
 */
public class UgcAboutTagWidget extends ExLayoutWidget {

    /**
     * Search keyword reported with each tag click; when it is empty, the event records an empty
     * string instead.
     */
    private String keyword;
    private LinearLayout llUgcTag;
    private RecyclerView mRecyclerView;
    private UgcAboutTagAdapter mAdapter;

    /**
     * Container whose visibility follows whether invalidate received any tags.
     */
    private LinearLayout llTags;
    private View vSplit;

    public UgcAboutTagWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(final Activity activity, Object... params) {
        View ugcRecommendView = activity.getLayoutInflater()
                .inflate(R.layout.view_search_ugc_recommend, null);
        mRecyclerView = ugcRecommendView.findViewById(R.id.recyclerView);
        llUgcTag = ugcRecommendView.findViewById(R.id.llUgcTag);
        llTags = ugcRecommendView.findViewById(R.id.llTags);
        vSplit = ugcRecommendView.findViewById(R.id.vSplit);

        mRecyclerView.setPadding(0, DensityUtil.dip2px(3), 0, DensityUtil.dip2px(3));
        // Turning off nested scrolling lets this horizontal list sit inside an outer scrolling
        // view without the two competing for scroll gestures.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new UgcAboutTagAdapter();

        // The horizontal manager puts the tags in a single scrollable row and uses the application
        // context rather than the activity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QaApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // All three spacing values are given in dp and converted to pixels, so gaps keep the same
        // physical size on every screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), DensityUtil.dip2px(2), DensityUtil.dip2px(13)));

        // item 点击
        mAdapter.setOnItemClickListener((adapter, itemView, position, tag) -> {
            // Taps on positions without a tag do nothing: no event and no navigation.
            if (tag != null) {
                QyerAgent.onQyEvent("search_biu_tag",
                        new QyerAgent.QyEvent("keyword", TextUtil.filterEmpty(keyword, "")),
                        new QyerAgent.QyEvent("tagid", tag.getId()),
                        new QyerAgent.QyEvent("tagname", tag.getName()));

                // The tag is copied into a SubTag because TagDetailActivity takes that type; only
                // the id and the name carry over.
                SubTag subTag = new SubTag();
                subTag.setTag_id(tag.getId());
                subTag.setTag_name(tag.getName());
                TagDetailActivity.startActivity(activity, subTag);
            }
        });
        return ugcRecommendView;
    }

    public void invalidate(List<UgcAboutTag> tags) {
        // A null or empty list hides the whole tag block and leaves the adapter's previous data in
        // place.
        if (CollectionUtil.isEmpty(tags)) {
            ViewUtil.goneView(llTags);
            return;
        }
        // Longer lists are cut to their first six, so 9 tags give positions 0 to 5; subList is a
        // view backed by the caller's list.
        if (CollectionUtil.size(tags) > 6) {
            tags = tags.subList(0, 6);
        }

        ViewUtil.showView(llTags);
        llTags.setBackgroundColor(llTags.getResources().getColor(R.color.white_normal));

        // The list last shown is stored as the RecyclerView's tag. The adapter is reset only when
        // a different list object arrives, because the comparison is by reference, not by
        // contents.
        if (tags == mRecyclerView.getTag()) {
            return;
        } else {
            mRecyclerView.setTag(tags);
            mAdapter.setData(tags);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 为 true 时将背景设置为白色并显示分隔线
     */
    public void setLlUgcTagBgColor(boolean isEmpty) {
        // A false argument leaves both the background and the split line untouched; nothing here
        // ever hides them again.
        if (isEmpty) {
            llTags.setBackgroundColor(llTags.getResources().getColor(R.color.white_normal));
            ViewUtil.showView(vSplit);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
