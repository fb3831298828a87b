// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rentalor.view.ExViewPager;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six FeedGroupActivity fields to views in the layout and nulls them again in unbind; no
 * click handlers are attached.
 */
public class FeedGroupActivity_ViewBinding implements Unbinder {
  private FeedGroupActivity target;

  @UiThread
  public FeedGroupActivity_ViewBinding(FeedGroupActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedGroupActivity_ViewBinding(FeedGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or its view has the wrong type, naming the field.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ExViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The header is taken as a plain View, so only its presence is checked, not its type.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGroupActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mHeaderView = null;
    target.toolbar = null;
  }
}
