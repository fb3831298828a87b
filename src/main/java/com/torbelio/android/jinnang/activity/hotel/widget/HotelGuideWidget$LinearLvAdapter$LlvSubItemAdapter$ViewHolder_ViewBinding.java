/*
 * Assigns the single text view of a policy sub-item row to its ViewHolder's tvText field through
 * ButterKnife, and clears that field on unbind. The constructor runs on the UI thread with the
 * row's root view as source, before the holder fills tvText.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class HotelGuideWidget$LinearLvAdapter$LlvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelGuideWidget.LinearLvAdapter.LlvSubItemAdapter.ViewHolder target;

  @UiThread
  public HotelGuideWidget$LinearLvAdapter$LlvSubItemAdapter$ViewHolder_ViewBinding(
      HotelGuideWidget.LinearLvAdapter.LlvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelGuideWidget.LinearLvAdapter.LlvSubItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
