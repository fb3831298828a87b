/*
 * Shows a paged list of topic and invitation threads for one forum, with an optional tag filter
 * and a header of pinned threads. The forum id, the forum type's category and the tag build each
 * GET request. Each response fills the header from its top list and the adapter from its entries.
 * Tapping a row opens the ask, invitation or topic detail page depending on the item's forum type.
 * setSearchParams swaps the tag and reloads from the first page.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.view.BBSTopHeaderView;
import com.torbelio.android.jinnang.activity.bbs.view.SearchFragment;
import com.torbelio.android.jinnang.adapter.bbs.BbsPhotoArticleAdapter;
import com.torbelio.android.jinnang.bean.bbs.BBSForumTypeInfor;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.bbs.ForumThreadList;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * 社区列表页面  话题和邀约的列表数据
 */

public class BBSArticleListFragment extends QaHttpFrameXlvFragment<ForumThreadList> implements SearchFragment, ExBaseWidget.OnWidgetViewClickListener {
    /**
     * Comes from the "ForumID" argument, reads as an empty string if absent, and is sent with
     * every request.
     */
    String   forumID;
    String   Category;
    String   TagId;
    ExAdapter adapter;
    AbsListView.OnScrollListener listener;
    BBSTopHeaderView headerView;
    /**
     * Required argument. initData reads the category from it right away, and both factories always
     * supply it.
     */
    BBSForumTypeInfor ForumType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        forumID = getArguments().getString("ForumID", "");
        // The tag filter comes from the lowercase "filter" key, which only instantiatebyFilter
        // sets.
        TagId = getArguments().getString("filter", "");
        ForumType = (BBSForumTypeInfor) getArguments().getSerializable("ForumType");
        Category = ForumType.getForum_type();
    }

    @Override
    protected void initContentView() {
        ViewCompat.setNestedScrollingEnabled(getListView(),true);
        adapter = new BbsPhotoArticleAdapter(getActivity());
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {//话题和邀约 条目点击
            @Override
            public void onItemViewClick(int position, View view) {
                try {
                    BbsPhotoArticleItem mItem = (BbsPhotoArticleItem) adapter.getItem(position);
                    // Forum type 92 opens the ask detail, 3 opens the invitation detail, and any
                    // other value opens the topic detail. Any exception while reading the item or
                    // launching the page is ignored.
                    if (mItem.getForum_type() == 92 ) {//问答
                        AskDetailActivity.startActivity(getActivity(), mItem.getView_url());
                    } else if (mItem.getForum_type() == 3) {//邀约
                        ArticleDetailActivity.startActivityByPartner(getActivity(), mItem.getView_url());
                    } else {//话题
                        ArticleDetailActivity.startActivityByTopic(getActivity(), mItem.getView_url(), false);
                    }
                } catch (Exception e) {
                }

            }
        });
        // The pinned-thread header is added above the list rows before the adapter is set.
        headerView = new BBSTopHeaderView(getActivity());// 置顶
        headerView.setOnWidgetViewClickListener(this);
        addHeaderView(headerView.getContentView());

        getListView().setAdapter(adapter);
        setSwipeRefreshEnable(false);
        getListView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
        // Only a scroll listener set through setListener before this method runs gets attached.
        if (listener != null) {
            getListView().setOnScrollListener(listener);
        }
        // 25 items per page. invalidateXListView also uses this limit to decide whether more pages
        // are fetched.
        setPageLimit(25);
    }

    @Override
    protected Request<ForumThreadList> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<ForumThreadList> getXListViewRequest(final int pageIndex, int pageLimit) {
        // Each GET sends the forum id, category, tag, page size and page index.
        return QyerReqFactory.newGet(HttpApi.URL_GET_FORUM_THREAD_LIST, ForumThreadList.class, BbsHttpUtil.getBBSArticleListParams(forumID, Category, TagId, pageLimit, pageIndex), BbsHttpUtil.getBaseHeader());
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Only header views tagged with a String URL open, and they always open as topics.
        if (v.getTag() instanceof String) {
            ArticleDetailActivity.startActivityByTopic(getActivity(), (String) v.getTag(), false);
        }

    }

    @Override
    protected List<?> getListOnInvalidateContent(ForumThreadList ForumThreadList) {
        // The header is refreshed only when the response has a top list. Otherwise it keeps what
        // it showed before.
        if (ForumThreadList.hasTopList()) {
            headerView.invalidDate(ForumThreadList.getTopList());
        }
        return ForumThreadList.getEntry();
    }

    @Override
    protected void invalidateXListView(List<?> listContent, boolean isLoadMore) {
        ExAdapter<Object> exAdapter = (ExAdapter<Object>) getExAdapter();
        if (isLoadMore) {
            exAdapter.addAll((List<Object>) listContent);
            exAdapter.notifyDataSetChanged();
            // Load-more stays on while a page holds at least half the limit. With 25 the integer
            // result is 12, so 12 or more items keeps paging.
            getListView().setPullLoadEnable(CollectionUtil.size(listContent) >= getPageLimit() / 2);
            // Appending moves the page index forward by one, but a refresh resets it to the start
            // index.
            setCurrentPageIndex(getCurrentPageIndex() + 1);
        } else {
            exAdapter.setData((List<Object>) listContent);
            exAdapter.notifyDataSetChanged();
            if(CollectionUtil.isEmpty(listContent)){
                getListView().setPullLoadEnable(false);
            }else{
                getListView().setPullLoadEnable(CollectionUtil.size(listContent) >= getPageLimit() / 2);
            }
            setCurrentPageIndex(getPageStartIndex());
        }
        // The footer is hidden while more pages can load and shown once loading has stopped.
        if (getListView().isPullLoadEnable()) {
            goneLoadMoreFooterView();
        } else {
            showLoadMoreFooterView();
        }
    }

    /**
     * Must be called before initContentView to take effect.
     */
    public void setListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "列表页" + forumID;
    }


    @Override
    public void setSearchParams(Object... params) {
        // Only the first parameter is used, cast to String as the new tag. The list then reloads.
        TagId = (String)params[0];
        LogMgr.i("BBSArticleListFragment tag_Id:"+TagId);
        launchRefreshOnly();
    }

    @Override
    public String getSearchParams() {
        return TextUtil.filterNull(TagId);
    }

    public static BBSArticleListFragment instantiate(FragmentActivity activity, String forumID, BBSForumTypeInfor ForumType) {
        Bundle extra = new Bundle();
        extra.putString("ForumID", forumID);
        extra.putSerializable("ForumType", ForumType);
        return (BBSArticleListFragment) Fragment.instantiate(activity , BBSArticleListFragment.class.getName(), extra);
    }

    public static BBSArticleListFragment instantiatebyFilter(FragmentActivity activity, String forumID, String tagid, BBSForumTypeInfor ForumType){
        Bundle extra = new Bundle();
        extra.putString("ForumID", forumID);
        extra.putString("filter", tagid);
        extra.putSerializable("ForumType", ForumType);
        return (BBSArticleListFragment) Fragment.instantiate(activity, BBSArticleListFragment.class.getName(), extra);
    }

}
