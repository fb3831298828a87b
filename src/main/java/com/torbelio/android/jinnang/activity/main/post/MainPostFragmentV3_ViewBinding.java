/*
 * Binds MainPostFragmentV3's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each required id under source, casts the view to the field's type
 * and stores it on the fragment. Two of those views, the notification row and the special-offer
 * text, also get a click listener that forwards to the fragment's onClick. Both views are also
 * kept here so that unbind can detach their listeners. unbind may run only once after the
 * constructor, because a second call finds target null and throws IllegalStateException.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.ClassicsHeader;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.MainPostCoordinatorLayout;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorSmartRefreshLayout;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class MainPostFragmentV3_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MainPostFragmentV3 target;

  /**
   * Kept only so that unbind can remove the click listener set on the rlNoti view.
   */
  private View rlNotiView;

  private View tvSpecialOfferView;

  /**
   * Utils.findRequiredView fails with an exception naming the field when an id is missing from
   * source, so a layout lacking any of these ids cannot be bound.
   */
  public MainPostFragmentV3_ViewBinding(final MainPostFragmentV3 target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same reference can get the listener and be stored
    // for unbind after the cast.
    view = Utils.findRequiredView(source, R.id.rlNoti, "field 'rlNoti' and method 'onClick'");
    target.rlNoti = Utils.castView(view, R.id.rlNoti, "field 'rlNoti'", RelativeLayout.class);
    rlNotiView = view;
    // The debouncing listener keeps rapid repeat taps from calling onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clSearchBar = Utils.findRequiredViewAsType(source, R.id.clSearchBar, "field 'clSearchBar'", ConstraintLayout.class);
    target.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader.class);
    // The field name differs from the id here: the TwoLevelHeader is found under R.id.header.
    target.twoLevelHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'twoLevelHeader'", TwoLevelHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SecondFloorSmartRefreshLayout.class);
    target.secondFloorBg = Utils.findRequiredViewAsType(source, R.id.secondFloorBg, "field 'secondFloorBg'", FrescoImageView.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottieLoadingView, "field 'lottieLoadingView'", LottieAnimationView.class);
    target.twoLevelBGContainer = Utils.findRequiredViewAsType(source, R.id.twoLevelBGContainer, "field 'twoLevelBGContainer'", FrameLayout.class);
    target.biuForeground = Utils.findRequiredViewAsType(source, R.id.biuForeground, "field 'biuForeground'", ImageView.class);
    target.icNotifications = Utils.findRequiredViewAsType(source, R.id.ic_notifications, "field 'icNotifications'", ImageView.class);
    // mCoordinatorLayout is bound to R.id.container, not to an id matching its name.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mCoordinatorLayout'", MainPostCoordinatorLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
    target.tvNotiNum = Utils.findRequiredViewAsType(source, R.id.tvNotiNum, "field 'tvNotiNum'", TextView.class);
    // vTipRed is stored as a plain View, so no type check is made for it.
    target.vTipRed = Utils.findRequiredView(source, R.id.vTipRed, "field 'vTipRed'");
    target.llSeachInfo = Utils.findRequiredViewAsType(source, R.id.llSeachInfo, "field 'llSeachInfo'", RelativeLayout.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'viewFlipper'", ViewFlipper.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // Same pattern as rlNoti: both views share the fragment's single onClick, which must tell them
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tvSpecialOffer, "field 'mTvSpecialOffer' and method 'onClick'");
    target.mTvSpecialOffer = Utils.castView(view, R.id.tvSpecialOffer, "field 'mTvSpecialOffer'", TextView.class);
    tvSpecialOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHeaderRecyclerView, "field 'mHeaderRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still write to
    // the fragment.
    MainPostFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoti = null;
    target.clSearchBar = null;
    target.classics = null;
    target.twoLevelHeader = null;
    target.refreshLayout = null;
    target.secondFloorBg = null;
    target.lottieLoadingView = null;
    target.twoLevelBGContainer = null;
    target.biuForeground = null;
    target.icNotifications = null;
    target.mCoordinatorLayout = null;
    target.mContainer = null;
    target.tvNotiNum = null;
    target.vTipRed = null;
    target.llSeachInfo = null;
    target.ivSearchIcon = null;
    target.viewFlipper = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvSpecialOffer = null;
    target.mHeaderRecyclerView = null;
    target.mAppBarLayout = null;

    // Listeners are detached through this binding's own view references, so this step still works
    // after the fragment's fields were set to null above.
    rlNotiView.setOnClickListener(null);
    rlNotiView = null;
    tvSpecialOfferView.setOnClickListener(null);
    tvSpecialOfferView = null;
  }
}
