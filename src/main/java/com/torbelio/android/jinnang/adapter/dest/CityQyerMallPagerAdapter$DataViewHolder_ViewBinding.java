/*
 * Connects the four view fields of a CityQyerMallPagerAdapter page holder to views in the inflated
 * page layout, and disconnects them on unbind. The constructor looks up each view by id and fails
 * if one is missing or of the wrong type. unbind nulls the fields and may run only once.
 */
package com.torbelio.android.jinnang.adapter.dest;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

public class CityQyerMallPagerAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private CityQyerMallPagerAdapter.DataViewHolder target;

  @UiThread
  public CityQyerMallPagerAdapter$DataViewHolder_ViewBinding(
      CityQyerMallPagerAdapter.DataViewHolder target, View source) {
    this.target = target;

    // Assigns directly to the holder's package-visible fields, so they must not be made private.
    target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", QaTextView.class);
    target.rlMoreDiv = Utils.findRequiredViewAsType(source, R.id.rlMoreDiv, "field 'rlMoreDiv'", RelativeLayout.class);
    target.rlContentDiv = Utils.findRequiredViewAsType(source, R.id.rlContentDiv, "field 'rlContentDiv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityQyerMallPagerAdapter.DataViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubItem = null;
    target.tvMore = null;
    target.rlMoreDiv = null;
    target.rlContentDiv = null;
  }
}
