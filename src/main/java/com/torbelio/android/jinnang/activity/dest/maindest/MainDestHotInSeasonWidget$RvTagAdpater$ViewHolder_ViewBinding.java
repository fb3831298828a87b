/*
 * Fills a tag holder's text view from its layout by id when constructed, and sets it back to null
 * on unbind, after which this binding cannot be used again.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainDestHotInSeasonWidget$RvTagAdpater$ViewHolder_ViewBinding implements Unbinder {
  private MainDestHotInSeasonWidget.RvTagAdpater.ViewHolder target;

  @UiThread
  public MainDestHotInSeasonWidget$RvTagAdpater$ViewHolder_ViewBinding(
      MainDestHotInSeasonWidget.RvTagAdpater.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not a TextView, naming the field in
    // its message.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestHotInSeasonWidget.RvTagAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
