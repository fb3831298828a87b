/*
 * Gives subclasses a host frame, built in onCreateView, into which they install their real layout
 * through setFragmentContentView. That call then runs the initData hook and after it
 * initContentView. findViewById searches only the installed layout, and the remaining helpers pass
 * visibility changes on to ViewUtil.
 */
package com.rentalor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.rentalor.util.ViewUtil;

/**
 * Base fragment: its view is a frame that setFragmentContentView fills, after which initData and
 * initContentView run. A pager that holds it reports page changes to onViewPageSelectChanged.
 */
public abstract class ExFragment extends Fragment {

    /**
     * Created in onCreateView, so setFragmentContentView must come after the view exists or it
     * fails on a null frame.
     */
    private FrameLayout mFrameView;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFrameView = new FrameLayout(inflater.getContext());
        return mFrameView;
    }

    protected void setFragmentContentView(View view) {
        mContentView = view;
        // Clearing first means a second call replaces the earlier content instead of stacking on
        // it.
        mFrameView.removeAllViews();
        mFrameView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The hooks run only after the content is attached, so initContentView can already find
        // its views through findViewById.
        initData();
        initContentView();
    }

    public View getContentView() {
        return mContentView;
    }

    protected void initData() {
    }

    protected void initContentView() {
    }

    /**
     * Called by the pager page holding this fragment when it becomes (true) or stops being (false)
     * the selected page.
     */
    public void onViewPageSelectChanged(boolean isSelect) {
    }

    public View findViewById(int id) {
        // Returns null before any content is set rather than searching the bare frame.
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public boolean isActivityFinishing() {
        // A detached fragment, with no activity, also counts as finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    protected void showView(View view) {
        ViewUtil.showView(view);
    }

    protected void hideView(View view) {
        ViewUtil.hideView(view);
    }

    protected void goneView(View view) {
        ViewUtil.goneView(view);
    }

    protected void showImageView(ImageView view) {
        ViewUtil.showImageView(view);
    }

    protected void showImageView(ImageView view, int imageResId) {
        ViewUtil.showImageView(view, imageResId);
    }

    protected void goneImageView(ImageView view) {
        ViewUtil.goneImageView(view);
    }
}
