/*
 * Binds the widget's view fields to views in a source layout by id and routes clicks on the
 * add-passenger view to addPassager through a debouncing listener. unbind clears those fields and
 * that listener, and fails if the bindings were already cleared.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;

public class EuropeTrainInfoWidget_ViewBinding implements Unbinder {
  private EuropeTrainInfoWidget target;

  private View viewAddPassager;

  /**
   * Each lookup is required: a missing id or wrong view type makes Utils throw with the quoted
   * field or method name.
   */
  public EuropeTrainInfoWidget_ViewBinding(final EuropeTrainInfoWidget target, View source) {
    this.target = target;

    View view;
    target.mTvPassenger = Utils.findRequiredViewAsType(source, R.id.tvPassenger, "field 'mTvPassenger'", TextView.class);
    target.mLlSelectedTravellers = Utils.findRequiredViewAsType(source, R.id.llSelectedTravellers, "field 'mLlSelectedTravellers'", LinearLayout.class);
    target.mInfoUsingTime = Utils.findRequiredViewAsType(source, R.id.infoUsingTime, "field 'mInfoUsingTime'", InsuredFillComponentView.class);
    target.mInfoPostTime = Utils.findRequiredViewAsType(source, R.id.infoPostTime, "field 'mInfoPostTime'", InsuredFillComponentView.class);
    target.mInfoTakeWay = Utils.findRequiredViewAsType(source, R.id.infoTakeWay, "field 'mInfoTakeWay'", InsuredFillComponentView.class);
    target.mInfoPostAddress = Utils.findRequiredViewAsType(source, R.id.infoPostAddress, "field 'mInfoPostAddress'", InsuredFillComponentView.class);
    // Kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tvAddPassager, "method 'addPassager'");
    viewAddPassager = view;
    // The debouncing listener drops rapid repeat clicks before they reach addPassager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPassager();
      }
    });
  }

  @Override
  public void unbind() {
    EuropeTrainInfoWidget target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPassenger = null;
    target.mLlSelectedTravellers = null;
    target.mInfoUsingTime = null;
    target.mInfoPostTime = null;
    target.mInfoTakeWay = null;
    target.mInfoPostAddress = null;

    viewAddPassager.setOnClickListener(null);
    viewAddPassager = null;
  }
}
