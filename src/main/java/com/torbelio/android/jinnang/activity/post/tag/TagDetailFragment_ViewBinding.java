// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.post.tag;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a TagDetailFragment's view fields from a source view and attaches three click listeners
 * that all call target.doClick. unbind reverses this, and it can run only once.
 */
public class TagDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private TagDetailFragment target;

  /**
   * This field and the next two keep the three views that were given listeners, so unbind can
   * detach those listeners after the target fields are cleared.
   */
  private View view2131430736;

  private View view2131430996;

  private View view2131430997;

  /**
   * Each lookup here is required. A missing id or wrong type throws at once, and the quoted text
   * names the field or method in the error.
   */
  @UiThread
  public TagDetailFragment_ViewBinding(final TagDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mCTLyout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCTLyout'", CollapsingToolbarLayout.class);
    target.mFivCover = Utils.findRequiredViewAsType(source, R.id.fivCover, "field 'mFivCover'", FrescoImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mCLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCLayout'", CoordinatorLayout.class);
    // This field and nestedLinearLayout are bound as plain View, with no cast.
    target.mRlTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'mRlTitle'");
    target.nestedLinearLayout = Utils.findRequiredView(source, R.id.nlinerLayout, "field 'nestedLinearLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.ficAvatar = Utils.findRequiredViewAsType(source, R.id.ficAvatar, "field 'ficAvatar'", FrescoImageView.class);
    // flAdFiv is both a field and a click target, so the view is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.flAdFiv, "field 'flAdFiv' and method 'doClick'");
    target.flAdFiv = Utils.castView(view, R.id.flAdFiv, "field 'flAdFiv'", FrameLayout.class);
    view2131430736 = view;
    // Each debouncing listener suppresses rapid repeat clicks, and all three pass the clicked view
    // to the single doClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // llAd is also both a field and a click target, but it is stored as a plain View.
    view = Utils.findRequiredView(source, R.id.llAd, "field 'llAd' and method 'doClick'");
    target.llAd = view;
    view2131430996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
    target.tvAdDes = Utils.findRequiredViewAsType(source, R.id.tvAdDes, "field 'tvAdDes'", TextView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tvLookMore, "field 'tvLookMore'", TextView.class);
    target.fivAd = Utils.findRequiredViewAsType(source, R.id.fivAd, "field 'fivAd'", FrescoImageView.class);
    target.tvTlTile = Utils.findRequiredViewAsType(source, R.id.tvTlTitle, "field 'tvTlTile'", TextView.class);
    // tvPost is bound only for its click handler; no target field receives it.
    view = Utils.findRequiredView(source, R.id.tvPost, "method 'doClick'");
    view2131430997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so a failure later in this
    // method still counts as unbound.
    this.target = null;

    target.mAppbarLayout = null;
    target.mCTLyout = null;
    target.mFivCover = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mCLayout = null;
    target.mRlTitle = null;
    target.nestedLinearLayout = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvDes = null;
    target.ficAvatar = null;
    target.flAdFiv = null;
    target.llAd = null;
    target.tvAdTitle = null;
    target.tvAdDes = null;
    target.tvLookMore = null;
    target.fivAd = null;
    target.tvTlTile = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    view2131430736.setOnClickListener(null);
    view2131430736 = null;
    view2131430996.setOnClickListener(null);
    view2131430996 = null;
    view2131430997.setOnClickListener(null);
    view2131430997 = null;
  }
}
