/*
 * Binds the four view fields of a destination card holder to children of its item view by resource
 * id, and clears them again on unbind. The target field doubles as the "still bound" flag, so the
 * constructor must run before unbind and unbind can succeed only once.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDestWidget$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MainDestWidget.RvSubItemAdpater.ViewHolder target;

  @UiThread
  public MainDestWidget$RvSubItemAdpater$ViewHolder_ViewBinding(MainDestWidget.RvSubItemAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its message, when the id is missing from the
    // item layout or the view has another type, so a layout change shows up here at bind time.
    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestWidget.RvSubItemAdpater.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCateCover = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.cdItem = null;
  }
}
