/*
 * Builds a horizontal tab header from a PageDetail: each child category with a non-empty page list
 * becomes one tab, and an "all" tab holding every child's pages goes first. invalidateContent
 * fills mPageTabs, hands them to the private PageTabAdapter and at once reports the first tab's
 * pages to the OnPageTabClickListener. Later taps report the tapped tab's pages. Selection
 * highlighting is shared through mCurrentView, which the adapter points at the position-0 item
 * when it binds and the click handler moves to the tapped child. The lists and adapter are created
 * in init, called from onCreateView, so invalidateContent depends on the view having been created
 * first.
 */
package com.torbelio.android.guide.online.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.online.PageDetail;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.bean.online.PageTab;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.lib.view.ExLayoutWidget;
import com.torbelio.android.lib.view.LinearListView;

import java.util.ArrayList;
import java.util.List;

public class PageTabHeaderWidget extends ExLayoutWidget {

    private LinearListView     mLinearListView;
    private List<PageTab>      mPageTabs;
    /**
     * Every PageInfo from every child, in child order; this list backs the leading "all" tab.
     */
    private List<PageInfo>     mAllData;
    private PageTabAdapter     mPageTabAdapter;
    private OnPageTabClickListener mListener;
    /**
     * The view drawn as selected, unselected on the next tap so that one tab stays highlighted;
     * set by the adapter for position 0 and by the click listener.
     */
    private View mCurrentView;
    private View               mHeaderView;

    public PageTabHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Inflated without a parent, so the returned root is attached by whoever places this
        // widget.
        mHeaderView = activity.getLayoutInflater().inflate(R.layout.qy_guide_view_page_tab, null);
        mLinearListView = (LinearListView) mHeaderView.findViewById(R.id.llListView);
        // init wires the click listener onto mLinearListView, so it has to run after the
        // findViewById above.
        init();
        return mHeaderView;
    }

    private void init() {
        mPageTabAdapter = new PageTabAdapter();
        mPageTabs = new ArrayList<>();
        mAllData = new ArrayList<>();
        mLinearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PageTab pageTab = mPageTabAdapter.getItem(position);
                if (pageTab != null && mListener != null) {
                    mListener.onPageTabClick(pageTab.getPageInfos());
                }

                // The old selection is cleared before the new one is set. If getChildAt returns
                // null, mCurrentView keeps the old, now unselected view.
                if (mCurrentView != null) {
                    mCurrentView.setSelected(false);
                }
                View childViewAt = mLinearListView.getChildAt(position);
                if (childViewAt != null) {
                    childViewAt.setSelected(true);
                    mCurrentView = childViewAt;
                }
            }
        });
    }

    /**
     * Example: children A with 2 pages, B with none and C with 3 pages give tabs [all(5), A(2),
     * C(3)]; the size is 3, so the header is shown. A single child A gives [all, A], size 2, and
     * the header is hidden.
     */
    public void invalidateContent(PageDetail onlineDetail) {
        if (onlineDetail.getChildren() != null && onlineDetail.getChildren().size() > 0) {
            for (PageDetail pageDetail : onlineDetail.getChildren()) {
                if (pageDetail.getPagelist() != null && pageDetail.getPagelist().size() > 0) {
                    // Each tab gets its own list while the same pages are appended to mAllData, so
                    // the "all" tab lists them in the same order.
                    List<PageInfo> pageInfos = new ArrayList<>();
                    for (PageInfo pageInfo : pageDetail.getPagelist()) {
                        pageInfos.add(pageInfo);
                        mAllData.add(pageInfo);
                    }
                    PageTab pageTab = new PageTab();
                    pageTab.setName(pageDetail.getCategory_name());
                    pageTab.setPageInfos(pageInfos);
                    mPageTabs.add(pageTab);
                }
            }

            PageTab pageTab = new PageTab();
            pageTab.setName(getActivity().getString(R.string.qy_guide_all_orders));
            pageTab.setPageInfos(mAllData);
            // Inserted at index 0, so it is the tab the adapter highlights and the one reported at
            // the end of this method.
            mPageTabs.add(0, pageTab);
        } else {
            PageTab pageTab = new PageTab();
            pageTab.setName(getActivity().getString(R.string.qy_guide_all_orders));
            pageTab.setPageInfos(onlineDetail.getPagelist());
            mPageTabs.add(0, pageTab);
        }
        mPageTabAdapter.setData(mPageTabs);
        // Only show the tab bar when there is more than one category besides "all"
        if (mPageTabs.size() > 2) {
            ViewUtil.showView(mHeaderView);
        } else {
            ViewUtil.goneView(mHeaderView);
        }

        mLinearListView.setAdapter(mPageTabAdapter);
        mPageTabAdapter.notifyDataSetChanged();

        // Reports the first tab without a tap, so the listener starts out with the "all" pages.
        if (mListener != null) {
            mListener.onPageTabClick(mPageTabs.get(0).getPageInfos());
        }
    }

    public void setOnPageTabClickListener(OnPageTabClickListener listener) {
        mListener = listener;
    }

    public interface OnPageTabClickListener {

        void onPageTabClick(List<PageInfo> pageInfos);
    }

    private class PageTabAdapter extends ExLvAdapter<PageTabAdapter.ViewHolder, PageTab> {

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = ViewUtil.inflateLayout(R.layout.qy_guide_item_page_tab);
            return new ViewHolder(view);
        }

        class ViewHolder extends ExLvViewHolder<PageTab> {

            private TextView mTvPageTab;

            public ViewHolder(View itemView) {
                super(itemView);
                initItemView(itemView);
            }

            public void initItemView(View itemView) {
                mTvPageTab = (TextView) itemView.findViewById(R.id.tvPageTab);
            }

            @Override
            public void invalidateItemView(int pos, PageTab item) {
                mTvPageTab.setText(item.getName());
                // Position 0 is marked selected at bind time, and mCurrentView points at it so the
                // first tap can unselect it.
                if (pos == 0) {
                    mCurrentView = mTvPageTab;
                    mTvPageTab.setSelected(true);
                } else {
                    mTvPageTab.setSelected(false);
                }
            }
        }
    }
}
