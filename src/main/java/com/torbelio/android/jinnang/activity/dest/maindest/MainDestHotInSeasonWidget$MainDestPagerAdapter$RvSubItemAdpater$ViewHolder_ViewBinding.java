/*
 * Looks up a sub-item holder's cover image view and name text view by id, failing if either is
 * missing or has the wrong type. Unbind sets both fields back to null so the holder stops
 * referring to the views.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDestHotInSeasonWidget$MainDestPagerAdapter$RvSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MainDestHotInSeasonWidget.MainDestPagerAdapter.RvSubItemAdpater.ViewHolder target;

  @UiThread
  public MainDestHotInSeasonWidget$MainDestPagerAdapter$RvSubItemAdpater$ViewHolder_ViewBinding(
      MainDestHotInSeasonWidget.MainDestPagerAdapter.RvSubItemAdpater.ViewHolder target,
      View source) {
    this.target = target;

    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestHotInSeasonWidget.MainDestPagerAdapter.RvSubItemAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind throw instead of running
    // twice.
    this.target = null;

    target.sdvCateCover = null;
    target.tvCnName = null;
  }
}
