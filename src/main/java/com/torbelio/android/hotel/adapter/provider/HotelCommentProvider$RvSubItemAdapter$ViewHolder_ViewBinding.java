/*
 * Binds the photo holder's sdvCover field to its view by id at construction and clears it on
 * unbind; a second unbind throws because the target is already null.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelCommentProvider$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelCommentProvider.RvSubItemAdapter.ViewHolder target;

  public HotelCommentProvider$RvSubItemAdapter$ViewHolder_ViewBinding(
      HotelCommentProvider.RvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks sdvCover or that view is not a FrescoImage.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdvCover, "field 'sdvCover'", FrescoImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCommentProvider.RvSubItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
  }
}
