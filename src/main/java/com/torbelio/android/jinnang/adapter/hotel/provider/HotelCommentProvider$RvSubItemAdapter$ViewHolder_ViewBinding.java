/*
 * Connects the photo cell's cover view to its holder. The constructor finds sdvCover in the source
 * view and fails if that view is missing or of another type, and unbind() clears the field. A
 * second unbind() throws, because the target reference is dropped on the first call.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelCommentProvider$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelCommentProvider.RvSubItemAdapter.ViewHolder target;

  @UiThread
  public HotelCommentProvider$RvSubItemAdapter$ViewHolder_ViewBinding(
      HotelCommentProvider.RvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdvCover, "field 'sdvCover'", FrescoImageView.class);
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
