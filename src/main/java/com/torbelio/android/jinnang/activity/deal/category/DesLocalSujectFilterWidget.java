/*
 * Renders two horizontal rows of string tags, subject tabs above sub-subject chips, and forwards
 * taps to listeners the host registers. The host supplies each row's tags and selected tag through
 * invalidateFilterTabs and invalidateFilterOut. An empty list hides its row; otherwise the row
 * highlights the index of the selected tag and scrolls to it. Taps arriving before a listener is
 * set are dropped by null checks.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.category.DesSubjectFilterOutAdapter;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.List;

public class DesLocalSujectFilterWidget extends ExLayoutWidget {

    private RecyclerView mRvTabs;
    private SubjectFilterTabAdapter mTabAdapter;
    /**
     * Set by the host through setOnTabBarItemClickListener; it stays null until then.
     */
    private OnTabBarItemClickListener mTabBarItemClickListener;

    private RecyclerView mRvFilterOut;
    private DesSubjectFilterOutAdapter mFilteroutAdapter;
    private OnFilterOutItemClickListener mFilterOutItemClickListener;

    public DesLocalSujectFilterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity mActivity, Object... params) {
        View contentRootView = ViewUtil.inflateLayout(R.layout.view_des_subject_filter);
        // The views are looked up by id here, with no ButterKnife binding class.
        mRvTabs = (RecyclerView) contentRootView.findViewById(R.id.rvTabs);
        mRvFilterOut = (RecyclerView) contentRootView.findViewById(R.id.rvFilterOut);

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTabs.setLayoutManager(linearLayoutManager);
        mTabAdapter = new SubjectFilterTabAdapter();
        mTabAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, View view, String data) {
                // The tag string itself is forwarded so the host can compare it with its current
                // selection.
                if (mTabBarItemClickListener != null) {
                    mTabBarItemClickListener.onTabBarItemClick(position, view, data);
                }
            }
        });
        mRvTabs.setAdapter(mTabAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilterOut.setLayoutManager(linearLayoutManager2);
        mFilteroutAdapter = new DesSubjectFilterOutAdapter();
        mFilteroutAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, View view, String data) {
                if (mFilterOutItemClickListener != null) {
                    mFilterOutItemClickListener.onFilterOutItemClick(position, view, data);
                }
            }
        });
        mRvFilterOut.setAdapter(mFilteroutAdapter);

        return contentRootView;
    }

    public void invalidateFilterTabs(List<String> categoryTags, String selectedTag) {
        if (CollectionUtil.isEmpty(categoryTags)) {
            ViewUtil.goneView(mRvTabs);
        } else {
            // indexOf compares with equals. For tags [A, B, C] with selected "B", position 1 is
            // highlighted and scrolled to, and a tag not in the list gives -1, which highlights
            // nothing and skips the scroll.
            int position = categoryTags.indexOf(selectedTag);
            mTabAdapter.setData(categoryTags);
            // The selection must be set before notifyDataSetChanged so that rebinding rows reads
            // the new index.
            mTabAdapter.setCurrentSelectedPosition(position);
            mTabAdapter.notifyDataSetChanged();
            if (position != -1) {
                mRvTabs.smoothScrollToPosition(position);
            }
            ViewUtil.showView(mRvTabs);
        }
    }

    public void invalidateFilterOut(List<String> categoryTags, String selectedTag) {
        if (CollectionUtil.isEmpty(categoryTags)) {
            ViewUtil.goneView(mRvFilterOut);
        } else {
            // Works the same way as invalidateFilterTabs, but for the sub-subject row and its own
            // adapter.
            int position = categoryTags.indexOf(selectedTag);
            mFilteroutAdapter.setData(categoryTags);
            mFilteroutAdapter.setCurrentSelectedPosition(position);
            mFilteroutAdapter.notifyDataSetChanged();
            if (position != -1) {
                mRvFilterOut.smoothScrollToPosition(position);
            }
            ViewUtil.showView(mRvFilterOut);
        }
    }

    public void setOnTabBarItemClickListener(OnTabBarItemClickListener onTabBarItemClickListener) {
        this.mTabBarItemClickListener = onTabBarItemClickListener;
    }

    public void setOnFilterOutItemClickListener(OnFilterOutItemClickListener onFilterOutItemClickListener) {
        this.mFilterOutItemClickListener = onFilterOutItemClickListener;
    }

    private static class SubjectFilterTabAdapter extends ExRvAdapter<SubjectFilterTabAdapter.MyViewHolder, String> {

        /**
         * Starts at -1 so no row is highlighted until the host supplies a selection.
         */
        private int mCurrentSelectedPosition = -1;

        public SubjectFilterTabAdapter() {

        }

        /**
         * Only stores the index; the caller must notify the adapter for the rows to redraw.
         */
        public void setCurrentSelectedPosition(int position) {
            mCurrentSelectedPosition = position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemRootView = ViewUtil.inflateLayout(R.layout.item_local_subject_filter_bar);
            return new MyViewHolder(itemRootView);
        }

        class MyViewHolder extends ExRvViewHolder<String> {

            private QaTextView mTvTag;

            public MyViewHolder(View itemView) {
                super(itemView);
                mTvTag = (QaTextView) findViewById(R.id.tvTagName);
                bindOnClickListener(this);
            }

            @Override
            public void invalidateItemView(int realPosition, String data) {
                mTvTag.setText(data);
                // Unselected rows clear their background explicitly, because recycled holders may
                // still show the green selected background.
                if (realPosition == mCurrentSelectedPosition) {
                    mTvTag.setTextColor(QaApplication.getExResources().getColor(R.color.white));
                    mTvTag.setBackgroundDrawable(QaApplication.getExResources().getDrawable(R.drawable.shape_radius_corners_green));
                } else {
                    mTvTag.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_title));
                    mTvTag.setBackgroundDrawable(null);
                }
            }
        }
    }

    /**
     * Package-private; DesLocalSubjectActivity implements both interfaces and reloads its products
     * on each change.
     */
    interface OnTabBarItemClickListener {
        void onTabBarItemClick(int position, View view, String tag);
    }

    interface OnFilterOutItemClickListener {
        void onFilterOutItemClick(int position, View view, String tag);
    }

}
