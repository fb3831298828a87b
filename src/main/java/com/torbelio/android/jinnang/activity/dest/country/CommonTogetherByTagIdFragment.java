/*
 * Shows posts for one place tag id as a two-column staggered grid, loaded page by page through the
 * base HTTP list fragment. Each request builds a fresh TogetherFilterConditions holding only that
 * id, and the same object is passed along when a post is tapped. The id comes from the arguments
 * and can be replaced with launchTogetherList. As in the keyword list, an id that arrives during a
 * running load is stored and loaded when onLoadFinished sees the request succeed or fail.
 */
package com.torbelio.android.jinnang.activity.dest.country;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.TextUtil;
import com.ixletro.http.ResponseListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.UgcTogetherResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.utils.PostJumpUtils;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class CommonTogetherByTagIdFragment extends BaseHttpRvFragmentEx<UgcTogetherResult> implements BaseRvAdapter.OnItemClickListener<IMainPostItem> {

    private String                 mPlaceTagId;
    private HomePostRvAdapter      mAdapter;
    private boolean                isRefreshing;
    /**
     * Set when an id arrives during a load; only onLoadFinished clears it and reloads.
     */
    private boolean                mPlaceTagIdPending;
    private String                 umengKey;
    /**
     * Null until the first request is built; rebuilt by every getRequest call.
     */
    private TogetherFilterConditions mFilterConditions;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // isRefreshing is not set here; getRequest sets it once the base class asks for the
        // request.
        if (TextUtil.isNotEmpty(mPlaceTagId) && !isRefreshing) {
            launchRefreshOnly();
        }
    }

   public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            // The empty default makes a missing key behave like no id, so the first visible load
            // is skipped; with no arguments at all the id stays null, with the same effect.
            mPlaceTagId = getArguments().getString("id", "");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setSwipeRefreshEnable(false);
        setPageLimit(10);

        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        PostItemDecoration decoration = new PostItemDecoration(5);
        getRecyclerView().addItemDecoration(decoration);

        setAdapter(mAdapter = new HomePostRvAdapter(getActivity()));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected ObjectRequest<UgcTogetherResult> getRequest(final int pageIndex, final int limit) {
        isRefreshing = true;
        // A new object for each request keeps the filter in step with the current mPlaceTagId;
        // clicks use the one from the most recent request, which may be a later page of the same
        // id.
        mFilterConditions = new TogetherFilterConditions();
        mFilterConditions.setHot_place_id(mPlaceTagId);
        // No keyword (empty string) is sent; the filter, page index and limit make up the query.
        QyerRequest<UgcTogetherResult> request = QyerReqFactory.newGet(HttpApi.GET_TOGETHER_LIST, UgcTogetherResult.class, UgcHttpUtil
                .getTogetherList("", mFilterConditions, pageIndex, limit));

        // Success and error both call onLoadFinished, so a failure still unblocks a pending id.
        request.setListener(new ResponseListener<UgcTogetherResult>() {
            @Override
            public void onSuccess(final Object tag, final UgcTogetherResult ugcTogetherResult) {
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
     * Example: id X is loading and launchTogetherList("Y") sets the flag; when X ends the flag is
     * cleared and one refresh starts with Y, and getRequest marks it as running again.
     */
    private void onLoadFinished() {
        isRefreshing = false;
        if (mPlaceTagIdPending) {
            mPlaceTagIdPending = false;
            launchRefreshOnly();
        }
    }

    @Override
    protected List<?> getListInvalidateContent(UgcTogetherResult data) {
        // When the response is null the base class supplies the content.
        return data != null ? data.getBiulist() : super.getListInvalidateContent(data);
    }

    @Override
    public void onItemClick(final BaseRvAdapter adapter, final View view, final int position, final IMainPostItem iMainPostItem) {
        // Only PostItem entries are handled; a non-empty umengKey also logs an analytics event
        // first.
        if (iMainPostItem instanceof PostItem) {
            if (TextUtil.isNotEmpty(umengKey)) {
                UmengAgent.onEvent(getContext(), umengKey);
            }

            PostItem postItem = (PostItem) iMainPostItem;
            // The filter from the last request goes along with the tapped post and its position.
            PostJumpUtils.goOnPostItemClickForTogetherFilter(getActivity(), postItem, position, mFilterConditions);
        }
    }

    public void launchTogetherList(final String ptId) {
        // Stored first, so whichever load runs next uses this id.
        mPlaceTagId = ptId;
        // A new id given before the first visible load is only stored; the first visible load
        // uses it. One given during a load in progress is loaded once that load ends.
        if (!isFirstVisible() && !isRefreshing) {
            launchRefreshOnly();
        } else if (!isFirstVisible()) {
            mPlaceTagIdPending = true;
        }
    }

    /**
     * The id is stored under "id", the key initData reads.
     */
    public static CommonTogetherByTagIdFragment newInstance(final Context context, final String placeId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", placeId);
        return (CommonTogetherByTagIdFragment) Fragment.instantiate(context, CommonTogetherByTagIdFragment.class.getName(), bundle);
    }
}
