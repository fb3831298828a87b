// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.post;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.ClassicsHeader;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorSmartRefreshLayout;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a MainPostFragment2's view fields to views found under a source view: the notification and
 * sort controls, the search row, the tab layout, the two-level refresh header and its parts, and
 * the ViewPager. Only the notification container and the sort view get click listeners, and both
 * go to the fragment's onClick. Each clickable view is kept in a field so unbind can remove its
 * listener. unbind nulls every bound field and throws IllegalStateException if called again.
 */
public class MainPostFragment2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MainPostFragment2 target;

  /**
   * Along with the next field, holds the two clickable views only so unbind can clear their
   * listeners.
   */
  private View view2131430019;

  private View view2131430021;

  @UiThread
  public MainPostFragment2_ViewBinding(final MainPostFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so a missing id or a view of another type fails
    // here with this description.
    target.icNotifications = Utils.findRequiredViewAsType(source, R.id.ic_notifications, "field 'icNotifications'", ImageView.class);
    // One lookup serves the rlNoti field and its click listener.
    view = Utils.findRequiredView(source, R.id.rlNoti, "field 'rlNoti' and method 'onClick'");
    target.rlNoti = Utils.castView(view, R.id.rlNoti, "field 'rlNoti'", RelativeLayout.class);
    view2131430019 = view;
    // Debouncing drops a second tap that arrives too quickly, across both clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so a single onClick serves both rlNoti and ivSort.
        target.onClick(p0);
      }
    });
    target.vTipRed = Utils.findRequiredView(source, R.id.vTipRed, "field 'vTipRed'");
    target.tvNotiNum = Utils.findRequiredViewAsType(source, R.id.tvNotiNum, "field 'tvNotiNum'", TextView.class);
    // ivSort is bound and cast as a TextView.
    view = Utils.findRequiredView(source, R.id.ivSort, "field 'ivSort' and method 'onClick'");
    target.ivSort = Utils.castView(view, R.id.ivSort, "field 'ivSort'", TextView.class);
    view2131430021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSeachInfo = Utils.findRequiredViewAsType(source, R.id.llSeachInfo, "field 'llSeachInfo'", RelativeLayout.class);
    // viewFlipper is read from R.id.vf, so field and id names differ.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'viewFlipper'", ViewFlipper.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.biuForeground = Utils.findRequiredViewAsType(source, R.id.biuForeground, "field 'biuForeground'", ImageView.class);
    // The refresh layout and the header pieces below are bound as plain fields with no listeners.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SecondFloorSmartRefreshLayout.class);
    // twoLevelHeader comes from R.id.header.
    target.twoLevelHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'twoLevelHeader'", TwoLevelHeader.class);
    target.secondFloorBg = Utils.findRequiredViewAsType(source, R.id.secondFloorBg, "field 'secondFloorBg'", FrescoImageView.class);
    target.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader.class);
    target.twoLevelBGContainer = Utils.findRequiredViewAsType(source, R.id.twoLevelBGContainer, "field 'twoLevelBGContainer'", FrameLayout.class);
    target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottieLoadingView, "field 'lottieLoadingView'", LottieAnimationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rlSearchBar, "field 'rlSearchBar'", RelativeLayout.class);
    // mViewPager comes from R.id.viewpager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPostFragment2 target = this.target;
    // The guard runs before any field is cleared, so a failed second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's bound fields read null.
    target.icNotifications = null;
    target.rlNoti = null;
    target.vTipRed = null;
    target.tvNotiNum = null;
    target.ivSort = null;
    target.llSeachInfo = null;
    target.viewFlipper = null;
    target.ivSearchIcon = null;
    target.mTabLayout = null;
    target.biuForeground = null;
    target.refreshLayout = null;
    target.twoLevelHeader = null;
    target.secondFloorBg = null;
    target.classics = null;
    target.twoLevelBGContainer = null;
    target.lottieLoadingView = null;
    target.container = null;
    target.headerView = null;
    target.rlSearchBar = null;
    target.mViewPager = null;

    // Only the two views with listeners need detaching; the rest were never given one.
    view2131430019.setOnClickListener(null);
    view2131430019 = null;
    view2131430021.setOnClickListener(null);
    view2131430021 = null;
  }
}
