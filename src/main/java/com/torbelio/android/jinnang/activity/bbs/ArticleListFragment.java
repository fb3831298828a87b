/*
 * Shows a paged list of threads for one forum and category, and starts loading as soon as the host
 * activity is created. instantiate puts the forum id, category and display name into the fragment
 * arguments, and initData reads them back. getXListViewHttpParams turns them into the thread-list
 * request that the base fragment runs, and getListOnInvalidateContent unwraps the reply into list
 * rows. Tapping a row opens that thread's detail page by its view URL.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.bbs.BbsArticleAdapter;
import com.torbelio.android.jinnang.bean.bbs.ArticleItem;
import com.torbelio.android.jinnang.bean.bbs.ForumThreadList;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class ArticleListFragment extends QaHttpFrameXlvFragment<ForumThreadList>
        implements UmengEvent {

    private String ForumID;
    private String Category;
    private String CateName;

    private BbsArticleAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The first load always asks for page 1 with 10 rows and ignores any params passed in.
        return getXListViewHttpParams(1, 10);
    }

    @Override
    protected void initData() {
        // Requires the arguments bundle set by instantiate; getArguments() is null without it.
        ForumID = getArguments().getString("ForumID");
        Category = getArguments().getString("Category");
        CateName = getArguments().getString("CateName");
    }

    @Override
    protected void initContentView() {
        // Pull-to-refresh is turned off, so the list only loads through the frame refresh and
        // paging.
        setSwipeRefreshEnable(false);
        adapter = new BbsArticleAdapter(getActivity());
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                ArticleItem item = adapter.getItem(position);
                // Positions that yield no item, such as header rows, do nothing.
                if (item != null) {
                    ArticleDetailActivity.startActivityByTopic(getActivity(), item.getView_url(), false);
                }
            }
        });
        getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
        getListView().setAdapter(adapter);
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        HttpTaskParams mHttpTask = BaseHtpUtil.getBaseGetParams("http://open.travelapp.example/app/bbs/forum_thread_list");
        mHttpTask.addParam("forum_id", ForumID);
        // numeric categories are forum types, others are named types
        if (TextUtil.isNumeric(Category)) {
            // Category "12" is sent as forum_type=12, while "all" is sent as type=all.
            mHttpTask.addParam("forum_type", Category);
        } else {
            mHttpTask.addParam("type", Category);
        }
        mHttpTask.addParam("count", String.valueOf(pageLimit));
        // The start index is sent as a page number rather than an item offset, so the first load
        // sends page=1&count=10.
        mHttpTask.addParam("page", String.valueOf(nextPageStartIndex));
        mHttpTask.addParam("delcache", "0");
        return new HttpFrameParams(mHttpTask, ForumThreadList.class);
    }

    @Override
    protected List<?> getListOnInvalidateContent(ForumThreadList result) {
        // Only the entry list becomes rows; the rest of ForumThreadList is dropped here.
        return result.getEntry();
    }

    @Override
    public void onViewPageSelectChanged(boolean isSelect) {
        // Fires onUmengEvent only when this page becomes selected and is not the "all" category,
        // tagged with the category's display name.
        if (isSelect && !"all".equals(Category)) {
            onUmengEvent("Forumclickmore", CateName);
        }
    }

    /**
     * Note the parameter order: Category comes before ForumID, unlike the bundle keys.
     */
    public static ArticleListFragment instantiate(FragmentActivity context, String Category, String ForumID,String CateName) {
        Bundle bundle = new Bundle();
        bundle.putString("ForumID", ForumID);
        bundle.putString("Category", Category);
        bundle.putString("CateName", CateName);
        // Fragment.instantiate builds the fragment through its no-arg constructor and attaches the
        // bundle, so the values survive recreation.
        return (ArticleListFragment) Fragment.instantiate(context, ArticleListFragment.class.getName(), bundle);
    }

}
