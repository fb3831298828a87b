/*
 * Binds the views of PoiDetailActivity's layout to its fields through ButterKnife and releases
 * them. Each view is looked up by id as a required view of the expected type. The search starts
 * from the window's decor view unless another source view is given. unbind clears all eight fields
 * and may run only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class PoiDetailActivity_ViewBinding implements Unbinder {
    private PoiDetailActivity target;

    public PoiDetailActivity_ViewBinding(PoiDetailActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PoiDetailActivity_ViewBinding(PoiDetailActivity target, View source) {
        this.target = target;

        target.mCLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCLayout'", CoordinatorLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mCTLyout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCTLyout'", CollapsingToolbarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // The field named tvTlTile is bound to the view with id tvTlTitle.
        target.tvTlTile = Utils.findRequiredViewAsType(source, R.id.tvTlTitle, "field 'tvTlTile'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PoiDetailActivity target = this.target;
        // Throws on a second call because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCLayout = null;
        target.mAppbarLayout = null;
        target.mCTLyout = null;
        target.mTabLayout = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.tvTlTile = null;
        target.llHeader = null;
    }
}
