/*
 * Binds a SearchGuide into a row holding a horizontal, page-snapping RecyclerView of guide
 * entries. GuideHolder builds the inner list's layout manager, HorizontalGuideAdapter and snap
 * helper once per holder. convert only hands the item's entries to that adapter, and hides the
 * inner list when there are none.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.search.HorizontalGuideAdapter;
import com.torbelio.android.jinnang.bean.search.SearchGuide;

public class SearchGuideProvider extends BaseItemProvider<SearchGuide, SearchGuideProvider.GuideHolder> {
    @Override
    public int layout() {
        return R.layout.item_main_deal_recyclerview;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public void convert(GuideHolder holder, SearchGuide item, int position) {
        // Entries go to the holder's existing adapter, so a recycled holder reuses its inner list
        // and adapter instead of building new ones.
        if (CollectionUtil.size(item.getEntry()) > 0) {
            holder.setGone(R.id.recyclerView, true);
            holder.mRvAdapter.setData(item.getEntry());
        } else {
            holder.setGone(R.id.recyclerView, false);
        }
    }

    /**
     * Takes the Activity at construction because the inner HorizontalGuideAdapter is created with
     * it.
     */
    public static class GuideHolder extends BaseViewHolder {
        public Activity mActivity;
        public HorizontalGuideAdapter mRvAdapter;

        public GuideHolder(View view, Activity activity) {
            super(view);
            this.mActivity = activity;
            RecyclerView rvVideo = this.getView(R.id.recyclerView);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvVideo.getLayoutParams();
            rvVideo.setLayoutParams(layoutParams);
            // Nested scrolling is turned off so the inner list does not join nested scrolling with
            // the outer list.
            rvVideo.setNestedScrollingEnabled(false);
            setBackgroundColor(R.id.recyclerView, itemView.getContext().getResources().getColor(R.color.white));
            rvVideo.setLayoutManager(new LinearLayoutManager(rvVideo.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRvAdapter = new HorizontalGuideAdapter(mActivity);
            rvVideo.setAdapter(mRvAdapter);
            // PagerSnapHelper makes a fling settle on one item at a time, page by page.
            new PagerSnapHelper().attachToRecyclerView(rvVideo);
        }
    }
}
