/*
 * Connects a hot-destination view holder's fields to views in its item layout. The constructor
 * looks up three required views by id in the source view, casts them, and assigns them to the
 * holder. unbind clears those fields and the target reference, so it can succeed only once per
 * binding.
 */
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealHotDestRvAdapter$ViewHolder_ViewBinding<T extends MainDealHotDestRvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainDealHotDestRvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvCateCover = null;
    target.tvCnName = null;
    target.cdItem = null;

    this.target = null;
  }
}
