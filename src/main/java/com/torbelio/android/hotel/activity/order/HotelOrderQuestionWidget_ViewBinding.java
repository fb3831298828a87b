/*
 * Binds HotelOrderQuestionWidget's RecyclerView field and routes clicks on rlQuestionDiv to the
 * widget's onClick. It keeps the clickable view so unbind can remove its listener.
 */
package com.torbelio.android.hotel.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelOrderQuestionWidget_ViewBinding implements Unbinder {
  private HotelOrderQuestionWidget target;

  /**
   * Kept because rlQuestionDiv has no field on the widget, so unbind has no other way to reach it.
   */
  private View questionDivView;

  public HotelOrderQuestionWidget_ViewBinding(final HotelOrderQuestionWidget target, View source) {
    this.target = target;

    View view;
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlQuestionDiv, "method 'onClick'");
    questionDivView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first; a second unbind throws because of the null check.
    HotelOrderQuestionWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;

    // Dropping the listener also removes the click path's reference to the widget.
    questionDivView.setOnClickListener(null);
    questionDivView = null;
  }
}
