/*
 * Resolves a hotel row holder's three header views plus an extra tip text view from its item view,
 * and nulls all four in unbind; the binding is single-use because a second unbind throws.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class SearchAllTipsAdapter$HotelViewHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.HotelViewHolder target;

  @UiThread
  public SearchAllTipsAdapter$HotelViewHolder_ViewBinding(
      SearchAllTipsAdapter.HotelViewHolder target, View source) {
    this.target = target;

    target.tvMoreTop = Utils.findRequiredViewAsType(source, R.id.tvMoreTop, "field 'tvMoreTop'", TextView.class);
    target.llTopDest = Utils.findRequiredViewAsType(source, R.id.llTopDest, "field 'llTopDest'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    // tvTitleTip is the only view this holder binds beyond the header trio, so the hotel row
    // layout must also declare that id.
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tvTitleTip, "field 'tvTitleTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.HotelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreTop = null;
    target.llTopDest = null;
    target.tvTopTitle = null;
    target.tvTitleTip = null;
  }
}
