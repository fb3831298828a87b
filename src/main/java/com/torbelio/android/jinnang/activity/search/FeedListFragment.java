/*
 * Shows paged feed search results and opens a tapped entry by routing its URL. onActivityCreated
 * builds the list, marks it ready and loads. setSearchKey stores the keyword and reloads only once
 * isInit is true. Each page request is built by getXListViewRequest from the key, and
 * getListOnInvalidateContent hands the result's entry list to the list.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.search.FeedListAdapter;
import com.torbelio.android.jinnang.bean.search.SearchFeed;
import com.torbelio.android.jinnang.bean.search.SearchFeedBean;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

public class FeedListFragment extends QaHttpFrameXlvFragment<SearchFeed> implements SearchFragment {

    private boolean      isInit;
    //全局文字关键字
    private String       key;
    private FeedListAdapter      mAdapter;
    private String             order_type = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        isInit = true;
        launchRefreshOnly();
    }

    @Override
    public void setSearchKey(String KeyWord, boolean isFlash) {
        key = KeyWord;
        // Before onActivityCreated only the key is stored; the first load there then uses it.
        if (isFlash && isInit) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        mAdapter = new FeedListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                // This assumes the adapter holds SearchFeedBean items only.
                SearchFeedBean item = mAdapter.getItem(position);
                if (item != null && TextUtil.isNotEmpty(item.getUrl())) {
                    // The app's URL router matches the item URL, and the callback starts the
                    // matching screen with the matched type, options and tag path. Items with an
                    // empty URL are ignored.
                    QaApplication.getUrlRouter().doMatch(item.getUrl(), (typePool, urlOption, tagPath) ->
                            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath));
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        // Page size is fixed at 20 here rather than kept in a field.
        setPageLimit(20);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
        setSwipeRefreshEnable(false);
    }

    @Override
    protected Request<SearchFeed> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<SearchFeed> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // Same endpoint as the article search, but with feed params: key, page size and start
        // index only.
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchFeed.class, SearchHttpUtil
                .getSearchFeedContentParams(key, pageLimit, nextPageStartIndex), SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(SearchFeed result) {
        return result.getEntry();
    }
}
