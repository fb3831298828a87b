/*
 * Binds the DataHolder's title, tag group, divider and "more" view from the row view by id. It
 * casts the title and more views to QaTextView and the tag group to AutoChangeLineViewGroup. A
 * click on the more view goes to the holder's onClick through a debouncing listener. unbind clears
 * the holder's fields and detaches that listener, and a second call throws IllegalStateException.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

public class DealDestAutoCompleteAdapter$DataHolder_ViewBinding implements Unbinder {
  private DealDestAutoCompleteAdapter.DataHolder target;

  /**
   * Keeps the more view separately so unbind can still remove its listener after target.tvMore has
   * been set to null.
   */
  private View view2131299362;

  public DealDestAutoCompleteAdapter$DataHolder_ViewBinding(
      final DealDestAutoCompleteAdapter.DataHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    target.tagsDiv = Utils.findRequiredViewAsType(source, R.id.tagsDiv, "field 'tagsDiv'", AutoChangeLineViewGroup.class);
    target.vSectionDivider = Utils.findRequiredView(source, R.id.vSectionDivider, "field 'vSectionDivider'");
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", QaTextView.class);
    view2131299362 = view;
    // Further clicks are ignored until the main thread re-enables the listener, so a double tap
    // fires the more-click callback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealDestAutoCompleteAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tagsDiv = null;
    target.vSectionDivider = null;
    target.tvMore = null;

    view2131299362.setOnClickListener(null);
    view2131299362 = null;
  }
}
