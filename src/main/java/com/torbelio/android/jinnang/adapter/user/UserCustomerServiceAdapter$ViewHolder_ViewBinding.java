/*
 * Connects the after-sales order row holder to its five views: the constructor looks each one up
 * by id and assigns the matching field, and unbind nulls them all. Every lookup is a required one,
 * so a layout lacking any of these ids fails at bind time.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserCustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCustomerServiceAdapter.ViewHolder target;

  public UserCustomerServiceAdapter$ViewHolder_ViewBinding(UserCustomerServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    // The tvContent field is filled from the products-title view id, so the field name and the id
    // differ.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_products_title, "field 'tvContent'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customerservice, "field 'tvCustomerService'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCustomerServiceAdapter.ViewHolder target = this.target;
    // Throws if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderid = null;
    target.tvTime = null;
    target.fivPhoto = null;
    target.tvContent = null;
    target.tvCustomerService = null;
  }
}
