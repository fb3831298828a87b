/*
 * Attaches the four view fields of a DestDestinationRvSubItemAdpater.ViewHolder to views in its
 * item layout by id, and clears them on unbind. All lookups happen once in the constructor. unbind
 * may run only once, because a second call finds the target null and throws.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDestinationRvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private DestDestinationRvSubItemAdpater.ViewHolder target;

  @UiThread
  public DestDestinationRvSubItemAdpater$ViewHolder_ViewBinding(
      DestDestinationRvSubItemAdpater.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the layout with the stated view type; otherwise the lookup throws and
    // names the field.
    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestDestinationRvSubItemAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches any repeated unbind.
    this.target = null;

    target.sdvCateCover = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.cdItem = null;
  }
}
