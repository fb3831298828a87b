/*
 * Wires the four views of a pager page's DataViewHolder from its inflated layout and later lets go
 * of them. The constructor looks up each id in source and stores the typed view in the target's
 * matching field. unbind clears those fields and the held target, so each binding can be unbound
 * only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class CityQyMallWidget$CityQyMallPagerAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get the views; set to null by unbind, which marks the binding as cleared.
   */
  private CityQyMallWidget.CityQyMallPagerAdapter.DataViewHolder target;

  @UiThread
  public CityQyMallWidget$CityQyMallPagerAdapter$DataViewHolder_ViewBinding(CityQyMallWidget.CityQyMallPagerAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given type, so a layout lacking any of these four ids fails at bind time.
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", QaTextView.class);
    target.rlMoreDiv = Utils.findRequiredViewAsType(source, R.id.rlMoreDiv, "field 'rlMoreDiv'", RelativeLayout.class);
    target.rlContentDiv = Utils.findRequiredViewAsType(source, R.id.rlContentDiv, "field 'rlContentDiv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityQyMallWidget.CityQyMallPagerAdapter.DataViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubItem = null;
    target.tvMore = null;
    target.rlMoreDiv = null;
    target.rlContentDiv = null;
  }
}
