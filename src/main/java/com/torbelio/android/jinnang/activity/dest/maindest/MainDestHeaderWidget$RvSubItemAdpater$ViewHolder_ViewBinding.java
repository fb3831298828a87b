/*
 * Binds the four views of one recommendation-card holder from its item view and clears them again.
 * The constructor fills the holder's fields through Utils.findRequiredViewAsType, which checks
 * that each id is present with the expected type, and unbind drops the references.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDestHeaderWidget$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MainDestHeaderWidget.RvSubItemAdpater.ViewHolder target;

  @UiThread
  public MainDestHeaderWidget$RvSubItemAdpater$ViewHolder_ViewBinding(
      MainDestHeaderWidget.RvSubItemAdpater.ViewHolder target, View source) {
    this.target = target;

    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestHeaderWidget.RvSubItemAdpater.ViewHolder target = this.target;
    // unbind may run only once: the target is nulled before the fields are cleared, so a second
    // call finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCateCover = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.cdItem = null;
  }
}
