/*
 * Attaches the views of a MainPostFragment layout to the fragment's fields, wires a click handler,
 * and undoes both on unbind. The constructor looks up each required view in the source view by id
 * and casts it to the field's type. It keeps the rlNoti view so that unbind can later remove its
 * listener. unbind works once per binding; a second call throws, because the target reference is
 * cleared on the first call.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.jinnang.R;

public class MainPostFragment_ViewBinding implements Unbinder {
  private MainPostFragment target;

  /**
   * Keeps the rlNoti view so that unbind can detach its click listener; nothing else here holds a
   * reference to it.
   */
  private View view7f0a08e7;

  @UiThread
  public MainPostFragment_ViewBinding(final MainPostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.flBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'flBannerDiv'", FrameLayout.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rlSearchBar, "field 'rlSearchBar'", RelativeLayout.class);
    target.tvNotiNum = Utils.findRequiredViewAsType(source, R.id.tvNotiNum, "field 'tvNotiNum'", TextView.class);
    target.vTipRed = Utils.findRequiredView(source, R.id.vTipRed, "field 'vTipRed'");
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", AutoScrollViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", IconPageIndicator.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'viewFlipper'", ViewFlipper.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'mRvTopic'", RecyclerView.class);
    target.mCoordLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordLayout'", CoordinatorLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The description names the onClick method rather than a field, so an error for a missing
    // rlNoti view points at the handler.
    view = Utils.findRequiredView(source, R.id.rlNoti, "method 'onClick'");
    view7f0a08e7 = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPostFragment target = this.target;
    // target is cleared before the fields are touched, so a repeated unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so they no longer hold the old hierarchy after unbind.
    target.flBannerDiv = null;
    target.rlSearchBar = null;
    target.tvNotiNum = null;
    target.vTipRed = null;
    target.mBannerViewPager = null;
    target.mViewPagerIndicator = null;
    target.ivSearchIcon = null;
    target.viewFlipper = null;
    target.mRvTopic = null;
    target.mCoordLayout = null;
    target.mAppbar = null;
    target.mViewPager = null;

    // Removing the listener releases the captured target from the rlNoti view.
    view7f0a08e7.setOnClickListener(null);
    view7f0a08e7 = null;
  }
}
