/*
 * Shows paged guide search results for a keyword and opens the online guide screen for a tapped
 * item. Each request goes to URL_GET_SEARCH_ALL with the key, a page size of 20 and the page
 * number, and each response's entry list becomes the list content. setSearchKey maps one fixed
 * label to a shorter keyword. It starts a refresh only after onActivityCreated has set up the list
 * and raised isInit.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.search.GuideListAdapter;
import com.torbelio.android.jinnang.bean.search.BaseJnInfo;
import com.torbelio.android.jinnang.bean.search.SearchGuide;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;

/**
 * 锦囊
 */
public class GuideListFragment extends QaHttpFrameXlvFragment<SearchGuide> implements
        SearchFragment {

    private String key;
    private GuideListAdapter mAdapter;
    private boolean isInit;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        isInit = true;
        launchRefreshOnly();
    }

    @Override
    public void setSearchKey(String key, boolean isLaunch) {
        // The label "全部锦囊" is stored as "锦囊"; any other key, null included, is stored unchanged.
        if ("全部锦囊".equals(key)) {
            this.key = "锦囊";
        } else {
            this.key = key;
        }
        // Before onActivityCreated, the key is only stored; the refresh in onActivityCreated then
        // uses it.
        if (isLaunch) {
            if (isInit) {
                launchRefreshOnly();
            }
        }
    }

    @Override
    protected void initData() {
        mAdapter = new GuideListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Taps on positions with no item are ignored.
                BaseJnInfo item = mAdapter.getItem(position);
                if (item != null) {
                    GuideOnlineActivity.startActivity(getActivity(), item.id());

                }
            }
        });

    }

    @Override
    protected void initContentView() {
        // Twenty results per page, passed to getXListViewRequest as pageLimit through getRequest.
        setPageLimit(20);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
        setSwipeRefreshEnable(false);
    }

    @Override
    protected Request<SearchGuide> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<SearchGuide> getXListViewRequest(int requestPage, int pageLimit) {
        // The key, page size and page number are turned into query parameters by SearchHttpUtil
        // and sent with its base headers.
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL,
                SearchGuide.class,
                SearchHttpUtil.getSearchGuideContentParams(key, pageLimit, requestPage),
                SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(SearchGuide t) {
        // Hands the response's entry list to the base class as the rows to show.
        return t.getEntry();
    }

}
