/*
 * Binds the views of OrderToPayActivity's layout to its fields and routes their clicks to its
 * methods. The constructor looks up each id under a root view, which defaults to the window's
 * decor view. It writes the matches into the activity's fields and sets debouncing listeners that
 * call doPay, the four select methods and onIvCloseClick. Clicked views are kept in their own
 * fields so that unbind can detach their listeners. unbind clears every bound field and may run
 * only once.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

/**
 * Holds the activity until unbind, which nulls this reference to mark the binding as cleared.
 */
public class OrderToPayActivity_ViewBinding implements Unbinder {
  private OrderToPayActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View viewPayNow;

  private View viewWxPay;

  private View viewClose;

  private View viewUnionPay;

  private View viewAndroidPay;

  private View viewAlipay;

  public OrderToPayActivity_ViewBinding(OrderToPayActivity target) {
    // Searching from the decor view covers the whole view tree of the window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderToPayActivity_ViewBinding(final OrderToPayActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or has another type, so the layout must
    // contain every id bound here.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'mTvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPayNow, "field 'mTvPayNow' and method 'doPay'");
    target.mTvPayNow = Utils.castView(view, R.id.tvPayNow, "field 'mTvPayNow'", TextView.class);
    viewPayNow = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after an accepted one,
    // so a quick double tap on pay-now calls doPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWxPay, "field 'mRlWxpay' and method 'selectWxpay'");
    target.mRlWxpay = Utils.castView(view, R.id.rlWxPay, "field 'mRlWxpay'", RelativeLayout.class);
    viewWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWxpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUnionPay, "field 'mRlUnionPay' and method 'selectUnionPay'");
    target.mRlUnionPay = Utils.castView(view, R.id.rlUnionPay, "field 'mRlUnionPay'", RelativeLayout.class);
    viewUnionPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUnionPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAndroidPay, "field 'mRlAndroidPay' and method 'selectAndroidPay'");
    target.mRlAndroidPay = Utils.castView(view, R.id.rlAndroidPay, "field 'mRlAndroidPay'", RelativeLayout.class);
    viewAndroidPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAndroidPay();
      }
    });
    target.mIvAliPaySelect = Utils.findRequiredViewAsType(source, R.id.ivAlipaySelect, "field 'mIvAliPaySelect'", ImageView.class);
    target.mIvWxPaySelect = Utils.findRequiredViewAsType(source, R.id.ivWxpaySelect, "field 'mIvWxPaySelect'", ImageView.class);
    target.mIvUnionPaySelect = Utils.findRequiredViewAsType(source, R.id.ivUnionpaySelect, "field 'mIvUnionPaySelect'", ImageView.class);
    target.mIvAndroidPaySelect = Utils.findRequiredViewAsType(source, R.id.ivAndroidPaySelect, "field 'mIvAndroidPaySelect'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
    target.mRlFrame = Utils.findRequiredViewAsType(source, R.id.rlFrame, "field 'mRlFrame'", RelativeLayout.class);
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'mIvError'", ImageView.class);
    target.mFlError = Utils.findRequiredViewAsType(source, R.id.flError, "field 'mFlError'", FrameLayout.class);
    target.mTvAliPayMsg = Utils.findRequiredViewAsType(source, R.id.tvAliPayMsg, "field 'mTvAliPayMsg'", TextView.class);
    target.mTvWxPayMsg = Utils.findRequiredViewAsType(source, R.id.tvWxPayMsg, "field 'mTvWxPayMsg'", TextView.class);
    target.mTvUnionPayMsg = Utils.findRequiredViewAsType(source, R.id.tvUnionPayMsg, "field 'mTvUnionPayMsg'", TextView.class);
    // rlAlipay and ivClose get only click handlers; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rlAlipay, "method 'selectAlipay'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAlipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onIvCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, onIvCloseClick receives the clicked view.
        target.onIvCloseClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderToPayActivity target = this.target;
    // A second call, after target was nulled, fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvPayTime = null;
    target.mTvPayNow = null;
    target.mRlWxpay = null;
    target.mRlUnionPay = null;
    target.mRlAndroidPay = null;
    target.mIvAliPaySelect = null;
    target.mIvWxPaySelect = null;
    target.mIvUnionPaySelect = null;
    target.mIvAndroidPaySelect = null;
    target.mRlContent = null;
    target.mRlFrame = null;
    target.mIvError = null;
    target.mFlError = null;
    target.mTvAliPayMsg = null;
    target.mTvWxPayMsg = null;
    target.mTvUnionPayMsg = null;

    // Listeners are removed so the views no longer reach the activity through their handlers.
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewWxPay.setOnClickListener(null);
    viewWxPay = null;
    viewUnionPay.setOnClickListener(null);
    viewUnionPay = null;
    viewAndroidPay.setOnClickListener(null);
    viewAndroidPay = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
