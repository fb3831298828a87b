/*
 * Binds seven views of a CruiseChannelHeaderWidget by looking each one up by id in a source view
 * and storing it in the widget's fields, then releases them all on unbind. The constructor does
 * all lookups at once. After the first unbind the binding is spent, and a second unbind throws
 * IllegalStateException.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

public class CruiseChannelHeaderWidget_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CruiseChannelHeaderWidget target;

  public CruiseChannelHeaderWidget_ViewBinding(CruiseChannelHeaderWidget target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type, so the layout must contain all seven ids.
    target.mFlBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'mFlBannerDiv'", FrameLayout.class);
    target.mFlIconList = Utils.findRequiredViewAsType(source, R.id.flIconList, "field 'mFlIconList'", FrameLayout.class);
    target.mVgPois = Utils.findRequiredViewAsType(source, R.id.vgPois, "field 'mVgPois'", AutoChangeLineViewGroup.class);
    target.mRlIconAndPoiList = Utils.findRequiredViewAsType(source, R.id.rlIconAndPoiList, "field 'mRlIconAndPoiList'", RelativeLayout.class);
    target.mRvCruiseCompany = Utils.findRequiredViewAsType(source, R.id.rvCruiseCompany, "field 'mRvCruiseCompany'", RecyclerView.class);
    target.mRlCruiseCompany = Utils.findRequiredViewAsType(source, R.id.rlCruiseCompany, "field 'mRlCruiseCompany'", RelativeLayout.class);
    target.mFlHotTopics = Utils.findRequiredViewAsType(source, R.id.flHotTopics, "field 'mFlHotTopics'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the shared reference can be cleared before the fields are nulled.
    CruiseChannelHeaderWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the widget drop its view references once unbound.
    target.mFlBannerDiv = null;
    target.mFlIconList = null;
    target.mVgPois = null;
    target.mRlIconAndPoiList = null;
    target.mRvCruiseCompany = null;
    target.mRlCruiseCompany = null;
    target.mFlHotTopics = null;
  }
}
