/*
 * Binds the six views of one discount-deal row to the fields of a DealDiscountAdapter.MyHolder,
 * and later clears them. The constructor looks up each view by id in the inflated row. unbind
 * nulls the same fields, so one binding object serves exactly one holder and one unbind call.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealDiscountAdapter$MyHolder_ViewBinding implements Unbinder {
  private DealDiscountAdapter.MyHolder target;

  public DealDiscountAdapter$MyHolder_ViewBinding(DealDiscountAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // has another type. viewBottomSplit is kept as a plain View, so it needs no type check.
    target.fivDealphoto = Utils.findRequiredViewAsType(source, R.id.fiv_dealphoto, "field 'fivDealphoto'", FrescoImageView.class);
    target.tvDealtitle = Utils.findRequiredViewAsType(source, R.id.tv_dealtitle, "field 'tvDealtitle'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.viewBottomSplit = Utils.findRequiredView(source, R.id.viewBottomSplit, "field 'viewBottomSplit'");
  }

  @Override
  public void unbind() {
    DealDiscountAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivDealphoto = null;
    target.tvDealtitle = null;
    target.tvCountDown = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.viewBottomSplit = null;
  }
}
