/*
 * Connects a DiyChannelHeaderWidget to its inflated layout. The constructor finds the six
 * container views by id, stores them in the widget's fields, and wires tvSeeMore to the widget's
 * seeMore method. unbind clears these links, and a second unbind throws because target is already
 * null.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DiyChannelHeaderWidget_ViewBinding implements Unbinder {
  private DiyChannelHeaderWidget target;

  private View viewSeeMore;

  public DiyChannelHeaderWidget_ViewBinding(final DiyChannelHeaderWidget target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from the layout or has a different view type, and the
    // message names the field.
    target.mFlBannerDiv = Utils.findRequiredViewAsType(source, R.id.flBannerDiv, "field 'mFlBannerDiv'", FrameLayout.class);
    target.mFlIconList = Utils.findRequiredViewAsType(source, R.id.flIconList, "field 'mFlIconList'", FrameLayout.class);
    target.mFlAreaTabs = Utils.findRequiredViewAsType(source, R.id.flAreaTabs, "field 'mFlAreaTabs'", FrameLayout.class);
    target.mFlProductSales = Utils.findRequiredViewAsType(source, R.id.flProductSales, "field 'mFlProductSales'", FrameLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mRlListHeader = Utils.findRequiredViewAsType(source, R.id.rlListHeader, "field 'mRlListHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSeeMore, "method 'seeMore'");
    viewSeeMore = view;
    // The debouncing listener drops a click that comes right after another, so one tap opens one
    // list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMore();
      }
    });
  }

  @Override
  public void unbind() {
    DiyChannelHeaderWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlBannerDiv = null;
    target.mFlIconList = null;
    target.mFlAreaTabs = null;
    target.mFlProductSales = null;
    target.mRlTop = null;
    target.mRlListHeader = null;

    // Removing the listener stops the view from still referring back to the widget.
    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
  }
}
