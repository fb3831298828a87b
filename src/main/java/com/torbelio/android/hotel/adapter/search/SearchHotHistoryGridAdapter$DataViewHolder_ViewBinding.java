/*
 * Binds the views of a SearchHotHistoryGridAdapter.DataViewHolder from its inflated row and later
 * releases them. The constructor fills each annotated field and wires the clear-history view to
 * the holder's onClick. unbind nulls those fields and detaches the listener, and it may run only
 * once.
 */
package com.torbelio.android.hotel.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.AutoChangeLineViewGroup;

public class SearchHotHistoryGridAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private SearchHotHistoryGridAdapter.DataViewHolder target;

  /**
   * Kept so unbind can clear the listener even after target's field has been nulled.
   */
  private View viewClearHistory;

  public SearchHotHistoryGridAdapter$DataViewHolder_ViewBinding(
      final SearchHotHistoryGridAdapter.DataViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // source.
    target.fivIcon = Utils.findRequiredViewAsType(source, R.id.fivIcon, "field 'fivIcon'", FrescoImage.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    viewClearHistory = view;
    // Ignores rapid repeat clicks before forwarding to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlTitleDiv = Utils.findRequiredViewAsType(source, R.id.rlTitleDiv, "field 'rlTitleDiv'", RelativeLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.autoVSubItemDiv = Utils.findRequiredViewAsType(source, R.id.autoVSubItemDiv, "field 'autoVSubItemDiv'", AutoChangeLineViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchHotHistoryGridAdapter.DataViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivIcon = null;
    target.tvTitle = null;
    target.tvClearHistory = null;
    target.rlTitleDiv = null;
    target.vLine = null;
    target.autoVSubItemDiv = null;

    // Clearing the listener stops it from holding the holder after unbinding.
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
