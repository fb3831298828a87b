/*
 * Shows search results for one keyword as a two-column staggered grid of posts, loaded page by
 * page through the base HTTP list fragment. The keyword comes from the arguments built by
 * newInstance and can be replaced later through launchBiuList. isRefreshing and mKeywordPending
 * keep loads in order: a keyword that arrives while a request runs is stored, and onLoadFinished
 * reloads with it when that request succeeds or fails. Tapping a post card or one of its child
 * views can log an analytics event, then opens the post with a keyword-search intent.
 */
package com.torbelio.android.jinnang.activity.dest.country;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.http.ResponseListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.post.tag.TagDetailPostRvAdapter;
import com.torbelio.android.jinnang.bean.dest.PostListBean;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.PostJumpUtils;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class CommonPostByKeywordsFragment extends BaseHttpRvFragmentEx<PostListBean> implements BaseRvAdapter.OnItemClickListener<IMainPostItem> {

    private String                   mKeyword;
    /**
     * True from the moment a load is started until onLoadFinished runs; launchBiuList and
     * onFragmentFirstVisible check it so they never start a second refresh on top of a running
     * one.
     */
    private boolean                  isRefreshing;
    /**
     * Set when a keyword arrives during a load; only onLoadFinished clears it and acts on it.
     */
    private boolean                  mKeywordPending;
    private TagDetailPostRvAdapter mAdapter;
    /**
     * Read from "data02"; Bundle.getBoolean gives false when the key is absent.
     */
    private boolean                  withAd;
    private String                   umengKey;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Skipped when no keyword is stored yet (null or empty) or a load is already running.
        if (TextUtil.isNotEmpty(mKeyword) && !isRefreshing) {
            isRefreshing = true;
            launchRefreshOnly();
        }
    }


    @Override
    protected void initData() {
        // Keys match newInstance; with no arguments mKeyword stays null and the first visible load
        // is skipped.
        if (getArguments() != null) {
            mKeyword = getArguments().getString("data01");
            withAd = getArguments().getBoolean("data02");
        }
    }

    @Override
    protected void initContentView() {
        setSwipeRefreshEnable(false);
        setPageLimit(10);

        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        PostItemDecoration decoration = new PostItemDecoration(5);
        getRecyclerView().addItemDecoration(decoration);

        setAdapter(mAdapter = new TagDetailPostRvAdapter(getActivity()));
        mAdapter.setOnItemClickListener(this);
        // Child-view taps go to the same handler, so they behave exactly like a tap on the whole
        // card.
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<IMainPostItem>() {
            @Override
            public void onItemChildClick(final BaseRvAdapter adapter, final View view, final int position, final IMainPostItem item) {
                CommonPostByKeywordsFragment.this.onItemClick(adapter, view, position, item);
            }
        });
    }

    @Override
    public void onItemClick(final BaseRvAdapter adapter, final View view, final int position, final IMainPostItem iMainPostItem) {
        // Only PostItem entries open something; any other IMainPostItem type is ignored.
        if (iMainPostItem instanceof PostItem) {
            if (com.rentalor.util.TextUtil.isNotEmpty(umengKey)) {
                UmengAgent.onEvent(getContext(), umengKey);
            }

            PostItem postItem = (PostItem) iMainPostItem;
            // The search intent carries the current keyword, the tapped position and the post id.
            PostJumpUtils.goOnPostItemClick(getActivity(), postItem, position, UgcIntentHelper.getKeyWordSearchIntent(getActivity(), mKeyword, position, postItem.getId()));
        }
    }

    @Override
    protected QyerRequest<PostListBean> getRequest(final int pageIndex, final int pageSize) {
        // Set here as well, so any request this method builds, not only ones started in this
        // class, makes launchBiuList defer.
        isRefreshing = true;

        QyerRequest<PostListBean> request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, PostListBean.class, SearchHttpUtil
                .getSearchListContentParams(mKeyword, pageSize, pageIndex, "fugc", false, false, withAd), DestHtpUtil.getBaseHeader());

        // Both paths end in onLoadFinished, so a failed request still clears isRefreshing and any
        // pending keyword is still loaded.
        request.setListener(new ResponseListener<PostListBean>() {
            @Override
            public void onSuccess(final Object tag, final PostListBean postListBean) {
                onLoadFinished();
            }

            @Override
            public void onError(Object tag, Throwable error) {
                onLoadFinished();

            }
        });

        return request;
    }

    /**
     * Example: keyword A is loading, launchBiuList("B") then launchBiuList("C") set the flag
     * twice; when A ends one refresh starts with C, so several changes during one load collapse
     * into a single reload with the newest keyword.
     */
    private void onLoadFinished() {
        isRefreshing = false;
        if (mKeywordPending) {
            mKeywordPending = false;
            isRefreshing = true;
            launchRefreshOnly();
        }
    }

    @Override
    protected List<?> getListInvalidateContent(PostListBean data) {
        // The response's entry list is handed to the base class as the list content.
        return data.getEntry();
    }

    /**
     * 切换不同关键字列表
     */
    public void launchBiuList(final String keywords) {
        // Stored before any check, so whichever load runs next, now, after the current one, or on
        // first visibility, uses this keyword.
        mKeyword = keywords;

        // Before the first visible load, only the keyword is stored, and onFragmentFirstVisible
        // loads it. While a load is running, the new keyword is stored and loaded once that load ends.
        if (!isFirstVisible() && !isRefreshing) {
            isRefreshing = true;
            launchRefreshOnly();
        } else if (!isFirstVisible()) {
            mKeywordPending = true;
        }
    }

    /**
     * Fragment.instantiate attaches the bundle as arguments; initData reads back "data01" and
     * "data02".
     */
    public static CommonPostByKeywordsFragment newInstance(final Context context, final String keyword, final boolean withAd) {
        Bundle bundle = new Bundle();
        bundle.putString("data01", keyword);
        bundle.putBoolean("data02", withAd);
        return (CommonPostByKeywordsFragment) Fragment.instantiate(context, CommonPostByKeywordsFragment.class.getName(), bundle);
    }

    /**
     * A null or empty key turns the click event off.
     */
    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }
}
