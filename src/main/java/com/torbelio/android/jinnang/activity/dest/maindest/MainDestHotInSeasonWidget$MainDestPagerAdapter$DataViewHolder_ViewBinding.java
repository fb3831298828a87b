/*
 * Binds the product RecyclerView of a pager page holder from the page layout by id, and clears it
 * on unbind. The constructor must run first, and unbind may run only once.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainDestHotInSeasonWidget$MainDestPagerAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private MainDestHotInSeasonWidget.MainDestPagerAdapter.DataViewHolder target;

  @UiThread
  public MainDestHotInSeasonWidget$MainDestPagerAdapter$DataViewHolder_ViewBinding(
      MainDestHotInSeasonWidget.MainDestPagerAdapter.DataViewHolder target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestHotInSeasonWidget.MainDestPagerAdapter.DataViewHolder target = this.target;
    // A second unbind finds target already set to null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
  }
}
