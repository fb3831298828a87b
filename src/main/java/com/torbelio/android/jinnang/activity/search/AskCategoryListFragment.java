/*
 * Fragment that lists Q&A search results for a keyword, paged 20 at a time. The host passes the
 * keyword through setSearchKey, which triggers a reload only after onActivityCreated has built the
 * list and set isInit. Both the first load and later pages go through getXListViewRequest, and
 * each item opens its question detail page.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.adapter.search.AskCagetoryListAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.search.SearchAsk;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;

/**
 * 问答-问题列表
 *
 */
public class AskCategoryListFragment extends QaHttpFrameXlvFragment<SearchAsk> implements SearchFragment {

    private String                key;
    private AskCagetoryListAdapter mAdapter;
    private String order_type = "";
    /**
     * Becomes true once the list view exists; until then setSearchKey only stores the key, and the
     * first load in onActivityCreated picks it up.
     */
    private boolean 				isInit;

    @Override
     public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        isInit = true;
        launchRefreshOnly();
    }

    @Override
    public void setSearchKey(String key, boolean isRefresh) {
        this.key = key;
        // Reloading before initialisation would run against a list that does not exist yet, so
        // early calls only record the key.
        if(isRefresh&&isInit){
        	launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        mAdapter = new AskCagetoryListAdapter(getActivity());
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View vItem) {
                ASKItem item = mAdapter.getItem(position);
                if (item != null) {
                    // Opens the question detail page by its app view URL; a null item is skipped.
                    AskDetailActivity.startActivity(getActivity(), item.getAppview_url());
                }
            }
        });
    }
    

    @Override
    protected void initContentView() {
        setPageLimit(20);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
        setSwipeRefreshEnable(false);
    }

    @Override
    protected Request<SearchAsk> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<SearchAsk> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
    	
        // Only key, the page limit and the start index vary; the other filter arguments are always
        // empty strings.
        return QyerReqFactory.newGet(HttpApi.URL_GET_ASK_ANSWER_SEARCH_LIST, SearchAsk.class, 
                AskHtpUtil.getAskSearchListParams(key, "", pageLimit, nextPageStartIndex, ""), SearchHttpUtil.getBaseHeader()			      
                );
    }

    @Override
    protected List<?> getListOnInvalidateContent(SearchAsk t) {
        // Returns the page's list for the base class to show; the response is not null-checked
        // here.
        return t.getList();
    }
}
