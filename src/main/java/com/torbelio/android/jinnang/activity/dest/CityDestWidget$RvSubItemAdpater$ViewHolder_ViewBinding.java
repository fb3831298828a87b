/*
 * Binds the four view fields of one city item holder and clears them again. The constructor looks
 * up each required view by id in the item's root view and assigns it to the holder. unbind sets
 * those fields back to null.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityDestWidget$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private CityDestWidget.RvSubItemAdpater.ViewHolder target;

  @UiThread
  public CityDestWidget$RvSubItemAdpater$ViewHolder_ViewBinding(CityDestWidget.RvSubItemAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the item layout or the view is not of
    // the given class, so a layout change fails here at bind time.
    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDestWidget.RvSubItemAdpater.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCateCover = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.cdItem = null;
  }
}
