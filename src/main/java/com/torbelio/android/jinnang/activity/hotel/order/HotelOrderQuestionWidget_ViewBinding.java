/*
 * Binds HotelOrderQuestionWidget's RecyclerView field and connects the rlQuestionDiv click to the
 * widget's onClick. unbind clears the field, removes the listener and throws if it is called a
 * second time.
 */
package com.torbelio.android.jinnang.activity.hotel.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class HotelOrderQuestionWidget_ViewBinding implements Unbinder {
  private HotelOrderQuestionWidget target;

  /**
   * Kept only so that unbind can remove the listener, because rlQuestionDiv has no field on the
   * widget.
   */
  private View rlQuestionDivView;

  @UiThread
  public HotelOrderQuestionWidget_ViewBinding(final HotelOrderQuestionWidget target, View source) {
    this.target = target;

    View view;
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    // The lookup throws if rlQuestionDiv is missing from source, so the widget's layout must
    // contain that id.
    view = Utils.findRequiredView(source, R.id.rlQuestionDiv, "method 'onClick'");
    rlQuestionDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderQuestionWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;

    // The listener captures target, so removing it keeps the view from holding the widget after
    // unbinding.
    rlQuestionDivView.setOnClickListener(null);
    rlQuestionDivView = null;
  }
}
