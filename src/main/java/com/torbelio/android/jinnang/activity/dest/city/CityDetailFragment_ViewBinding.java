/*
 * Connects CityDetailFragment's annotated fields to views found under a given root view, and sends
 * clicks on two of them to the fragment's onClick. The constructor looks up each required view by
 * id and casts it. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and listener, and may run only once per instance.
 */
package com.torbelio.android.jinnang.activity.dest.city;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.tablayout.TabLayout;

/**
 * @ClassName: CityDetailFragment_ViewBinding
 * @Package com.torbelio.android.jinnang.activity.dest.city
 */
public class CityDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which treats a null value as a sign that unbind has already run.
     */
    private CityDetailFragment target;
    /**
     * Holds the tvRealTimePost view so unbind can remove its listener.
     */
    private View view7f090cbc;
    /**
     * Holds the avatarBannerContainer view for the same reason.
     */
    private View view7f0900ba;

    public CityDetailFragment_ViewBinding(final CityDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is not found under source
        // or the view has another type. A layout change therefore shows up here instead of as a
        // later null.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.fivCover = Utils.findRequiredViewAsType(source, R.id.fivCover, "field 'fivCover'", FrescoImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabLayoutBg = Utils.findRequiredViewAsType(source, R.id.tabLayoutBg, "field 'tabLayoutBg'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.destSearchBar = Utils.findRequiredView(source, R.id.destTitleBar, "field 'destSearchBar'");
        target.viewCorners = Utils.findRequiredView(source, R.id.viewCorners, "field 'viewCorners'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view is looked up once and used both for the field and for the click listener.
        View view = Utils.findRequiredView(source, R.id.tvRealTimePost, "field 'tvRealTimePost' and method 'onClick'");
        target.tvRealTimePost = Utils.castView(view, R.id.tvRealTimePost, "field 'tvRealTimePost'", TextView.class);
        view7f090cbc = view;
        // The debouncing listener drops rapid repeated clicks before calling the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatarBannerContainer, "field 'avatarBannerContainer' and method 'onClick'");
        target.avatarBannerContainer = Utils.castView(view, R.id.avatarBannerContainer, "field 'avatarBannerContainer'", FrameLayout.class);
        view7f0900ba = view;
        // Both views share the fragment's onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CityDetailFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fragment holds none of the bound views.
        target.coordinatorLayout = null;
        target.fivCover = null;
        target.appBarLayout = null;
        target.collapsing_toolbar = null;
        target.tabLayout = null;
        target.tabLayoutBg = null;
        target.viewPager = null;
        target.destSearchBar = null;
        target.viewCorners = null;
        target.toolbar = null;
        target.tvRealTimePost = null;
        target.avatarBannerContainer = null;

        // Removing the listeners means the views no longer reach the fragment through their click
        // callbacks.
        view7f090cbc.setOnClickListener(null);
        view7f090cbc = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
    }
}
