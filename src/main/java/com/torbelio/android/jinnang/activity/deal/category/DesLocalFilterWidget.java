/*
 * Builds a destination filter bar from two horizontal lists, a row of tag tabs and a row of
 * filter-out chips, both inside one content container that show and hide toggle. onCreateView
 * inflates the layout, binds the three views by id, then gives each list its own adapter and
 * scroll listener; item clicks and scroll offsets are only passed on to listeners the host has
 * registered. The host pushes data through invalidateFilterTabs and invalidateFilterOut and marks
 * the current choice with updateTabSelected and updateFilterOutSelected, which rewrite the
 * selected flag on the item objects themselves. onCreateView must have run before any of these,
 * since they use the bound views and adapters.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.bean.deal.category.LocalTagList;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.List;

/**
 * 目的地玩乐筛选控件
 */
public class DesLocalFilterWidget extends ExLayoutWidget {

    @BindView(R.id.rvTabs)
    RecyclerView              mRvTabs;
    @BindView(R.id.rvFilterOut)
    RecyclerView              mRvFilterOut;
    @BindView(R.id.llcontent)
    LinearLayout              mLlContent;

    private LocalFilterOutAdapter mFilterOutAdapter;
    private LocalFilterTabAdapter mTabAdapter;
    private OnTabBarItemClickListener mTabBarItemClickListener;
    private OnFilterOutItemClickListener mFilterOutItemClickListener;
    /**
     * Records the last show or hide call for isVisiable; it is not read back from the view, so
     * visibility changes made to mLlContent by other code are not reflected here.
     */
    private boolean mVisiable;
    /**
     * Set by the first show and never cleared; hide picks a different ViewUtil helper before and
     * after that point.
     */
    private boolean hasShowedOnce;
    /**
     * One listener is shared by both lists; the boolean passed to it tells which list moved.
     */
    private OnTagScrollListener mOnScrollListener;

    public DesLocalFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = ViewUtil.inflateLayout(R.layout.view_des_filter);
        // Fills the @BindView fields from the inflated view; the RecyclerView setup below needs
        // them to be non-null.
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutTags = new LinearLayoutManager(getActivity());
        layoutTags.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTabs.setLayoutManager(layoutTags);
        mRvTabs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offsets go out with true for the tab row, the same flag value that selects the
                // tab row in scrollRecycleview, so a reported dx can be replayed with scrollBy.
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(recyclerView, dx, dy, true);
                }
            }
        });
        mTabAdapter = new LocalFilterTabAdapter();
        mTabAdapter.setOnItemClickListener(new OnItemClickListener<LocalTagList>() {
            @Override
            public void onItemClick(int position, View clickView, LocalTagList item) {
                // The null check runs on each click, so a listener registered after onCreateView
                // still receives later clicks.
                if (mTabBarItemClickListener != null) {
                    mTabBarItemClickListener.onTabBarItemClick(position, clickView, item);
                }
            }
        });
        mRvTabs.setAdapter(mTabAdapter);

        LinearLayoutManager filterM = new LinearLayoutManager(getActivity());
        filterM.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilterOut.setLayoutManager(filterM);
        mRvFilterOut.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnScrollListener != null) {
                    // false marks the filter-out row.
                    mOnScrollListener.onScrolled(recyclerView, dx, dy, false);
                }
            }
        });
        mFilterOutAdapter = new LocalFilterOutAdapter();
        mFilterOutAdapter.setOnItemClickListener(new OnItemClickListener<DealFilterList.FilterEntity.ExtraEntity.ListEntity>() {
            @Override
            public void onItemClick(int position, View clickView, DealFilterList.FilterEntity.ExtraEntity.ListEntity item) {
                if (mFilterOutItemClickListener != null) {
                    mFilterOutItemClickListener.onFilterOutItemClick(position, clickView, item);
                }
            }
        });
        mRvFilterOut.setAdapter(mFilterOutAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        // Only below Android 7.0 (API 24) is each list detached from its parent, its adapter
        // cleared, and the view and adapter fields nulled; on newer versions nothing is released
        // here.
        if (mRvFilterOut != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = mRvFilterOut.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvFilterOut);
            }
            mRvFilterOut.setAdapter(null);
            mRvFilterOut = null;
            mFilterOutAdapter = null;
        }
        if (mRvTabs != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent parent = mRvTabs.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRvTabs);
            }
            mRvTabs.setAdapter(null);
            mRvTabs = null;
            mTabAdapter = null;
        }
    }

    public void invalidateFilterTabs(List<LocalTagList> lists) {
        // An empty list hides the tab row and leaves the adapter's old data in place; otherwise
        // the data is replaced and the row shown again.
        if (CollectionUtil.isEmpty(lists)) {
            ViewUtil.goneView(mRvTabs);
            return;
        }
        mTabAdapter.setData(lists);
        mTabAdapter.notifyDataSetChanged();
        ViewUtil.showView(mRvTabs);
    }

    public void invalidateFilterOut(DealFilterList.FilterEntity.ExtraEntity bean) {
        // A null bean, or one whose list is empty, hides the chip row without touching the
        // adapter; otherwise the row gets the gray background and is shown.
        if (bean == null || CollectionUtil.isEmpty(bean.getList())) {
            ViewUtil.goneView(mRvFilterOut);
            return;
        }
        mFilterOutAdapter.setData(bean.getList());
        mFilterOutAdapter.notifyDataSetChanged();
        mRvFilterOut.setBackgroundResource(R.color.gray_f4f4f4);
        ViewUtil.showView(mRvFilterOut);
    }


    public void hide() {
        // Before the first show the container is hidden with hideView, afterwards with goneView;
        // in both cases mVisiable becomes false.
        if (hasShowedOnce) {
            ViewUtil.goneView(mLlContent);
        } else {
            ViewUtil.hideView(mLlContent);
        }
        mVisiable = false;
    }

    public void show() {
        ViewUtil.showView(mLlContent);
        mVisiable = true;
        hasShowedOnce = true;
    }

    public boolean isVisiable() {
        return mVisiable;
    }

    /**
     * offx is a pixel offset as taken by RecyclerView.scrollBy; true scrolls the tab row, false
     * the chip row, matching the flag OnTagScrollListener reports.
     */
    public void scrollRecycleview(int offx, boolean isFilterTab) {
        if (isFilterTab) {
            mRvTabs.scrollBy(offx, 0);
        } else {
            mRvFilterOut.scrollBy(offx, 0);
        }
    }


    public void setOnTabBarItemClickListener(OnTabBarItemClickListener onTabBarItemClickListener) {
        mTabBarItemClickListener = onTabBarItemClickListener;
    }

    public void setOnFilterOutItemClickListener(OnFilterOutItemClickListener onFilterOutItemClickListener) {
        mFilterOutItemClickListener = onFilterOutItemClickListener;
    }

    public void updateTabSelected(String filterId) {
        // Scrolls first, then selects. When no tag name equals filterId the scroll goes to
        // position 0, and an empty filterId still scrolls but leaves the selection unchanged (see
        // updateSelected).
        mRvTabs.scrollToPosition(mTabAdapter.getTagPosition(filterId));
        mTabAdapter.updateSelected(filterId);
    }

    public void updateFilterOutSelected(String label) {
        // An empty label is ignored and the previous selection stays.
        mFilterOutAdapter.setSelectedLabel(label);
    }


    /**
     * Returns the bound list itself; after onDestroy below API 24 this and getFilterOutRv return
     * null.
     */
    public RecyclerView getFilterBarRv() {
        return mRvTabs;
    }

    public RecyclerView getFilterOutRv() {
        return mRvFilterOut;
    }

    public void setOnTagScrollListener(OnTagScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    interface OnTabBarItemClickListener {
        void onTabBarItemClick(int position, View clickView, LocalTagList item);
    }

    interface OnFilterOutItemClickListener {
        void onFilterOutItemClick(int position, View clickView, DealFilterList.FilterEntity.ExtraEntity.ListEntity item);
    }

    interface OnTagScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy, boolean isTabBar);
    }

    private static class LocalFilterTabAdapter extends ExRvAdapter<LocalFilterTabAdapter.MyViewHolder, LocalTagList> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(ViewUtil.inflateLayout(R.layout.item_local_filter_bar));
        }

        /**
         * Linear search by tag name; returns the first match, or 0 when nothing matches, which is
         * also the first tab's index.
         */
        public int getTagPosition(String filterId) {
            for (int i = 0; i < getItemCount(); i++) {
                if (filterId.equals(getItem(i).getTag_name())) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Clears every item, then selects each one whose tag name equals filterId, so duplicate
         * names are all selected; the whole list is then rebound.
         */
        public void updateSelected(String filterId) {
            if (TextUtil.isEmpty(filterId)) {
                return;
            }
            LocalTagList item;
            for (int i = 0; i < getItemCount(); i++) {
                item = getItem(i);
                item.setSelected(false);
                if (filterId.equals(item.getTag_name())) {
                    item.setSelected(true);
                }
            }
            notifyDataSetChanged();
        }

        class MyViewHolder extends ExRvViewHolder<LocalTagList> {

            QaTextView mTvTag;
            View mViewBottomLine;

            public MyViewHolder(View v) {
                super(v);
                mTvTag = (QaTextView) findViewById(R.id.tvTagName);
                mViewBottomLine = findViewById(R.id.viewBottomLine);
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(final int position, final LocalTagList item) {
                mTvTag.setText(item.getTag_name());
                // Both branches set the underline and the colour because holders are recycled; a
                // holder last bound to the selected tab would otherwise keep the green text and
                // visible line.
                if (item.isSelected()) {
                    ViewUtil.showView(mViewBottomLine);
                    mTvTag.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_green_11bf79));
                } else {
                    ViewUtil.hideView(mViewBottomLine);
                    mTvTag.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_title));
                }
            }
        }
    }

    private static class LocalFilterOutAdapter extends ExRvAdapter<LocalFilterOutAdapter.FilterOutViewHolder, DealFilterList.FilterEntity.ExtraEntity.ListEntity> {

        @Override
        public FilterOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterOutViewHolder(ViewUtil.inflateLayout(R.layout.item_deal_filter_out));
        }

        /**
         * Same reset-then-match pass as the tab adapter, keyed on the label instead of the tag
         * name.
         */
        public void setSelectedLabel(String label) {
            if (TextUtil.isEmpty(label)) {
                return;
            }
            DealFilterList.FilterEntity.ExtraEntity.ListEntity listEntity;
            for (int i = 0; i < getItemCount(); i++) {
                listEntity = getItem(i);
                listEntity.setSelected(false);
                if (label.equals(listEntity.getLabel())) {
                    listEntity.setSelected(true);
                }
            }
            notifyDataSetChanged();
        }

        class FilterOutViewHolder extends ExRvViewHolder<DealFilterList.FilterEntity.ExtraEntity.ListEntity> {

            QaTextView mTvFilterOut;

            public FilterOutViewHolder(final View itemView) {
                super(itemView);
                mTvFilterOut = (QaTextView) itemView.findViewById(R.id.tvFilter);
                bindOnClickListener(this, mTvFilterOut);
            }

            @Override
            public void invalidateItemView(final int position, final DealFilterList.FilterEntity.ExtraEntity.ListEntity item) {
                // A null item leaves the holder showing whatever it was last bound to.
                if (item == null) {
                    return;
                }
                mTvFilterOut.setText(item.getLabel());
                // Position 0 gets 10dp on both sides and every other chip only 10dp on the right,
                // giving a 10dp lead-in and 10dp gaps. The else branch resets the left margin to 0
                // on recycled holders, and the cast requires the parent of tvFilter to be a
                // RelativeLayout.
                if (position == 0) {
                    ((RelativeLayout.LayoutParams) mTvFilterOut.getLayoutParams()).setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
                } else {
                    ((RelativeLayout.LayoutParams) mTvFilterOut.getLayoutParams()).setMargins(0, 0, DensityUtil.dip2px(10), 0);
                }
                // The background is the same for every chip and is reapplied on each bind; only
                // the text colour marks the selected one.
                mTvFilterOut.setBackgroundDrawable(mTvFilterOut.getResources().getDrawable(R.drawable.bg_filter_out_nor));
                if (item.isSelected()) {
                    mTvFilterOut.setTextColor(mTvFilterOut.getResources().getColor(R.color.qa_text_green_11bf79));
                } else {
                    mTvFilterOut.setTextColor(mTvFilterOut.getResources().getColor(R.color.qa_text_title));
                }
            }
        }

    }
}
