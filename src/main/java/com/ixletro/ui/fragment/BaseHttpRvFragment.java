/*
 * Builds its list in onCreateView. A RecyclerView with a vertical LinearLayoutManager is wrapped
 * in a SwipeRefreshLayout, and that layout becomes the content through setContentView. The view
 * made by the base class is still returned as the root. A swipe calls onSwipeRefresh.
 */
package com.ixletro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixletro.R;

/**
 * A fragment whose content is a RecyclerView inside a SwipeRefreshLayout, with the load states of
 * BaseHttpUiFragment.
 */
public abstract class BaseHttpRvFragment extends BaseHttpUiFragment {

    /**
     * Null until onCreateView runs, so setAdapter, getRecyclerView and setSwipeRefreshEnable need
     * the view to be created first.
     */
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRl;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = new RecyclerView(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRl = new SwipeRefreshLayout(getActivity());
        mSwipeRl.setColorSchemeResources(R.color.color_accent);
        // Matches the parent in both directions, so the list fills the swipe layout.
        mSwipeRl.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRl.setOnRefreshListener(this::onSwipeRefresh);
        setContentView(mSwipeRl);
        return view;
    }

    /** A swipe reloads the list; the spinner stops at once unless a screen overrides this. */
    protected void onSwipeRefresh() {
        mSwipeRl.setRefreshing(false);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        // While disabled, the swipe gesture no longer starts a refresh.
        mSwipeRl.setEnabled(enable);
    }
}
