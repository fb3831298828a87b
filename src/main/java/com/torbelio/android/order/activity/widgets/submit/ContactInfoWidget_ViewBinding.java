/*
 * Wires ContactInfoWidget's nine view fields to views found by id in the inflated layout, then
 * clears them again on unbind. The constructor must receive the same view tree that
 * ButterKnife.bind is given, and unbind may be called only once.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;

public class ContactInfoWidget_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ContactInfoWidget target;

  public ContactInfoWidget_ViewBinding(ContactInfoWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIvStoreContact = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'mIvStoreContact'", ImageView.class);
    target.mRlStoreContact = Utils.findRequiredViewAsType(source, R.id.rlStoreContact, "field 'mRlStoreContact'", RelativeLayout.class);
    target.mInfoContactName = Utils.findRequiredViewAsType(source, R.id.infoContactName, "field 'mInfoContactName'", InsuredFillComponentView.class);
    target.mInfoContactPhone = Utils.findRequiredViewAsType(source, R.id.infoContactPhone, "field 'mInfoContactPhone'", InsuredFillComponentView.class);
    target.mTvSendVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvSendVerifyCode, "field 'mTvSendVerifyCode'", TextView.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", EditText.class);
    target.mRlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rlVerifyCode, "field 'mRlVerifyCode'", RelativeLayout.class);
    target.mInfoContactMail = Utils.findRequiredViewAsType(source, R.id.infoContactMail, "field 'mInfoContactMail'", InsuredFillComponentView.class);
    target.mInfoContactWeiXin = Utils.findRequiredViewAsType(source, R.id.infoContactWeiXin, "field 'mInfoContactWeiXin'", InsuredFillComponentView.class);
  }

  @Override
  public void unbind() {
    ContactInfoWidget target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected with their layout even while the widget
    // object stays reachable.
    target.mIvStoreContact = null;
    target.mRlStoreContact = null;
    target.mInfoContactName = null;
    target.mInfoContactPhone = null;
    target.mTvSendVerifyCode = null;
    target.mEtVerifyCode = null;
    target.mRlVerifyCode = null;
    target.mInfoContactMail = null;
    target.mInfoContactWeiXin = null;
  }
}
