/*
 * Links CountryDetailFragment's annotated fields to views found under a source view, and sends
 * clicks on the cover, the avatar banner and the real-time-post text to onCoverClick. The
 * constructor fills the fields and attaches the listeners; unbind nulls every field and detaches
 * the listeners, and it may be called only once. Each clickable view is also kept in a private
 * field, because the fragment's own fields are already null by the time its listener is removed.
 */
package com.torbelio.android.jinnang.activity.dest.country;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.NoCacheRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class CountryDetailFragment_ViewBinding implements Unbinder {
    private CountryDetailFragment target;

    /**
     * These hold the cover, avatar banner and real-time-post views, so unbind can still reach them
     * after the target's fields are cleared.
     */
    private View view7f090250;
    private View view7f0900ba;
    private View view7f090cbc;

    public CountryDetailFragment_ViewBinding(final CountryDetailFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so the layout must contain each of these ids with a compatible
        // view type, or binding fails.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.fivCover, "field 'fivCover' and method 'onCoverClick'");
        target.fivCover = Utils.castView(view, R.id.fivCover, "field 'fivCover'", FrescoImageView.class);
        view7f090250 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap runs onCoverClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClick(p0);
            }
        });
        target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rvHeader, "field 'rvHeader'", NoCacheRecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.destSearchBar = Utils.findRequiredView(source, R.id.destTitleBar, "field 'destSearchBar'");
        target.topCorner = Utils.findRequiredView(source, R.id.topCorner, "field 'topCorner'");
        view = Utils.findRequiredView(source, R.id.avatarBannerContainer, "field 'avatarBannerContainer' and method 'onCoverClick'");
        target.avatarBannerContainer = Utils.castView(view, R.id.avatarBannerContainer, "field 'avatarBannerContainer'", FrameLayout.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRealTimePost, "field 'tvRealTimePost' and method 'onCoverClick'");
        target.tvRealTimePost = Utils.castView(view, R.id.tvRealTimePost, "field 'tvRealTimePost'", TextView.class);
        view7f090cbc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CountryDetailFragment target = this.target;
        // Clearing target first makes a second call fail here instead of touching views that have
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.appBarLayout = null;
        target.collapsing_toolbar = null;
        target.fivCover = null;
        target.rvHeader = null;
        target.tabLayout = null;
        target.toolbar = null;
        target.viewPager = null;
        target.destSearchBar = null;
        target.topCorner = null;
        target.avatarBannerContainer = null;
        target.tvRealTimePost = null;

        // Listeners are removed through the saved views so the views no longer reference the
        // fragment after unbinding.
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f090cbc.setOnClickListener(null);
        view7f090cbc = null;
    }
}
