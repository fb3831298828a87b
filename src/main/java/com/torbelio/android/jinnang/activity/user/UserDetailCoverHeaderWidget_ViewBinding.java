// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.user;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.rentalor.view.tickerview.TickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.NewTaskProgressBar;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UserDetailCoverHeaderWidget's views from a root view it is given, and routes every
 * clickable one to target.onClick(View). unbind clears all of this and may run only once.
 */
public class UserDetailCoverHeaderWidget_ViewBinding implements Unbinder {
  private UserDetailCoverHeaderWidget target;

  /**
   * These view fields each keep a view that got a click listener, so unbind can remove the
   * listener after the target's fields are nulled. Six of them (llFollow, llFans, llZan, rlNoti,
   * vFootPrint2 and rl_content) have no field on the target at all.
   */
  private View view2131430090;

  private View view2131429737;

  private View view2131428429;

  private View view2131430093;

  private View view2131430094;

  private View view2131428719;

  private View view2131430095;

  private View view2131428722;

  private View view2131430100;

  private View view2131430101;

  private View view2131429445;

  private View view2131428720;

  private View view2131430102;

  private View view2131428724;

  private View view2131428721;

  private View view2131429786;

  private View view2131429787;

  private View view2131429785;

  private View view2131430019;

  private View view2131428723;

  private View view2131430111;

  /**
   * Unlike the activity bindings, this class has only this constructor, so the caller must pass
   * the root view that contains the header layout.
   */
  @UiThread
  public UserDetailCoverHeaderWidget_ViewBinding(final UserDetailCoverHeaderWidget target,
      View source) {
    // The target is kept so unbind can null its fields. The bindings then run in one fixed
    // sequence, and the first missing id stops the rest with IllegalStateException.
    this.target = target;

    View view;
    // The app bar, toolbar, refresh layout, title and header container are bound without
    // listeners, and each must have the declared type.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvUserNameToolbar, "field 'mTvTitle'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", LinearLayout.class);
    // A view that is both a field and a click source is looked up once with findRequiredView, then
    // castView checks its type. A layout view of another class fails here, and the message names
    // the field.
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    view2131430090 = view;
    // Every listener forwards the clicked view to the same onClick, so the target must tell the
    // views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The settings icon follows the same pattern, and its view is kept in view2131429737 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivUserDetailSetting, "field 'ivUserDetailSetting' and method 'onClick'");
    target.ivUserDetailSetting = Utils.castView(view, R.id.ivUserDetailSetting, "field 'ivUserDetailSetting'", ImageView.class);
    view2131429737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sdv_photo is also bound by EditeUserInforActivity, but here it is looked up under this
    // widget's own root, so the two lookups are separate.
    view = Utils.findRequiredView(source, R.id.sdv_photo, "field 'sdvPhoto' and method 'onClick'");
    target.sdvPhoto = Utils.castView(view, R.id.sdv_photo, "field 'sdvPhoto'", FrescoImageView.class);
    view2131428429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar cover, header block, user name and level group only display data and get no
    // listener.
    target.sdvAvatarCover = Utils.findRequiredViewAsType(source, R.id.sdvAvatarCover, "field 'sdvAvatarCover'", FrescoImageView.class);
    target.headerDiv = Utils.findRequiredViewAsType(source, R.id.headerDiv, "field 'headerDiv'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.mAutoVUserQFLevelDiv = Utils.findRequiredViewAsType(source, R.id.autoVUserQFLevelDiv, "field 'mAutoVUserQFLevelDiv'", AutoChangeLineViewGroup.class);
    // The field is vEditUserName while the id is editUserName. The message string uses the field
    // name, and that name is what a missing-view error shows.
    view = Utils.findRequiredView(source, R.id.editUserName, "field 'vEditUserName' and method 'onClick'");
    target.vEditUserName = Utils.castView(view, R.id.editUserName, "field 'vEditUserName'", ImageView.class);
    view2131430093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner image takes clicks, and its view is kept in view2131430094 so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.sdv_fliggy_banner, "field 'sdvFliggyBanner' and method 'onClick'");
    target.sdvFliggyBanner = Utils.castView(view, R.id.sdv_fliggy_banner, "field 'sdvFliggyBanner'", FrescoImageView.class);
    view2131430094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both footprint views and the mileage block forward their clicks; the first footprint view is
    // bound further down.
    view = Utils.findRequiredView(source, R.id.llFootprint, "field 'llFootprint' and method 'onClick'");
    target.llFootprint = Utils.castView(view, R.id.llFootprint, "field 'llFootprint'", LinearLayout.class);
    view2131428719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMileageDiv, "field 'llMileageDiv' and method 'onClick'");
    target.llMileageDiv = Utils.castView(view, R.id.llMileageDiv, "field 'llMileageDiv'", LinearLayout.class);
    view2131430095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vFootPrint1, "field 'vFootPrint1' and method 'onClick'");
    // There is no castView here because the field is declared as View, so any view class in the
    // layout is accepted.
    target.vFootPrint1 = view;
    view2131428722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counters and badges below display data only. Each ticker field must be a TickerView in
    // the layout, or the typed lookup throws.
    target.tvSplite = Utils.findRequiredViewAsType(source, R.id.tvSplite, "field 'tvSplite'", TextView.class);
    target.icNotifications = Utils.findRequiredViewAsType(source, R.id.ic_notifications, "field 'icNotifications'", ImageView.class);
    target.tvNotiNum = Utils.findRequiredViewAsType(source, R.id.tvNotiNum, "field 'tvNotiNum'", TextView.class);
    // The two red tip views use findRequiredView with no cast, because their fields take any View.
    target.vTipRed = Utils.findRequiredView(source, R.id.vTipRed, "field 'vTipRed'");
    target.vFootTipRed = Utils.findRequiredView(source, R.id.vFootTipRed, "field 'vFootTipRed'");
    target.tickerFollow = Utils.findRequiredViewAsType(source, R.id.tickerFollow, "field 'tickerFollow'", TickerView.class);
    target.tickerFans = Utils.findRequiredViewAsType(source, R.id.tickerFans, "field 'tickerFans'", TickerView.class);
    target.tickerZanNum = Utils.findRequiredViewAsType(source, R.id.tickerZanNum, "field 'tickerZanNum'", TickerView.class);
    target.tickerFootprint = Utils.findRequiredViewAsType(source, R.id.tickerFootPrint, "field 'tickerFootprint'", TickerView.class);
    target.tickerFootprint1 = Utils.findRequiredViewAsType(source, R.id.tickerFootPrint1, "field 'tickerFootprint1'", TickerView.class);
    target.tickerMileage = Utils.findRequiredViewAsType(source, R.id.tickerMileage, "field 'tickerMileage'", TickerView.class);
    // The favorites, order, coupon, ask and special description texts each forward clicks, and
    // each keeps its own stored view for unbind.
    view = Utils.findRequiredView(source, R.id.tvFavorites, "field 'tvFavorites' and method 'onClick'");
    target.tvFavorites = Utils.castView(view, R.id.tvFavorites, "field 'tvFavorites'", TextView.class);
    view2131430100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    view2131430101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'onClick'");
    target.tvCoupon = Utils.castView(view, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view2131429445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAsk, "field 'tvAsk' and method 'onClick'");
    target.tvAsk = Utils.castView(view, R.id.tvAsk, "field 'tvAsk'", TextView.class);
    view2131428720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecialDescription, "field 'tvSpecialDescription' and method 'onClick'");
    target.tvSpecialDescription = Utils.castView(view, R.id.tvSpecialDescription, "field 'tvSpecialDescription'", TextView.class);
    view2131430102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvMileage only displays data; clicks on the mileage area come through llMileageDiv.
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tvMileage, "field 'tvMileage'", TextView.class);
    // The field is mapHeader while the id is vMap, and the view must be a FrameLayout.
    view = Utils.findRequiredView(source, R.id.vMap, "field 'mapHeader' and method 'onClick'");
    target.mapHeader = Utils.castView(view, R.id.vMap, "field 'mapHeader'", FrameLayout.class);
    view2131428724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab layout and the view pager come from separate ids, and no link between them is made
    // here.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBiuTogether, "field 'tvBiuTogether' and method 'onClick'");
    target.tvBiuTogether = Utils.castView(view, R.id.tvBiuTogether, "field 'tvBiuTogether'", TextView.class);
    view2131428721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The new-task block's container, title, quantity, progress bar, background and current step
    // display data only. The progress bar must be a NewTaskProgressBar.
    target.flNewTask = Utils.findRequiredViewAsType(source, R.id.fl_new_task, "field 'flNewTask'", FrameLayout.class);
    target.newTaskTitle = Utils.findRequiredViewAsType(source, R.id.new_task_title, "field 'newTaskTitle'", TextView.class);
    target.newTaskQuantity = Utils.findRequiredViewAsType(source, R.id.new_task_quantity, "field 'newTaskQuantity'", TextView.class);
    target.newTaskBar = Utils.findRequiredViewAsType(source, R.id.new_task_progress, "field 'newTaskBar'", NewTaskProgressBar.class);
    target.newTaskBackground = Utils.findRequiredViewAsType(source, R.id.new_task_background, "field 'newTaskBackground'", FrescoImageView.class);
    target.currStep = Utils.findRequiredViewAsType(source, R.id.new_task_progress_curr, "field 'currStep'", TextView.class);
    // gl_bottom_bar is bound as a ConstraintLayout even though the field is named gridLayout, so a
    // layout view of any other type throws.
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gl_bottom_bar, "field 'gridLayout'", ConstraintLayout.class);
    // From here on the views are click sources only. The message names just the method, nothing is
    // stored on the target, and the binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.llFollow, "method 'onClick'");
    view2131429786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llFans, llZan, rlNoti and vFootPrint2 use the same click-only binding, and each still throws
    // if it is absent from the layout.
    view = Utils.findRequiredView(source, R.id.llFans, "method 'onClick'");
    view2131429787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZan, "method 'onClick'");
    view2131429785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNoti, "method 'onClick'");
    view2131430019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vFootPrint2, "method 'onClick'");
    view2131428723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_content is the last binding. A layout without it fails only after every earlier view has
    // already been assigned to the target.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onClick'");
    view2131430111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailCoverHeaderWidget target = this.target;
    // Calling unbind twice throws IllegalStateException. The target is detached before its fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field assigned in the constructor, so the views can be released while the
    // widget object remains. The widget must not use these fields afterwards.
    target.mAppbar = null;
    target.mToolbar = null;
    target.refreshLayout = null;
    target.mTvTitle = null;
    target.mHeaderView = null;
    target.ivScan = null;
    target.ivUserDetailSetting = null;
    target.sdvPhoto = null;
    target.sdvAvatarCover = null;
    target.headerDiv = null;
    target.tvUsername = null;
    target.mAutoVUserQFLevelDiv = null;
    target.vEditUserName = null;
    target.sdvFliggyBanner = null;
    target.llFootprint = null;
    target.llMileageDiv = null;
    target.vFootPrint1 = null;
    target.tvSplite = null;
    target.icNotifications = null;
    target.tvNotiNum = null;
    target.vTipRed = null;
    target.vFootTipRed = null;
    target.tickerFollow = null;
    target.tickerFans = null;
    target.tickerZanNum = null;
    target.tickerFootprint = null;
    target.tickerFootprint1 = null;
    target.tickerMileage = null;
    target.tvFavorites = null;
    target.tvOrder = null;
    target.tvCoupon = null;
    target.tvAsk = null;
    target.tvSpecialDescription = null;
    target.tvMileage = null;
    target.mapHeader = null;
    target.mTabLayout = null;
    target.tvBiuTogether = null;
    target.viewPager = null;
    target.flNewTask = null;
    target.newTaskTitle = null;
    target.newTaskQuantity = null;
    target.newTaskBar = null;
    target.newTaskBackground = null;
    target.currStep = null;
    target.gridLayout = null;

    // Listeners are removed from every stored view, including the six click-only ones, so no later
    // click reaches target.onClick after unbind.
    view2131430090.setOnClickListener(null);
    view2131430090 = null;
    view2131429737.setOnClickListener(null);
    view2131429737 = null;
    view2131428429.setOnClickListener(null);
    view2131428429 = null;
    view2131430093.setOnClickListener(null);
    view2131430093 = null;
    view2131430094.setOnClickListener(null);
    view2131430094 = null;
    view2131428719.setOnClickListener(null);
    view2131428719 = null;
    view2131430095.setOnClickListener(null);
    view2131430095 = null;
    view2131428722.setOnClickListener(null);
    view2131428722 = null;
    view2131430100.setOnClickListener(null);
    view2131430100 = null;
    view2131430101.setOnClickListener(null);
    view2131430101 = null;
    view2131429445.setOnClickListener(null);
    view2131429445 = null;
    view2131428720.setOnClickListener(null);
    view2131428720 = null;
    view2131430102.setOnClickListener(null);
    view2131430102 = null;
    view2131428724.setOnClickListener(null);
    view2131428724 = null;
    view2131428721.setOnClickListener(null);
    view2131428721 = null;
    view2131429786.setOnClickListener(null);
    view2131429786 = null;
    view2131429787.setOnClickListener(null);
    view2131429787 = null;
    view2131429785.setOnClickListener(null);
    view2131429785 = null;
    view2131430019.setOnClickListener(null);
    view2131430019 = null;
    view2131428723.setOnClickListener(null);
    view2131428723 = null;
    // This is the last stored view. A new clickable view needs its own field, a binding in the
    // constructor and a matching pair of lines here.
    view2131430111.setOnClickListener(null);
    view2131430111 = null;
  }
}
