/*
 * Binds the four @BindView fields of NumberOfPeopleSelectWidget to views inside the inflated root,
 * and nulls them again on unbind. ButterKnife.bind in onCreateView creates this binding.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class NumberOfPeopleSelectWidget_ViewBinding implements Unbinder {
  private NumberOfPeopleSelectWidget target;

  @UiThread
  public NumberOfPeopleSelectWidget_ViewBinding(NumberOfPeopleSelectWidget target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.adultNumSelector = Utils.findRequiredViewAsType(source, R.id.adultNumSelector, "field 'adultNumSelector'", SelectNumView.class);
    target.childNumSelector = Utils.findRequiredViewAsType(source, R.id.childNumSelector, "field 'childNumSelector'", SelectNumView.class);
    target.childrenAgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.childrenAgeRecyclerView, "field 'childrenAgeRecyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberOfPeopleSelectWidget target = this.target;
    // A second unbind throws. The target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adultNumSelector = null;
    target.childNumSelector = null;
    target.childrenAgeRecyclerView = null;
    target.tvTips = null;
  }
}
