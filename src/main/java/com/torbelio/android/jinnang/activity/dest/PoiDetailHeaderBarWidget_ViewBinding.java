/*
 * Binds the bar's three tab labels and three underline views to PoiDetailHeaderBarWidget fields,
 * and makes the row containers rlComment, rlBasicInfo and rlNearBy call its onBarClick with the
 * tapped view. The containers have no field on the widget, so this binding keeps them privately
 * for unbind to detach their listeners. unbind nulls the six fields and clears the listeners, and
 * throws IllegalStateException if called again.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class PoiDetailHeaderBarWidget_ViewBinding implements Unbinder {
  private PoiDetailHeaderBarWidget target;

  private View rlCommentView;

  private View rlBasicInfoView;

  private View rlNearByView;

  /**
   * A missing id under source makes findRequiredView throw, with the quoted text naming the field
   * or method in the message; onBarClick is package-private, which this class can call because it
   * shares the widget's package.
   */
  public PoiDetailHeaderBarWidget_ViewBinding(final PoiDetailHeaderBarWidget target,
      View source) {
    this.target = target;

    View view;
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", TextView.class);
    target.viewLineBasicInfo = Utils.findRequiredView(source, R.id.viewLineBasicInfo, "field 'viewLineBasicInfo'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.viewLineComment = Utils.findRequiredView(source, R.id.viewLineComment, "field 'viewLineComment'");
    target.tvNearBy = Utils.findRequiredViewAsType(source, R.id.tvNearBy, "field 'tvNearBy'", TextView.class);
    target.viewLineNearBy = Utils.findRequiredView(source, R.id.viewLineNearBy, "field 'viewLineNearBy'");
    view = Utils.findRequiredView(source, R.id.rlComment, "method 'onBarClick'");
    rlCommentView = view;
    // The shared debouncing listener drops taps that come before its queued re-enable runs, so
    // quick taps across the three tabs produce one onBarClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBasicInfo, "method 'onBarClick'");
    rlBasicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNearBy, "method 'onBarClick'");
    rlNearByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoiDetailHeaderBarWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicInfo = null;
    target.viewLineBasicInfo = null;
    target.tvComment = null;
    target.viewLineComment = null;
    target.tvNearBy = null;
    target.viewLineNearBy = null;

    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlBasicInfoView.setOnClickListener(null);
    rlBasicInfoView = null;
    rlNearByView.setOnClickListener(null);
    rlNearByView = null;
  }
}
