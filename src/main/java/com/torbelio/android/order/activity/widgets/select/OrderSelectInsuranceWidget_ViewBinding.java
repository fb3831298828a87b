/*
 * Connects the widget's @BindView fields and its two date-row clicks to the inflated layout, and
 * undoes this on unbind. The constructor looks up each view by id through Utils, which fails when
 * a required view is missing. It routes row clicks through DebouncingOnClickListener to
 * onViewClicked. unbind clears the fields and detaches the listeners.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderSelectInsuranceWidget_ViewBinding implements Unbinder {
  private OrderSelectInsuranceWidget target;

  /**
   * The row views are kept so that unbind can remove their click listeners after the target's
   * fields are nulled.
   */
  private View mStartDateView;
  private View mEndDateView;

  public OrderSelectInsuranceWidget_ViewBinding(final OrderSelectInsuranceWidget target, View source) {
    this.target = target;

    View view;
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tvGetInsuranceStartDate, "field 'mTvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGetInsuranceStartDate, "field 'mRlGetStartDate' and method 'onViewClicked'");
    target.mRlGetStartDate = Utils.castView(view, R.id.rlGetInsuranceStartDate, "field 'mRlGetStartDate'", RelativeLayout.class);
    mStartDateView = view;
    // The debouncing listener keeps a fast double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tvGetInsuranceEndDate, "field 'mTvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGetInsuranceEndDate, "field 'mRlGetEndDate' and method 'onViewClicked'");
    target.mRlGetEndDate = Utils.castView(view, R.id.rlGetInsuranceEndDate, "field 'mRlGetEndDate'", RelativeLayout.class);
    mEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSelectInsuranceWidget target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartDate = null;
    target.mRlGetStartDate = null;
    target.mTvEndDate = null;
    target.mRlGetEndDate = null;

    // Removing the listeners means the rows no longer hold a reference to the widget.
    mStartDateView.setOnClickListener(null);
    mStartDateView = null;
    mEndDateView.setOnClickListener(null);
    mEndDateView = null;
  }
}
