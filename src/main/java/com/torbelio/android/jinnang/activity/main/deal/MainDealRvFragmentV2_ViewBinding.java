/*
 * Connects MainDealRvFragmentV2's five @BindView fields to views in an inflated layout for
 * ButterKnife. The constructor looks up each id in source and assigns it to the fragment.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or of the wrong type. unbind
 * clears the same fields and may run only once per binding.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.jinnang.R;

public class MainDealRvFragmentV2_ViewBinding implements Unbinder {
    private MainDealRvFragmentV2 target;

    @UiThread
    public MainDealRvFragmentV2_ViewBinding(MainDealRvFragmentV2 target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainDealRvFragmentV2 target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind call fails instead of
        // repeating the work.
        this.target = null;

        target.mRecyclerview = null;
        target.container = null;
        target.swipe = null;
        target.coordinatorLayout = null;
        target.appBarLayout = null;
    }
}
