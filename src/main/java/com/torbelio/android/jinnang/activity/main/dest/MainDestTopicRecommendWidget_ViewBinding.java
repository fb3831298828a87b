/*
 * ButterKnife-style binder for MainDestTopicRecommendWidget. The constructor assigns the tag list,
 * the grid and the container layout from the inflated view, and unbind clears those fields again.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.NoCacheGridView;
import com.torbelio.android.jinnang.R;

public class MainDestTopicRecommendWidget_ViewBinding implements Unbinder {
  private MainDestTopicRecommendWidget target;

  @UiThread
  public MainDestTopicRecommendWidget_ViewBinding(MainDestTopicRecommendWidget target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if its id is absent from the source
    // view or has a different view type.
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'mRvTag'", RecyclerView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", NoCacheGridView.class);
    target.mLllDestinationDiv = Utils.findRequiredViewAsType(source, R.id.llDestinationDiv, "field 'mLllDestinationDiv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestTopicRecommendWidget target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTag = null;
    target.mGridView = null;
    target.mLllDestinationDiv = null;
  }
}
