/*
 * Shows a paged list of recommended articles for one tag. instantiate stores the tag id in the
 * arguments and initData reads it back. getRequest sends it with each page's start index and
 * limit. The list view is set up once the host activity is created, and loading starts in
 * initContentView. Tapping a row opens the article's detail screen.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.bbs.RecommendListAdapter;
import com.torbelio.android.jinnang.bean.bbs.RecommendArticle;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

public class RecommendListFragment extends QaHttpFrameXlvFragment<List<RecommendArticle>> {

    /**
     * Tag id sent with every page request; it is filtered by TextUtil.filterNull before use.
     */
    private String mTagId;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
    }

    @Override protected void initData() {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as instantiate does.
        mTagId= TextUtil.filterNull(getArguments().getString("TAG_ID"));
    }

    @Override
    protected void initContentView() {
        final RecommendListAdapter adapter=new RecommendListAdapter(getActivity());
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override public void onItemViewClick(int viewPosition, View itemView) {
                // Opens the clicked row's appview_url in the article detail screen.
                ArticleDetailActivity.startActivity(getActivity(),adapter.getItem(viewPosition).getAppview_url());
            }
        });
        setAdapter(adapter);

        // Loading starts only after the adapter has been set.
        launchRefreshOnly();
    }

    @Override protected Request<List<RecommendArticle>> getRequest() {
        // The first load is the same paged request, starting from the page start index.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<RecommendArticle>> getXListViewRequest(int startIndex, int limit) {
        return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_RECOMMEND,
                RecommendArticle.class,
                BbsHttpUtil.getRecommendArticleListParams(mTagId, startIndex, limit),
                BbsHttpUtil.getBaseHeader());
    }

    /**
     * The "TAG_ID" key written here is the one initData reads.
     */
    public static RecommendListFragment instantiate(FragmentActivity context,String tagId) {
        Bundle arguments = new Bundle();
        arguments.putString("TAG_ID", tagId);
        return (RecommendListFragment) Fragment.instantiate(context, RecommendListFragment.class.getName(), arguments);
    }
}
