/*
 * Connects a SearchHotHistoryListAdapter.DataViewHolder to the views of one row. Required views
 * are looked up by id and cast, and a missing view makes binding fail. Both the clear control and
 * the name container forward taps to the holder's single onClick(View) through debounced
 * listeners, so the holder tells them apart by view id. unbind nulls the holder's fields, detaches
 * both listeners and throws if it is called a second time.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class SearchHotHistoryListAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private SearchHotHistoryListAdapter.DataViewHolder target;

  /**
   * Both clickable views are kept here apart from the holder's fields, so unbind can detach their
   * listeners after those fields are nulled.
   */
  private View imItemClearView;

  private View tvItemNameDivView;

  public SearchHotHistoryListAdapter$DataViewHolder_ViewBinding(
      final SearchHotHistoryListAdapter.DataViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewShortLine = Utils.findRequiredView(source, R.id.view_short_line, "field 'viewShortLine'");
    target.tvItemCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_category, "field 'tvItemCategory'", QaTextView.class);
    view = Utils.findRequiredView(source, R.id.im_item_clear, "field 'imItemClear' and method 'onClick'");
    target.imItemClear = Utils.castView(view, R.id.im_item_clear, "field 'imItemClear'", LinearLayout.class);
    imItemClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, and the holder's onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", QaTextView.class);
    view = Utils.findRequiredView(source, R.id.tvItemNameDiv, "field 'tvItemNameDiv' and method 'onClick'");
    target.tvItemNameDiv = Utils.castView(view, R.id.tvItemNameDiv, "field 'tvItemNameDiv'", LinearLayout.class);
    tvItemNameDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHotHistoryListAdapter.DataViewHolder target = this.target;
    // Calling unbind twice fails here, before anything is nulled a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewShortLine = null;
    target.tvItemCategory = null;
    target.imItemClear = null;
    target.tvItemName = null;
    target.tvItemNameDiv = null;

    imItemClearView.setOnClickListener(null);
    imItemClearView = null;
    tvItemNameDivView.setOnClickListener(null);
    tvItemNameDivView = null;
  }
}
