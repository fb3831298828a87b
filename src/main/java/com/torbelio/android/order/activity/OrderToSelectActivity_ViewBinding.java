/*
 * Glue code that binds the views of OrderToSelectActivity's layout to that activity's fields and
 * routes clicks to its handler methods. The constructor finds each required view under a root
 * view, assigns it to the target's field and keeps every clickable view in a private field.
 * unbind() later uses those fields to detach the listeners and clear the target's references. The
 * four listeners call submitOrder, onClickTipView and, for two different views, onClickCloseBtn.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderToSelectActivity_ViewBinding implements Unbinder {
  private OrderToSelectActivity target;

  /**
   * Each of these view fields holds one view that was given a click listener, so that unbind can
   * remove that listener again.
   */
  private View view2131624620;

  private View view2131624496;

  private View view2131624905;

  private View view2131624730;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * is constructed.
   */
  public OrderToSelectActivity_ViewBinding(OrderToSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderToSelectActivity_ViewBinding(final OrderToSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // missing from the layout or the view has a different type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvLasminuteName, "field 'mTvName'", TextView.class);
    target.mLlProcutWidgets = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlProcutWidgets'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvPrice'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // One lookup serves both the mTvSubmitOrder field and the submitOrder click handler, which is
    // why the view is first found untyped and then cast.
    view = Utils.findRequiredView(source, R.id.tvSubmitOrder, "field 'mTvSubmitOrder' and method 'submitOrder'");
    target.mTvSubmitOrder = Utils.castView(view, R.id.tvSubmitOrder, "field 'mTvSubmitOrder'", TextView.class);
    view2131624620 = view;
    // A debouncing listener ignores a click that arrives while a previous click is still pending,
    // so a fast double tap calls submitOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBg, "field 'mIvTipBg' and method 'onClickTipView'");
    target.mIvTipBg = Utils.castView(view, R.id.ivBg, "field 'mIvTipBg'", ImageView.class);
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTipView();
      }
    });
    // Tapping the whole rlContent frame calls the same close handler as ivClose below.
    view = Utils.findRequiredView(source, R.id.rlContent, "field 'mRlFrame' and method 'onClickCloseBtn'");
    target.mRlFrame = Utils.castView(view, R.id.rlContent, "field 'mRlFrame'", RelativeLayout.class);
    view2131624905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseBtn();
      }
    });
    target.mTvPush2Buy = Utils.findRequiredViewAsType(source, R.id.tvPush2Buy, "field 'mTvPush2Buy'", TextView.class);
    // ivClose is bound only for its click handler and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickCloseBtn'");
    view2131624730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseBtn();
      }
    });
  }

  @Override
  public void unbind() {
    OrderToSelectActivity target = this.target;
    // The target is cleared first, so a second call to unbind fails here and does no work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mLlProcutWidgets = null;
    target.mTvPrice = null;
    target.mTvInfo = null;
    target.mTvSubmitOrder = null;
    target.mFlContent = null;
    target.mIvTipBg = null;
    target.mRlFrame = null;
    target.mTvPush2Buy = null;

    // Listener removal relies on the constructor having stored all four views; each one is cleared
    // after use.
    view2131624620.setOnClickListener(null);
    view2131624620 = null;
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624905.setOnClickListener(null);
    view2131624905 = null;
    view2131624730.setOnClickListener(null);
    view2131624730 = null;
  }
}
