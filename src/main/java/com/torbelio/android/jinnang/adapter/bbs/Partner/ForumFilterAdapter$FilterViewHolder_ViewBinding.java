/*
 * Binds the filter row's views into a ForumFilterAdapter.FilterViewHolder, sends clicks on its
 * three filter text views to the holder's onClick, and undoes all of it on unbind. The constructor
 * finds each view by id in the source view, and ButterKnife throws an error naming the field when
 * a view is missing or has the wrong type. Each clickable view is also kept in a field of this
 * class so unbind can detach its listener after the holder's fields are cleared. unbind may run
 * only once per binding, because a second call throws.
 */
package com.torbelio.android.jinnang.adapter.bbs.Partner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class ForumFilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private ForumFilterAdapter.FilterViewHolder target;

  /**
   * These three fields keep the views that got click listeners; unbind nulls the holder's fields
   * before it reaches the listeners, so it needs these separate references.
   */
  private View view2131299859;

  private View view2131299860;

  private View view2131299861;

  public ForumFilterAdapter$FilterViewHolder_ViewBinding(
      final ForumFilterAdapter.FilterViewHolder target, View source) {
    this.target = target;

    View view;
    target.vSpilt = Utils.findRequiredView(source, R.id.v_spilt, "field 'vSpilt'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter1, "field 'tvFilter1' and method 'onClick'");
    target.tvFilter1 = Utils.castView(view, R.id.tv_filter1, "field 'tvFilter1'", TextView.class);
    view2131299859 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after this one, so a fast double tap toggles a filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter2, "field 'tvFilter2' and method 'onClick'");
    target.tvFilter2 = Utils.castView(view, R.id.tv_filter2, "field 'tvFilter2'", TextView.class);
    view2131299860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter3, "field 'tvFilter3' and method 'onClick'");
    target.tvFilter3 = Utils.castView(view, R.id.tv_filter3, "field 'tvFilter3'", TextView.class);
    view2131299861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  public void unbind() {
    ForumFilterAdapter.FilterViewHolder target = this.target;
    // this.target is cleared right after this check, so a repeated unbind is detected here and no
    // view is nulled or detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSpilt = null;
    target.tvTitle = null;
    target.tvFilter1 = null;
    target.tvFilter2 = null;
    target.tvFilter3 = null;
    target.vEmpty = null;

    // Removing the listeners stops the filter views from keeping a reference to the holder through
    // the anonymous classes.
    view2131299859.setOnClickListener(null);
    view2131299859 = null;
    view2131299860.setOnClickListener(null);
    view2131299860 = null;
    view2131299861.setOnClickListener(null);
    view2131299861 = null;
  }
}
