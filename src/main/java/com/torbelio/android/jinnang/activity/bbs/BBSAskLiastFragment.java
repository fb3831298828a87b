/*
 * Shows a paged list of community questions for a forum, optionally filtered by a tag. Arguments
 * supply the forum id and filter. initData builds the adapter and its click handler, and
 * initContentView then attaches it to the list, so that order is needed. Every request sends the
 * forum, tag, page index and page size as strings. Tapping a row opens the question's detail page,
 * and setSearchParams changes the tag and reloads.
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
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.view.SearchFragment;
import com.torbelio.android.jinnang.adapter.bbs.BBSASKListAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * 社区问答列表
 */

public class BBSAskLiastFragment extends QaHttpFrameXlvFragment<List<ASKItem>> implements SearchFragment {
    String   ForumId;
    String   TagId;
    ExAdapter adapter;
    AbsListView.OnScrollListener listener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }



    @Override
    protected void initData() {
        ForumId = getArguments().getString("ForumID", "");
        // The filter key here is "Filter" with a capital F, and only instantiateByFilter sets it.
        TagId = getArguments().getString("Filter", "");
        // The adapter is created in initData because initContentView attaches it to the list view.
        adapter = new BBSASKListAdapter(0);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View v) {
                try {
                    ASKItem mItem = (ASKItem) adapter.getItem(position);
                    // The detail page opens from the item's app view URL. Any exception from a bad
                    // position or cast is ignored.
                    AskDetailActivity.startActivity(getActivity(), mItem.getAppview_url());
                } catch (Exception e) {

                }

            }
        });
    }



    @Override
    protected void initContentView() {
        ViewCompat.setNestedScrollingEnabled(getListView(),true);
        getListView().setAdapter(adapter);
        setSwipeRefreshEnable(false);
        getListView().setBackgroundColor(getResources().getColor(android.R.color.white));
        // Only a scroll listener set through setListener before this method runs gets attached.
        if (listener != null) {
            getListView().setOnScrollListener(listener);
        }
    }




    @Override
    protected Request<List<ASKItem>> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<ASKItem>> getXListViewRequest(int pageIndex, int pageLimit) {
        // Page index and limit go out as strings. No page limit is set here, so the list uses the
        // base class value.
        return QyerReqFactory.newGet(HttpApi.URL_GET_BBS_ASK_LIST, ASKItem.class, BbsHttpUtil.getBBSAskListParams(ForumId, TagId, String.valueOf(pageIndex), String.valueOf(pageLimit)), BbsHttpUtil.getBaseHeader());
    }


    public void setListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSearchParams(Object... params) {
        // The first parameter replaces the tag filter, and the list reloads from the start.
        TagId = (String) params[0];
        LogMgr.i("BBSAskLiastFragment tag_id: "+TagId);
        launchRefreshOnly();
    }

    @Override
    public String getSearchParams() {
        return TextUtil.filterNull(TagId);
    }

    public static BBSAskLiastFragment instantiate(FragmentActivity activity, String forum_id) {
        Bundle extra = new Bundle();
        extra.putString("ForumID", forum_id);
        return (BBSAskLiastFragment) Fragment.instantiate(activity,
                BBSAskLiastFragment.class.getName(), extra);
    }

    /**
     * Same as instantiate, but also stores a tag filter that initData reads as the initial TagId.
     */
    public static BBSAskLiastFragment instantiateByFilter(FragmentActivity activity, String forum_id, String filter) {
        Bundle extra = new Bundle();
        extra.putString("ForumID", forum_id);
        extra.putString("Filter", filter);
        return (BBSAskLiastFragment) Fragment.instantiate(activity,
                BBSAskLiastFragment.class.getName(), extra);
    }



    @Override
    public String toString() {
        return "社区问答列表";
    }



}
