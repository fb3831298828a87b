// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentalor.view.tickerview.TickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires nineteen view fields of the profile activity and sends clicks from seven of them back to
 * it: six go to onClick(View) and tv_card to onShareIconClick(). Unbind nulls the fields, then
 * detaches each listener.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * These hold one reference per click-bound view, in binding order, so unbind can remove the
   * listeners after the target's fields are already null.
   */
  private View view2131428722;

  private View view2131429791;

  private View view2131429792;

  private View view2131428724;

  private View view2131429793;

  private View view2131429794;

  private View view2131429797;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any view type under R.id.header fits.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.tvFootprintLabel1 = Utils.findRequiredViewAsType(source, R.id.tvFootprintLabel1, "field 'tvFootprintLabel1'", TextView.class);
    target.tickerFootPrint = Utils.findRequiredViewAsType(source, R.id.tickerFootPrint, "field 'tickerFootPrint'", TickerView.class);
    target.tvFootprintLabel2 = Utils.findRequiredViewAsType(source, R.id.tvFootprintLabel2, "field 'tvFootprintLabel2'", TextView.class);
    // The description names both the field and the method, so a missing-view error reports both
    // uses of this ID.
    view = Utils.findRequiredView(source, R.id.vFootPrint1, "field 'vFootPrint1' and method 'onClick'");
    // Kept as a plain View, unlike the other click-bound views, which go through castView.
    target.vFootPrint1 = view;
    view2131428722 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six onClick bindings call this one method, which must tell them apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_user_avator, "field 'fivUserAvator' and method 'onClick'");
    // castView checks the type after the raw lookup; the uncast view is kept for unbind so its
    // listener can be removed.
    target.fivUserAvator = Utils.castView(view, R.id.fiv_user_avator, "field 'fivUserAvator'", FrescoImageView.class);
    view2131429791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_status, "field 'tvFollowStatus' and method 'onClick'");
    target.tvFollowStatus = Utils.castView(view, R.id.tv_follow_status, "field 'tvFollowStatus'", TextView.class);
    view2131429792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    // The map area (vMap) is bound as a FrameLayout, and a tap anywhere on it goes through the
    // shared onClick.
    view = Utils.findRequiredView(source, R.id.vMap, "field 'mapHeader' and method 'onClick'");
    target.mapHeader = Utils.castView(view, R.id.vMap, "field 'mapHeader'", FrameLayout.class);
    view2131428724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view2131429793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditMyInfo' and method 'onClick'");
    target.tvEditMyInfo = Utils.castView(view, R.id.tv_edit_info, "field 'tvEditMyInfo'", TextView.class);
    view2131429794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sdvAvatarCover = Utils.findRequiredViewAsType(source, R.id.sdvAvatarCover, "field 'sdvAvatarCover'", FrescoImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // Unlike the other clickable views, tv_card calls a handler that takes no argument, so that
    // handler cannot see which view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'mTvCard' and method 'onShareIconClick'");
    target.mTvCard = Utils.castView(view, R.id.tv_card, "field 'mTvCard'", TextView.class);
    view2131429797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounce applies here too, so a quick double tap on the card calls onShareIconClick
        // once.
        target.onShareIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    this.target = null;

    target.mHeaderView = null;
    target.tvFootprintLabel1 = null;
    target.tickerFootPrint = null;
    target.tvFootprintLabel2 = null;
    target.vFootPrint1 = null;
    target.fivUserAvator = null;
    target.tvUserName = null;
    target.tvFollowStatus = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppbar = null;
    target.mapHeader = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvMsg = null;
    target.tvEditMyInfo = null;
    target.sdvAvatarCover = null;
    target.refreshLayout = null;
    target.mTvCard = null;

    // Listeners are removed through the saved references, because the target's fields were nulled
    // above; this also releases the anonymous listeners that capture target.
    view2131428722.setOnClickListener(null);
    view2131428722 = null;
    view2131429791.setOnClickListener(null);
    view2131429791 = null;
    view2131429792.setOnClickListener(null);
    view2131429792 = null;
    view2131428724.setOnClickListener(null);
    view2131428724 = null;
    view2131429793.setOnClickListener(null);
    view2131429793 = null;
    view2131429794.setOnClickListener(null);
    view2131429794 = null;
    view2131429797.setOnClickListener(null);
    view2131429797 = null;
  }
}
