/*
 * Connects a SearchHotHistoryGridAdapter.DataViewHolder to the views of one inflated row. The
 * constructor looks up each field's view by id and fails if a required view is missing or has the
 * wrong type. It also routes taps on the clear-history text to the holder's onClick. unbind
 * reverses this by nulling the holder's fields and detaching the listener, and it may run only
 * once.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchHotHistoryGridAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private SearchHotHistoryGridAdapter.DataViewHolder target;

  private View tvClearHistoryView;

  public SearchHotHistoryGridAdapter$DataViewHolder_ViewBinding(
      final SearchHotHistoryGridAdapter.DataViewHolder target, View source) {
    this.target = target;

    View view;
    target.fivIcon = Utils.findRequiredViewAsType(source, R.id.fivIcon, "field 'fivIcon'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", QaTextView.class);
    // The same view is also kept in tvClearHistoryView, so unbind can still remove its listener
    // after the holder's field has been nulled.
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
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
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivIcon = null;
    target.tvTitle = null;
    target.tvClearHistory = null;
    target.rlTitleDiv = null;
    target.vLine = null;
    target.autoVSubItemDiv = null;

    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
