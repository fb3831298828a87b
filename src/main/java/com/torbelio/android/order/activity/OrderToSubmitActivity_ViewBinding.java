/*
 * Binds the many section containers of OrderToSubmitActivity's layout to that activity's fields
 * and routes five clickable views to its handlers. The constructor looks up every required view
 * under a root view, assigns it to the target and keeps each clickable view in a private field.
 * unbind() clears the target's fields, removes each stored listener and then drops the stored
 * views. The click paths lead to submitOrder, closeTrickTip, startTrickTip, gotoLogin and
 * showOrHidePriceDetail.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderToSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private OrderToSubmitActivity target;

  /**
   * Each of these five view fields holds one view that received a click listener, kept so unbind
   * can detach it.
   */
  private View view2131624608;

  private View view2131624534;

  private View view2131624615;

  private View view2131624614;

  private View view2131624905;

  /**
   * Uses the window's decor view as the root, so this must run after the activity has set its
   * content view.
   */
  public OrderToSubmitActivity_ViewBinding(OrderToSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if any id is missing from the layout or has an unexpected type,
   * construction throws at that point and the bindings after it are not made.
   */
  public OrderToSubmitActivity_ViewBinding(final OrderToSubmitActivity target, View source) {
    this.target = target;

    View view;
    // The FrameLayout containers bound here (login, product description, train, insurance,
    // contact, remarks, coupon and payment notes) are plain fields with no click handling.
    target.mFlLogin = Utils.findRequiredViewAsType(source, R.id.flLogin, "field 'mFlLogin'", FrameLayout.class);
    target.mFlProductDes = Utils.findRequiredViewAsType(source, R.id.flProductDes, "field 'mFlProductDes'", FrameLayout.class);
    target.mFlEuropeTrainInfo = Utils.findRequiredViewAsType(source, R.id.flEuropeTrainInfo, "field 'mFlEuropeTrainInfo'", FrameLayout.class);
    target.mFlInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.flInsuranceInfo, "field 'mFlInsuranceInfo'", FrameLayout.class);
    target.mFlTieInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.flTieInsuranceInfo, "field 'mFlTieInsuranceInfo'", FrameLayout.class);
    target.mFlContactInfo = Utils.findRequiredViewAsType(source, R.id.flContactInfo, "field 'mFlContactInfo'", FrameLayout.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'mRlUserInfo'", RelativeLayout.class);
    target.mFlPs = Utils.findRequiredViewAsType(source, R.id.flPs, "field 'mFlPs'", FrameLayout.class);
    target.mFlUseCoupon = Utils.findRequiredViewAsType(source, R.id.flUseCoupon, "field 'mFlUseCoupon'", FrameLayout.class);
    target.mFlPayInstructions = Utils.findRequiredViewAsType(source, R.id.flPayInstructions, "field 'mFlPayInstructions'", FrameLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mFlPriceDetail = Utils.findRequiredViewAsType(source, R.id.flPriceDetail, "field 'mFlPriceDetail'", FrameLayout.class);
    target.mTvPush2Buy = Utils.findRequiredViewAsType(source, R.id.tvPush2Buy, "field 'mTvPush2Buy'", TextView.class);
    // tvSubmitOrder supplies both a field and the submitOrder handler, so it is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvSubmitOrder, "field 'mTvSubmitOrder' and method 'submitOrder'");
    target.mTvSubmitOrder = Utils.castView(view, R.id.tvSubmitOrder, "field 'mTvSubmitOrder'", TextView.class);
    view2131624608 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // ivClose is stored on the activity as well as routed to closeTrickTip.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeTrickTip'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131624534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTrickTip();
      }
    });
    target.rlAlertDiv = Utils.findRequiredViewAsType(source, R.id.rlAlertDiv, "field 'rlAlertDiv'", RelativeLayout.class);
    // tvAlert, rlLogin and llPriceDetail are bound only for their click handlers; the activity
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.tvAlert, "method 'startTrickTip'");
    view2131624615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTrickTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLogin, "method 'gotoLogin'");
    view2131624614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    // Each click on llPriceDetail calls the same method, which is named for both showing and
    // hiding the price detail.
    view = Utils.findRequiredView(source, R.id.llPriceDetail, "method 'showOrHidePriceDetail'");
    view2131624905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidePriceDetail();
      }
    });
  }

  @Override
  public void unbind() {
    OrderToSubmitActivity target = this.target;
    // Calling unbind twice throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected even if the activity object outlives its
    // layout.
    target.mFlLogin = null;
    target.mFlProductDes = null;
    target.mFlEuropeTrainInfo = null;
    target.mFlInsuranceInfo = null;
    target.mFlTieInsuranceInfo = null;
    target.mFlContactInfo = null;
    target.mRlUserInfo = null;
    target.mFlPs = null;
    target.mFlUseCoupon = null;
    target.mFlPayInstructions = null;
    target.mTvMoney = null;
    target.mFlPriceDetail = null;
    target.mTvPush2Buy = null;
    target.mTvSubmitOrder = null;
    target.mScrollView = null;
    target.ivClose = null;
    target.rlAlertDiv = null;

    // The order of removal does not matter, but each stored view must be non-null, which the
    // constructor ensures.
    view2131624608.setOnClickListener(null);
    view2131624608 = null;
    view2131624534.setOnClickListener(null);
    view2131624534 = null;
    view2131624615.setOnClickListener(null);
    view2131624615 = null;
    view2131624614.setOnClickListener(null);
    view2131624614 = null;
    view2131624905.setOnClickListener(null);
    view2131624905 = null;
  }
}
