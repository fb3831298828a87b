/*
 * Binds the three view fields of the topic row's view holder to views inside its item view, and
 * clears them again. The constructor looks up each view by id with findRequiredViewAsType. unbind
 * sets the fields to null. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.torbelio.android.jinnang.activity.main.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeHeaderWidget$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private HomeHeaderWidget.RvSubItemAdpater.ViewHolder target;

  @UiThread
  public HomeHeaderWidget$RvSubItemAdpater$ViewHolder_ViewBinding(
      HomeHeaderWidget.RvSubItemAdpater.ViewHolder target, View source) {
    this.target = target;

    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The rlItem field is filled from the view with id rlContnt.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlContnt, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderWidget.RvSubItemAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call sees null and throws.
    this.target = null;

    target.fivPic = null;
    target.tvTitle = null;
    target.rlItem = null;
  }
}
