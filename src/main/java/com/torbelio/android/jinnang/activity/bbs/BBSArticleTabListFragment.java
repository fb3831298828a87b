/*
 * Shows a paged list of articles for one forum type, optionally with a bar of sub-type tabs laid
 * over the top of the list. instantiate stores the forum id and the serializable type info, and
 * initData derives the current Category from that type. Every request from getXListViewHttpParams
 * filters by Category, so a tab click changes Category and calls executeFrameRefresh to reload.
 * setCount and setListener only take effect if called before initContentView, which reads
 * position, count and listener once. invalidateXListView replaces or appends rows and decides from
 * the batch size whether more pages may load.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.view.ArticleTabWdiget;
import com.torbelio.android.jinnang.adapter.bbs.BBSForumListAdapter;
import com.torbelio.android.jinnang.adapter.bbs.BbsArticleAdapter;
import com.torbelio.android.jinnang.bean.bbs.ArticleItem;
import com.torbelio.android.jinnang.bean.bbs.BBSForumSubTypeInfor;
import com.torbelio.android.jinnang.bean.bbs.BBSForumTypeInfor;
import com.torbelio.android.jinnang.bean.bbs.ForumThreadList;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class BBSArticleTabListFragment extends QaHttpFrameXlvFragment<ForumThreadList> implements ExBaseWidget.OnWidgetViewClickListener {
    String forumID;
    ArticleTabWdiget tab;
    ExAdapter adapter;
    BBSForumTypeInfor ForumType;
    String Category;
    int position;
    int count;
    AbsListView.OnScrollListener listener;
    private ArticleItem userItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        // BbsHttpUtil takes the page limit before the page start index, the reverse of this
        // method's parameters.
        return new HttpFrameParams(BbsHttpUtil.getBBSArticleList(forumID, Category, pageLimit, nextPageStartIndex), ForumThreadList.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Uses the base class's page start and limit; setPageLimit(20) in initContentView sets the
        // latter.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }


    @Override
    protected void initData() {
        this.forumID = getArguments().getString("ForumID");
        this.ForumType = (BBSForumTypeInfor) getArguments().getSerializable("ForumType");
        // Category is the live filter: it starts as the type's forum_type and is replaced by tab
        // clicks.
        Category = ForumType.getForum_type();
    }

    @Override
    protected void initContentView() {
        // The adapter is chosen once, from the initial Category, which must be non-null here.
        if (Category.equals("new")) {
            adapter = new BBSForumListAdapter();
        } else {
            adapter = new BbsArticleAdapter(getActivity());
        }
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                try {
                    ArticleItem item = (ArticleItem) adapter.getItem(position);
                    // Type 92 opens AskDetailActivity, type 3 the partner view, and any other type
                    // the topic view; any exception, such as a failed cast, is swallowed so the
                    // tap does nothing.
                    if (item.getForum_type() == 92) {
                        AskDetailActivity.startActivity(getActivity(), item.getView_url());
                    } else if (item.getForum_type() == 3) {
                        ArticleDetailActivity.startActivityByPartner(getActivity(), item.getView_url());
                    } else {
                        ArticleDetailActivity.startActivityByTopic(getActivity(), item.getView_url(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

        // The tab bar and its spacer are added only when the type has sub-types.
        if (!CollectionUtil.isEmpty(ForumType.getSubtypes())) {
            tab = new ArticleTabWdiget(getActivity());
            // position and count come from setCount.
            tab.setWidth(position, count);
            // The tab bar and the spacer header below must keep the same 50dp height, or rows hide
            // under the bar or leave a gap.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50));
            getFrameView().addView(tab.getContentView(), params);
            tab.initData(ForumType.getSubtypes());
            tab.setOnWidgetViewClickListener(this);
            // spacer header so the list starts below the overlaid tab bar
            View v = new View(getActivity());
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50)));
            getListView().addHeaderView(v);
        }
        getListView().setAdapter(adapter);
        setSwipeRefreshEnable(false);
        getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
        if (listener != null)
            getListView().setOnScrollListener(listener);
        setPageLimit(20);

    }

    @Override
    public void onWidgetViewClick(View view) {
        try {
            // Each tab view's tag holds its sub-type; a tag of another type is ignored through the
            // catch.
            Category = ((BBSForumSubTypeInfor) view.getTag()).getForum_type();
            executeFrameRefresh();
        } catch (Exception e) {
        }
    }

    @Override
    protected List<?> getListOnInvalidateContent(ForumThreadList result) {
        // Only the "new" category also passes the reply's type list to the forum adapter.
        if (Category.equals("new")) {
            ((BBSForumListAdapter) adapter).setTypes(result.getTypes());
        }
        return result.getEntry();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void invalidateXListView(List<?> result, boolean isLoadMore) {
        ExAdapter<Object> adapter = (ExAdapter<Object>) getExAdapter();
        if (isLoadMore) {
            adapter.addAll(result);
            adapter.notifyDataSetChanged();
            // 是否支持分页
            getListView().setPullLoadEnable(CollectionUtil.size(result) < getPageLimit() / 2 ? false : true);
            // Advances the page only after an appended batch, so the next load asks for the
            // following page.
            setCurrentPageIndex(getCurrentPageIndex() + 1);
        } else {
            adapter.setData(result);
            adapter.notifyDataSetChanged();
            // 是否支持分页
            if (CollectionUtil.isEmpty(result)) {
                getListView().setPullLoadEnable(false);
            } else {
                getListView().setPullLoadEnable(CollectionUtil.size(result) < getPageLimit() / 2 ? false : true);
            }
            // A fresh load resets paging to the start index, so later loads continue from the
            // first page.
            setCurrentPageIndex(getPageStartIndex());
        }
        if (getListView().isPullLoadEnable()) {// 继续加载更多的话，就去掉分割线和文本
            goneLoadMoreFooterView();
        } else {
            showLoadMoreFooterView();
        }
    }

    /**
     * Puts a just-posted article at the top if it matches the shown category; otherwise, or before
     * data exists, it is kept in userItem and the tab bar is asked to select its type.
     */
    public void setUserSendArticle(ArticleItem item) {
        if (adapter != null && adapter.getData() != null) {
            // The int type is compared as text, so type 12 matches Category "12".
            if (Category.equals("" + item.getForum_type())) {
                adapter.getData().add(0, item);
                adapter.notifyDataSetChanged();
                userItem = null;
            } else {
                userItem = item;
                if (tab != null)
                    tab.selectTab(item.getForum_type());
            }
        } else {
            userItem = item;
        }
    }

    /**
     * Must be called before initContentView, which passes these values to the tab bar's setWidth.
     */
    public void setCount(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public void setListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * The bundle keys must match the ones initData reads.
     */
    public static BBSArticleTabListFragment instantiate(FragmentActivity context, String forumID, BBSForumTypeInfor type) {
        Bundle b = new Bundle();
        b.putString("ForumID", forumID);
        b.putSerializable("ForumType", type);
        BBSArticleTabListFragment f = (BBSArticleTabListFragment) Fragment.instantiate(context, BBSArticleTabListFragment.class.getName(), b);
        return f;
    }
}
