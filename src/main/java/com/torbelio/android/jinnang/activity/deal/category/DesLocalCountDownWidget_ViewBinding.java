/*
 * Connects the countdown widget's annotated fields to the views with matching ids inside a given
 * root view, and clears them again on unbind. The constructor looks up each id and checks its
 * type. A layout missing one of these ids, or holding a view of another type, therefore fails at
 * bind time rather than later. unbind may be called only once: it drops the target first, and a
 * second call throws IllegalStateException.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.FlipLayout;

public class DesLocalCountDownWidget_ViewBinding implements Unbinder {
  private DesLocalCountDownWidget target;

  @UiThread
  public DesLocalCountDownWidget_ViewBinding(DesLocalCountDownWidget target, View source) {
    this.target = target;

    // Each lookup carries the field name, so a lookup error names the field whose view could not
    // be found.
    target.mTvHour1 = Utils.findRequiredViewAsType(source, R.id.bit_flip_1, "field 'mTvHour1'", FlipLayout.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, R.id.bit_flip_2, "field 'mTvHour2'", FlipLayout.class);
    target.mTvMinute1 = Utils.findRequiredViewAsType(source, R.id.bit_flip_3, "field 'mTvMinute1'", FlipLayout.class);
    target.mTvMinute2 = Utils.findRequiredViewAsType(source, R.id.bit_flip_4, "field 'mTvMinute2'", FlipLayout.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.bit_flip_5, "field 'mTvSecond1'", FlipLayout.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, R.id.bit_flip_6, "field 'mTvSecond2'", FlipLayout.class);
    // The splitter views are taken as plain View, so no type check is made for them.
    target.mViewSplit1 = Utils.findRequiredView(source, R.id.v_spilt1, "field 'mViewSplit1'");
    target.mViewSplit2 = Utils.findRequiredView(source, R.id.v_spilt2, "field 'mViewSplit2'");
    target.mViewSplit3 = Utils.findRequiredView(source, R.id.v_spilt3, "field 'mViewSplit3'");
    target.mViewSplit4 = Utils.findRequiredView(source, R.id.v_spilt4, "field 'mViewSplit4'");
    target.mViewSplit5 = Utils.findRequiredView(source, R.id.v_spilt5, "field 'mViewSplit5'");
    target.mViewSplit6 = Utils.findRequiredView(source, R.id.v_spilt6, "field 'mViewSplit6'");
    target.mTvColon1 = Utils.findRequiredViewAsType(source, R.id.tv_colon_1, "field 'mTvColon1'", TextView.class);
    target.mTvColon2 = Utils.findRequiredViewAsType(source, R.id.tv_colon_2, "field 'mTvColon2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesLocalCountDownWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail at once instead of
    // working on a widget already cleared.
    this.target = null;

    // Nulling each field means the widget no longer holds any of the bound views.
    target.mTvHour1 = null;
    target.mTvHour2 = null;
    target.mTvMinute1 = null;
    target.mTvMinute2 = null;
    target.mTvSecond1 = null;
    target.mTvSecond2 = null;
    target.mViewSplit1 = null;
    target.mViewSplit2 = null;
    target.mViewSplit3 = null;
    target.mViewSplit4 = null;
    target.mViewSplit5 = null;
    target.mViewSplit6 = null;
    target.mTvColon1 = null;
    target.mTvColon2 = null;
  }
}
